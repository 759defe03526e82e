/*
 * Binds an ItemChannelListPlayerModel to one row: channel number, live and timeshift icons, logo,
 * programme and title texts, and the root's left-focus target. setModel and the model's change
 * callbacks (onFieldChange, onChangeModel) only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and writes only the affected
 * values into the views. Bit meanings are listed in the flag mapping at the end of the class, and
 * 0x200 marks a full refresh.
 */
package br.com.fenvitia.jshtv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;

/**
 * Its constructor must end with invalidateAll so that the first executeBindings pass fills every
 * view.
 */
public class ItemChannelListPlayerBindingImpl extends ItemChannelListPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The view with id R.id.view carries no expression, so it is found by id and placed in slot 7
     * of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root's view tree into an array of 8 slots (0 to 7), ordered as the
     * private constructor reads them.
     */
    public ItemChannelListPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root ConstraintLayout and slots 1 to 6 are the views with expressions; the 1
     * passed up is the number of observed local fields, the model being field 0.
     */
    private ItemChannelListPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
        );
        // Clears the tags the layout used to mark bound views, now that the views are held in
        // fields.
        this.channelNumber.setTag(null);
        this.imageView13.setTag(null);
        this.imageView14.setTag(null);
        this.liveIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView13.setTag(null);
        this.textView14.setTag(null);
        // setRootTag lets DataBindingUtil find this binding from the root view; invalidateAll
        // comes last because it needs every field set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, including the initial all-ones value, with 0x200 alone;
                // every view mask in executeBindings contains 0x200, so all views are rewritten on
                // the next pass.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.model is accepted; any other id returns false, telling the caller this layout has no
     * such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 41 is the generated id of the "model" variable
        if (BR.model == variableId) {
            setModel((br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel Model) {
        // Moves the change listener from the previous model to this one, so onFieldChange only
        // hears from the current model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model, or null, refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Field 0 is the model registered in setModel; returning true makes the base class schedule a
     * rebind, and false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel) object, fieldId);
        }
        return false;
    }
    // maps each generated property id of the model to its dirty flag
    private boolean onChangeModel(br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel Model, int fieldId) {
        // BR._all sets the same 0x1 bit as a new model and so refreshes all views; an unknown
        // property id falls through to false and nothing is redrawn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.focusLeft) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.iconUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.playingNow) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.hasFocus) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.channelNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.hasTimeshift) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.actualProgramme) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared inside the lock, so a change that arrives during this pass
     * sets fresh bits and causes another pass instead of being lost. Each getter runs only when
     * its mask matches, and with a null model the locals keep their defaults of null, 0 or false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelActualProgramme = null;
        int modelFocusLeft = 0;
        boolean modelPlayingNow = false;
        java.lang.String modelTitle = null;
        boolean modelHasFocus = false;
        java.lang.String modelIconUrl = null;
        boolean modelHasTimeshift = false;
        java.lang.CharSequence javaLangStringModelChannelNum = null;
        int modelChannelNum = 0;
        boolean modelPlayingNowModelHasFocusBooleanFalse = false;
        br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel model = mModel;

        // 0x3ff covers flags 0 to 9. Example: a title change alone gives 0x40, which matches only
        // the 0x241 mask, so only getTitle runs and only textView14 is written.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if (((dirtyFlags & 0x301L) != 0)
                    && (model != null)) {
                    // read model.actualProgramme
                    modelActualProgramme = model.getActualProgramme();
            }
            if (((dirtyFlags & 0x203L) != 0)
                    && (model != null)) {
                    // read model.focusLeft
                    modelFocusLeft = model.getFocusLeft();
            }
            if (((dirtyFlags & 0x219L) != 0)
                    && (model != null)) {
                    // read model.playingNow
                    modelPlayingNow = model.isPlayingNow();
            }
            if (((dirtyFlags & 0x241L) != 0)
                    && (model != null)) {
                    // read model.title
                    modelTitle = model.getTitle();
            }
            if (((dirtyFlags & 0x211L) != 0)
                    && (model != null)) {
                    // read model.hasFocus
                    modelHasFocus = model.isHasFocus();
            }
            if (((dirtyFlags & 0x205L) != 0)
                    && (model != null)) {
                    // read model.iconUrl
                    modelIconUrl = model.getIconUrl();
            }
            if (((dirtyFlags & 0x281L) != 0)
                    && (model != null)) {
                    // read model.hasTimeshift
                    modelHasTimeshift = model.isHasTimeshift();
            }
            // The text is built even when the model is null: modelChannelNum then stays 0 and the
            // view shows "0", while channel 7 shows "7".
            if ((dirtyFlags & 0x221L) != 0) {
                    if (model != null) {
                        // read model.channelNum
                        modelChannelNum = model.getChannelNum();
                    }


                    // read ("") + (model.channelNum)
                    javaLangStringModelChannelNum = ("") + (modelChannelNum);
            }
            // If only playingNow changed (0x8), the 0x211 mask above did not match and hasFocus
            // was not read. When playingNow is true, the 0x8000 bit, set only in this local copy,
            // forces the read below so the combined value sees the real focus state. When
            // playingNow is false, the result is false anyway.
            if (((dirtyFlags & 0x219L) != 0) && modelPlayingNow) {
                    // the focus state is needed for the font colour while playing
                    dirtyFlags |= 0x8000L;
            }
        }
        if (((dirtyFlags & 0x8000L) != 0) && (model != null)) {
                    // read model.hasFocus
                    modelHasFocus = model.isHasFocus();
        }
        if ((dirtyFlags & 0x219L) != 0) {
                    // read model.playingNow ? model.hasFocus : false
                    modelPlayingNowModelHasFocusBooleanFalse = ((modelPlayingNow) ? (modelHasFocus) : (false));
        }
        // The value passed is true only when the channel is playing now and the row has focus; it
        // goes to changeFontColorOnFocus with two colours.
        if ((dirtyFlags & 0x219L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.changeFontColorOnFocus(this.channelNumber, modelPlayingNowModelHasFocusBooleanFalse, getColorFromResource(this.channelNumber, R.color.white), getColorFromResource(this.channelNumber, R.color.color_4169E1));
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelNumber, javaLangStringModelChannelNum);
        }
        // playingNow shows the live icon and hides the channel number, or the reverse, and passes
        // both view ids to setConditionalConstraintStartToEndOf for textView14.
        if ((dirtyFlags & 0x209L) != 0) {

            this.channelNumber.setVisibility((modelPlayingNow) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            this.liveIcon.setVisibility((modelPlayingNow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            br.com.fenvitia.jshtv.utils.BindingUtils.setConditionalConstraintStartToEndOf(this.textView14, modelPlayingNow, R.id.channel_number, R.id.live_icon);
        }
        // With a null model the URL is null, and loadIcon still receives the default drawable.
        if ((dirtyFlags & 0x205L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.imageView13, modelIconUrl, R.drawable.live_channel_default_icon);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.imageView14.setVisibility((modelHasTimeshift) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The same hasFocus value sets the selected state of the live icon and both texts.
        if ((dirtyFlags & 0x211L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.setViewSelected(this.liveIcon, modelHasFocus);
            br.com.fenvitia.jshtv.utils.BindingUtils.setViewSelected(this.textView13, modelHasFocus);
            br.com.fenvitia.jshtv.utils.BindingUtils.setViewSelected(this.textView14, modelHasFocus);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // With a null model the id passed is 0.
            this.mboundView0.setNextFocusLeftId(modelFocusLeft);
        }
        // Both texts receive null when the model is null.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView13, modelActualProgramme);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.focusLeft
        flag 2 (0x4L): model.iconUrl
        flag 3 (0x8L): model.playingNow
        flag 4 (0x10L): model.hasFocus
        flag 5 (0x20L): model.channelNum
        flag 6 (0x40L): model.title
        flag 7 (0x80L): model.hasTimeshift
        flag 8 (0x100L): model.actualProgramme
        flag 9 (0x200L): null
        flag 15 (0x8000L): model.playingNow ? model.hasFocus : false
    flag mapping end*/
}
