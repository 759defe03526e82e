/*
 * Binds an ItemEpgListPlayerModel to one programme row: title and schedule texts, plus two icons
 * shown or hidden by the playing and timeShift flags. setModel and onChangeModel only set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits and refreshes only
 * the views whose masks match. Bit 0x20 marks a full refresh.
 */
package br.com.fenvitia.jshtv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.BR;

public class ItemEpgListPlayerBindingImpl extends ItemEpgListPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id alone, so every slot comes from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Five slots: the root at 0 and the four bound views at 1 to 4.
     */
    public ItemEpgListPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemEpgListPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views are in slots 1 and 4 and the icons in 2 and 3; the 1 passed up is the
        // single observed field, the model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
        );
        this.imageView16.setTag(null);
        this.imageView17.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView15.setTag(null);
        this.textView16.setTag(null);
        // invalidateAll must follow the field assignments so that the first pass can fill all four
        // views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x20; each view mask (0x23, 0x25, 0x29, 0x31) contains
                // it, so every view is redrawn.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.model returns false.
        boolean variableSet = true;
        // 41 is the generated id of the "model" variable
        if (BR.model == variableId) {
            setModel((br.com.fenvitia.jshtv.models.adapters.ItemEpgListPlayerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable br.com.fenvitia.jshtv.models.adapters.ItemEpgListPlayerModel Model) {
        // Moves the change listener to the new model, so only its changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is part of every mask, so a new or null model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the model; true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((br.com.fenvitia.jshtv.models.adapters.ItemEpgListPlayerModel) object, fieldId);
        }
        return false;
    }
    // maps each generated property id of the model to its dirty flag
    private boolean onChangeModel(br.com.fenvitia.jshtv.models.adapters.ItemEpgListPlayerModel Model, int fieldId) {
        // BR._all sets the full-model bit; an unknown property id returns false and redraws
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.playing) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.timeShift) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.schedule) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared inside the lock, so a change during the pass triggers
        // another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelPlaying = false;
        java.lang.String modelTitle = null;
        java.lang.String modelSchedule = null;
        int modelPlayingVisibility = 0;
        boolean modelTimeShift = false;
        int modelTimeShiftVisibility = 0;
        br.com.fenvitia.jshtv.models.adapters.ItemEpgListPlayerModel model = mModel;

        // 0x3f covers flags 0 to 5. Example: a schedule change sets 0x10, which matches only 0x31,
        // so only getSchedule runs and only textView16 is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x23L) != 0)
                    && (model != null)) {
                    // read model.title
                    modelTitle = model.getTitle();
            }
            if (((dirtyFlags & 0x31L) != 0)
                    && (model != null)) {
                    // read model.schedule
                    modelSchedule = model.getSchedule();
            }
            if (((dirtyFlags & 0x25L) != 0)
                    && (model != null)) {
                    // read model.playing
                    modelPlaying = model.isPlaying();
            }
            if (((dirtyFlags & 0x29L) != 0)
                    && (model != null)) {
                    // read model.timeShift
                    modelTimeShift = model.isTimeShift();
            }


            // A null model leaves timeShift false, so imageView17 becomes GONE; the same holds for
            // playing and imageView16.
            if ((dirtyFlags & 0x29L) != 0) {
                    // read model.timeShift ? View.VISIBLE : View.GONE
                    modelTimeShiftVisibility = ((modelTimeShift) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    // read model.playing ? View.VISIBLE : View.GONE
                    modelPlayingVisibility = ((modelPlaying) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // imageView16 follows playing, and imageView17 below follows timeShift.
        if ((dirtyFlags & 0x25L) != 0) {

            this.imageView16.setVisibility(modelPlayingVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.imageView17.setVisibility(modelTimeShiftVisibility);
        }
        // With a null model both texts receive null.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView15, modelTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView16, modelSchedule);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.title
        flag 2 (0x4L): model.playing
        flag 3 (0x8L): model.timeShift
        flag 4 (0x10L): model.schedule
        flag 5 (0x20L): null
        flag 6 (0x40L): model.timeShift ? View.VISIBLE : View.GONE
        flag 7 (0x80L): model.timeShift ? View.VISIBLE : View.GONE
        flag 8 (0x100L): model.playing ? View.VISIBLE : View.GONE
        flag 9 (0x200L): model.playing ? View.VISIBLE : View.GONE
    flag mapping end*/
}
