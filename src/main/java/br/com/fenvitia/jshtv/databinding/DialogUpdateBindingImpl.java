/*
 * Binds the update dialog layout, which holds a cancel button, a confirm button and two text
 * views, to a DialogUpdateModel. The constructor maps the five views and schedules a first rebind.
 * executeBindings then attaches two OnClickListener callbacks that route taps back into
 * _internalCallbackOnClick, which calls dismiss or doUpdate on whatever model is current at tap
 * time. setModel and the model's change notifications only mark the model bit in mDirtyFlags,
 * because the click path reads mModel when it runs. After construction, every read and write of
 * mDirtyFlags holds the instance lock.
 */
package br.com.fenvitia.jshtv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.generated.callback.OnClickListener;

public class DialogUpdateBindingImpl extends DialogUpdateBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots after the bound ones:
        // textView21 lands at index 3 and textView22 at index 4 of the array mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView21, 3);
        sViewsWithIds.put(R.id.textView22, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Bit 0x1 marks a model change and bit 0x2 requests the one-time listener setup; the initial
     * -1 is overwritten by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public DialogUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are 0 for the root layout, 1 for the cancel button, 2 for the confirm
        // button, and 3 and 4 for the text views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, is reserved for observing the model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mButtonCancel.setTag(null);
        this.mButtonConfirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, so a pending model bit is dropped;
                // executeBindings takes no action on that bit anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel) variable);
        }
        else {
            // Any other id leaves state untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel Model) {
        // Moves observation in local field 0 from the previous model to this one, so its change
        // events reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel Model, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks the model dirty; notifications for single
            // properties return false and cause no rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so any flag set while views are
            // being updated survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel Model = mModel;
        // Only the listener bit does work here; a model-only change clears its bit and leaves the
        // views as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mButtonCancel.setOnClickListener(mCallback6);
            this.mButtonConfirm.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // Model != null
                boolean javaLangObjectNullModel = false;
                // Model
                br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel Model = mModel;

                // With no model set, a tap on confirm does nothing.
                javaLangObjectNullModel = (Model) != (null);
                if (javaLangObjectNullModel) {
                    Model.doUpdate();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // Model != null
                boolean javaLangObjectNullModel = false;
                // Model
                br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel Model = mModel;

                // With no model set, a tap on cancel does nothing; otherwise it calls dismiss.
                javaLangObjectNullModel = (Model) != (null);
                if (javaLangObjectNullModel) {
                    Model.dismiss();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
