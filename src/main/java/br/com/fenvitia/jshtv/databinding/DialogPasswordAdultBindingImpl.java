/*
 * Concrete binding for the adult password dialog. Four edit fields are two-way bound to the
 * model's first to fourth character properties, textView22 shows only while authentication has
 * failed, focus follows the model's viewWithFocus, and the cancel and confirm buttons call
 * model.dismiss and model.authenticate. Typing reaches the model through four
 * InverseBindingListeners that call its setters. Model changes arrive in onChangeModel, which sets
 * bits in mDirtyFlags: 0x1 model or all, 0x2 first, 0x4 focus, 0x8 second, 0x10 third, 0x20
 * fourth, 0x40 authenticationFailed and 0x80 full invalidation. executeBindings then uses those
 * bits to update only the affected views.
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

public class DialogPasswordAdultBindingImpl extends DialogPasswordAdultBinding implements br.com.fenvitia.jshtv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views carry no expressions, so they are found by id and placed at indices 8
        // to 10; the bound views at indices 0 to 7 are found by their layout tags.
        sViewsWithIds.put(R.id.rootLayout, 8);
        sViewsWithIds.put(R.id.textView21, 9);
        sViewsWithIds.put(R.id.linearLayout13, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each callback wraps this binding with a source id, 2 for confirm and 1 for cancel, and
     * clicks arrive at _internalCallbackOnClick with that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mEditFirstandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.firstCharacter
            //         is model.setFirstCharacter((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mEditFirst);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setFirstCharacter(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as for the first field, but for mEditFourth into setFourthCharacter.
     */
    private androidx.databinding.InverseBindingListener mEditFourthandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.fourthCharacter
            //         is model.setFourthCharacter((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mEditFourth);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setFourthCharacter(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back, for mEditSecond into setSecondCharacter.
     */
    private androidx.databinding.InverseBindingListener mEditSecondandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.secondCharacter
            //         is model.setSecondCharacter((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mEditSecond);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setSecondCharacter(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back, for mEditThird into setThirdCharacter.
     */
    private androidx.databinding.InverseBindingListener mEditThirdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.thirdCharacter
            //         is model.setThirdCharacter((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mEditThird);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setThirdCharacter(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Starting with every bit set keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogPasswordAdultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogPasswordAdultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices used are: edits 1 to 4 as first, second, third and fourth, textView22 at 5,
        // cancel at 6 and confirm at 7.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mButtonCancel.setTag(null);
        this.mButtonConfirm.setTag(null);
        this.mEditFirst.setTag(null);
        this.mEditFourth.setTag(null);
        this.mEditSecond.setTag(null);
        this.mEditThird.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView22.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new br.com.fenvitia.jshtv.generated.callback.OnClickListener(this, 2);
        mCallback1 = new br.com.fenvitia.jshtv.generated.callback.OnClickListener(this, 1);
        // Sets 0x80, so the first pass attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x80, so a full invalidation refreshes
                // every view and reattaches the listeners.
                mDirtyFlags = 0x80L;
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
            setModel((br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel Model) {
        // Observes the new model in slot 0 so its property notifications reach onChangeModel; a
        // null model stops observation.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // Marking 0x1 re-reads every model property, because each mask in executeBindings includes
        // 0x1.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; other slots return false and cause no rebind.
                return onChangeModel((br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel Model, int fieldId) {
        // 0: all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.firstCharacter) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.viewWithFocus) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.secondCharacter) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.thirdCharacter) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.fourthCharacter) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.authenticationFailed) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // A property not listed here sets no bit and returns false, so it causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes made during this pass set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelViewWithFocus = 0;
        java.lang.String modelFourthCharacter = null;
        java.lang.String modelThirdCharacter = null;
        java.lang.String modelSecondCharacter = null;
        int modelAuthenticationFailedViewVISIBLEViewGONE = 0;
        boolean modelAuthenticationFailed = false;
        java.lang.String modelFirstCharacter = null;
        br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel model = mModel;

        // 0xff covers all eight bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x83 is 0x80 | 0x2 | 0x1, so the first character is re-read on a full invalidation,
            // on a new model, or when only firstCharacter changes.
            if ((dirtyFlags & 0x83L) != 0) {
                    if (model != null) {
                        // read model.firstCharacter
                        modelFirstCharacter = model.getFirstCharacter();
                    }
            }
            // 0xc1 is 0x80 | 0x40 | 0x1, so the failure flag is re-read on a full invalidation, a
            // new model, or an authenticationFailed change.
            if ((dirtyFlags & 0xc1L) != 0) {


                    // With a null model the flag stays false, which hides the error text with
                    // GONE; a true flag shows it with VISIBLE.
                    if (model != null) {
                        // read model.authenticationFailed
                        modelAuthenticationFailed = model.isAuthenticationFailed();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(modelAuthenticationFailed) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read model.authenticationFailed ? View.VISIBLE : View.GONE
                    modelAuthenticationFailedViewVISIBLEViewGONE = ((modelAuthenticationFailed) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x85 adds the focus bit 0x4; with no model, the focus value stays 0.
            if ((dirtyFlags & 0x85L) != 0) {


                    if (model != null) {
                        // read model.viewWithFocus
                        modelViewWithFocus = model.getViewWithFocus();
                    }
            }




            // 0xa1, 0x91 and 0x89 each pair one character bit (0x20, 0x10, 0x8) with 0x80 | 0x1,
            // so editing one field re-reads only that field.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (model != null) {
                        // read model.fourthCharacter
                        modelFourthCharacter = model.getFourthCharacter();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (model != null) {
                        // read model.thirdCharacter
                        modelThirdCharacter = model.getThirdCharacter();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (model != null) {
                        // read model.secondCharacter
                        modelSecondCharacter = model.getSecondCharacter();
                    }
            }
        }
        // Runs only on a full invalidation, such as the constructor's first pass, so the click
        // listeners and text watchers are attached once and survive later model swaps.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mButtonCancel.setOnClickListener(mCallback1);
            this.mButtonConfirm.setOnClickListener(mCallback2);
            // Only the inverse-binding listener is given, so each text change calls
            // mEditFirstandroidTextAttrChanged and pushes the text into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEditFirst, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEditFirstandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEditFourth, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEditFourthandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEditSecond, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEditSecondandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEditThird, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEditThirdandroidTextAttrChanged);
        }
        // The five focusable views all receive the same viewWithFocus value, so the choice of
        // which view takes focus is made by BindingUtils.requestFocus.
        if ((dirtyFlags & 0x85L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.requestFocus(this.mButtonConfirm, modelViewWithFocus);
            br.com.fenvitia.jshtv.utils.BindingUtils.requestFocus(this.mEditFirst, modelViewWithFocus);
            br.com.fenvitia.jshtv.utils.BindingUtils.requestFocus(this.mEditFourth, modelViewWithFocus);
            br.com.fenvitia.jshtv.utils.BindingUtils.requestFocus(this.mEditSecond, modelViewWithFocus);
            br.com.fenvitia.jshtv.utils.BindingUtils.requestFocus(this.mEditThird, modelViewWithFocus);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to what the view already shows,
            // which stops a model update from re-firing the inverse listener and looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEditFirst, modelFirstCharacter);
        }
        // 0x81 re-runs listenCharacter only on a full invalidation or a new model; single
        // character changes do not re-run it.
        if ((dirtyFlags & 0x81L) != 0) {

            br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel.listenCharacter(this.mEditFirst, model);
            br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel.listenCharacter(this.mEditFourth, model);
            br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel.listenCharacter(this.mEditSecond, model);
            br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel.listenCharacter(this.mEditThird, model);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEditFourth, modelFourthCharacter);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEditSecond, modelSecondCharacter);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEditThird, modelThirdCharacter);
        }
        // Shares the 0xc1 mask with the read above, so the visibility computed there is always
        // applied in the same pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.textView22.setVisibility(modelAuthenticationFailedViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is cancel, which calls dismiss, and source 2 is confirm, which calls
        // authenticate. With no model set, either click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.dismiss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.authenticate();
                }
                break;
            }
        }
    }
}
