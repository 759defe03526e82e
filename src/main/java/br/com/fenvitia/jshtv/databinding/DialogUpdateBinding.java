/*
 * Abstract binding for the update dialog layout: it exposes the cancel and confirm buttons and two
 * text views as final fields and holds the DialogUpdateModel the layout reads. The inflate
 * overloads inflate dialog_update, and bind wraps a view already inflated from it; the overloads
 * without a component use DataBindingUtil's default component. Subclasses implement setModel,
 * which stores the model and schedules a rebind.
 */
package br.com.fenvitia.jshtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel;

public abstract class DialogUpdateBinding extends ViewDataBinding {
    @NonNull
    public final Button mButtonCancel;
    @NonNull
    public final Button mButtonConfirm;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView textView22;
    /**
     * Written by the subclass's setModel and returned by getModel; it is null until a model is
     * set.
     */
    @Bindable
    protected DialogUpdateModel mModel;

    protected DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button mButtonCancel, Button mButtonConfirm, TextView textView21, TextView textView22) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mButtonCancel = mButtonCancel;
        this.mButtonConfirm = mButtonConfirm;
        this.textView21 = textView21;
        this.textView22 = textView22;
    }

    public abstract void setModel(@Nullable DialogUpdateModel model);

    @Nullable
    public DialogUpdateModel getModel() {
        return mModel;
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so that callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only provides layout params, and the view comes
        // back unattached.
        return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, br.com.fenvitia.jshtv.R.layout.dialog_update, root, attachToRoot, component);
    }
    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root means no parent layout params apply; the inflated view is returned detached.
        return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, br.com.fenvitia.jshtv.R.layout.dialog_update, null, false, component);
    }
    @NonNull
    public static DialogUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogUpdateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_update, because the layout id
        // decides which binding class is created.
        return (DialogUpdateBinding)bind(component, view, br.com.fenvitia.jshtv.R.layout.dialog_update);
    }
}
