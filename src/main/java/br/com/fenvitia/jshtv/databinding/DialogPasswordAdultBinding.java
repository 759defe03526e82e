/*
 * Abstract binding for the adult password dialog layout. It exposes the layout's container, the
 * cancel and confirm buttons, four edit fields, two text views and the root ConstraintLayout as
 * final fields, and holds the DialogPasswordAdultModel that the layout reads. The inflate
 * overloads inflate dialog_password_adult, and bind wraps a view already inflated from it; the
 * overloads without a component use DataBindingUtil's default component. Subclasses implement
 * setModel, which stores the model and schedules a rebind.
 */
package br.com.fenvitia.jshtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel;

public abstract class DialogPasswordAdultBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout13;
    @NonNull
    public final Button mButtonCancel;
    @NonNull
    public final Button mButtonConfirm;
    @NonNull
    public final EditText mEditFirst;
    @NonNull
    public final EditText mEditFourth;
    @NonNull
    public final EditText mEditSecond;
    @NonNull
    public final EditText mEditThird;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView textView22;
    /**
     * Set by the subclass's setModel and null until then; click handlers and text listeners in the
     * subclass read it at the moment they run.
     */
    @Bindable
    protected DialogPasswordAdultModel mModel;

    protected DialogPasswordAdultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout linearLayout13, Button mButtonCancel, Button mButtonConfirm,
            EditText mEditFirst, EditText mEditFourth, EditText mEditSecond, EditText mEditThird,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout, TextView textView21,
            TextView textView22) {
        // The subclass passes the views in this order after pulling them from its bindings array,
        // so the parameter order must match.
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout13 = linearLayout13;
        this.mButtonCancel = mButtonCancel;
        this.mButtonConfirm = mButtonConfirm;
        this.mEditFirst = mEditFirst;
        this.mEditFourth = mEditFourth;
        this.mEditSecond = mEditSecond;
        this.mEditThird = mEditThird;
        this.rootLayout = rootLayout;
        this.textView21 = textView21;
        this.textView22 = textView22;
    }

    public abstract void setModel(@Nullable DialogPasswordAdultModel model);

    @Nullable
    public DialogPasswordAdultModel getModel() {
        return mModel;
    }

    @NonNull
    public static DialogPasswordAdultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component for callers that have none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPasswordAdultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only supplies layout params, and the dialog
        // view is returned unattached.
        return ViewDataBinding.<DialogPasswordAdultBinding>inflateInternal(inflater, br.com.fenvitia.jshtv.R.layout.dialog_password_adult, root, attachToRoot, component);
    }
    @NonNull
    public static DialogPasswordAdultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPasswordAdultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root leaves the view detached, as a dialog needs before it is given its own
        // window content.
        return ViewDataBinding.<DialogPasswordAdultBinding>inflateInternal(inflater, br.com.fenvitia.jshtv.R.layout.dialog_password_adult, null, false, component);
    }
    @NonNull
    public static DialogPasswordAdultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPasswordAdultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_password_adult, since the layout id
        // chooses the binding class.
        return (DialogPasswordAdultBinding)bind(component, view, br.com.fenvitia.jshtv.R.layout.dialog_password_adult);
    }
}
