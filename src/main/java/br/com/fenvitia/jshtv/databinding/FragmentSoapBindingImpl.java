/*
 * Binds a SoapFragmentModel to a screen of eleven tiles plus a slider, pushing each tile's stream
 * id, icon and title into its views. The constructor pulls the views out of the inflated layout by
 * slot number, hands them to FragmentSoapBinding, clears their tags and schedules a full rebind.
 * Model changes arrive through setModel or onFieldChange, which only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits under the lock, calls only the getters
 * whose bits are set and applies only the matching view updates. Bit 29, set by invalidateAll,
 * forces every read and every update.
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
 * All state changes go through the 30-bit mask in mDirtyFlags, guarded by synchronized(this). The
 * field starts at -1L, but the constructor's invalidateAll replaces that with bit 29 alone. Bit 0
 * tracks the model object and bit 1 its nested binding. Bits 2 to 28 each track one model
 * property, three per data-driven tile, as listed in the flag mapping at the end of the class.
 */
public class FragmentSoapBindingImpl extends FragmentSoapBinding  {

    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that mapBindings must find by id
     * rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers put here must match the indexes the private constructor reads, or a
        // view lands in the wrong superclass field or the cast fails.
        sViewsWithIds = new SparseIntArray();
        // guideline4 goes to slot 30, which the private constructor passes as the third guideline
        // argument, after slots 31 and 32.
        sViewsWithIds.put(R.id.guideline4, 30);
        sViewsWithIds.put(R.id.guideline14, 31);
        sViewsWithIds.put(R.id.guideline15, 32);
        sViewsWithIds.put(R.id.tile6_image, 33);
        sViewsWithIds.put(R.id.tile6_label, 34);
        // The slider takes the last slot, 35, so the highest index in use is 35 and the array
        // needs 36 entries.
        sViewsWithIds.put(R.id.slideshow, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The 36 passed to mapBindings is the array size, covering slots 0 to 35. mapBindings walks
     * root and fills each slot with the view it finds, and the private constructor then casts
     * those slots.
     */
    public FragmentSoapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and turns each slot into a typed superclass field, so every
     * cast must match the view type at that slot in the layout.
     */
    private FragmentSoapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields, 0 for the model and 1 for model.binding,
        // matching the two cases in onFieldChange. The arguments follow the parameter order of
        // FragmentSoapBinding's constructor, not slot order; for example, the guidelines arrive as
        // slots 31, 32 and then 30.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (com.smarteist.autoimageslider.SliderView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        // Slot 0 is the root ConstraintLayout. It is kept here because the superclass receives no
        // field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to locate each view leaves them free for other
        // use once binding has begun.
        this.mboundView0.setTag(null);
        this.tile1.setTag(null);
        // tile10 alone is given a string tag instead of null.
        this.tile10.setTag("tile10");
        this.tile11.setTag(null);
        this.tile11Image.setTag(null);
        this.tile11Label.setTag(null);
        this.tile1Image.setTag(null);
        this.tile1Label.setTag(null);
        this.tile2.setTag(null);
        this.tile2Image.setTag(null);
        this.tile2Label.setTag(null);
        this.tile3.setTag(null);
        this.tile3Image.setTag(null);
        this.tile3Label.setTag(null);
        this.tile4.setTag(null);
        this.tile4Image.setTag(null);
        this.tile4Label.setTag(null);
        this.tile5.setTag(null);
        this.tile5Image.setTag(null);
        this.tile5Label.setTag(null);
        // Only the container of tile6 has its tag cleared here. Its image and label come from
        // slots 33 and 34, which are found by id.
        this.tile6.setTag(null);
        this.tile7.setTag(null);
        this.tile7Image.setTag(null);
        this.tile7Label.setTag(null);
        this.tile8.setTag(null);
        this.tile8Image.setTag(null);
        this.tile8Label.setTag(null);
        this.tile9.setTag(null);
        this.tile9Image.setTag(null);
        this.tile9Label.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // The first pass therefore sees bit 29 and sets every tile, including tile6's
        // browserStreams call, even before a model is set. In that case every model-derived value
        // stays 0 or null.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. Any pending bits are replaced by bit 29, and since every mask in
     * executeBindings includes bit 29, no pending update is lost. requestRebind runs outside the
     * lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000000L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any bit is set, including the lone bit 29 left by invalidateAll or by
     * construction, until executeBindings clears the flags.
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
     * Only BR.model is accepted; any other id returns false and changes nothing. A value of the
     * wrong type for BR.model fails in the cast inside the call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order of steps matters. The model is registered as local field 0 first, so its property
     * changes reach onChangeModel, and then it is stored. Next, bit 0 is set, which every model
     * mask includes, so all tiles are reread. Finally, observers of BR.model are notified and a
     * rebind is scheduled. Passing null still sets bit 0, so the next pass writes 0 and null
     * values into every tile.
     */
    @Override
    public void setModel(@Nullable br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * localFieldId is the index given to updateRegistration: 0 comes from setModel and 1 from
     * executeBindings. Returning true tells the caller a rebind is needed, and unknown ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel) object, fieldId);
            case 1 :
                return onChangeModelBinding((br.com.fenvitia.jshtv.databinding.FragmentSoapBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property id to its own dirty bit, so only that one view update reruns. For
     * example, a titleTile1 change sets 0x10, executeBindings matches it only against mask
     * 0x20000011, and only tile1Label is updated. BR._all maps to bit 0 instead, which rereads
     * every property.
     */
    private boolean onChangeModel(br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile5) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile5) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile2) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile2) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile2) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile3) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile3) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile4) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile7) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile7) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile7) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile8) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile8) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile8) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile9) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile9) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        // An unrecognised property id sets no bit and triggers no rebind.
        return false;
    }
    /**
     * Only a whole-object change of the nested binding (BR._all) counts. It sets bit 1, which
     * reruns the onFocus calls for every tile, and changes to any single property are ignored.
     */
    private boolean onChangeModelBinding(br.com.fenvitia.jshtv.databinding.FragmentSoapBinding ModelBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases: it takes a snapshot of the dirty bits and clears them, reads the
     * needed model values, and then applies the view updates whose masks match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A change arriving during the
        // rest of the pass sets fresh bits and causes another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local variable, so a setModel call on another thread
        // cannot mix two models within one pass.
        br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel model = mModel;
        br.com.fenvitia.jshtv.databinding.FragmentSoapBinding modelBinding = null;
        // These defaults reach the views only when the model is null. Otherwise, each value is
        // read under the same mask that guards its view update, so an unread default is never
        // applied.
        int modelStreamIdTile1 = 0;
        java.lang.String modelIconTile1 = null;
        java.lang.String modelTitleTile1 = null;
        int modelStreamIdTile2 = 0;
        java.lang.String modelIconTile2 = null;
        java.lang.String modelTitleTile2 = null;
        int modelStreamIdTile3 = 0;
        java.lang.String modelIconTile3 = null;
        java.lang.String modelTitleTile3 = null;
        int modelStreamIdTile4 = 0;
        java.lang.String modelIconTile4 = null;
        java.lang.String modelTitleTile4 = null;
        int modelStreamIdTile5 = 0;
        java.lang.String modelIconTile5 = null;
        java.lang.String modelTitleTile5 = null;
        int modelStreamIdTile7 = 0;
        java.lang.String modelIconTile7 = null;
        java.lang.String modelTitleTile7 = null;
        int modelStreamIdTile8 = 0;
        java.lang.String modelIconTile8 = null;
        java.lang.String modelTitleTile8 = null;
        int modelStreamIdTile9 = 0;
        java.lang.String modelIconTile9 = null;
        java.lang.String modelTitleTile9 = null;
        int modelStreamIdTile11 = 0;
        java.lang.String modelIconTile11 = null;
        java.lang.String modelTitleTile11 = null;

        // 0x3fffffff covers bits 0 to 29. If no bit is set, all reads are skipped.
        if (((dirtyFlags & 0x3fffffffL) != 0)) {



                // Each read mask is bit 29 plus the property's own bit plus bit 0. Here,
                // 0x22000001 is bit 29, bit 25 (titleTile9) and bit 0, so the title is reread on
                // invalidateAll, on a new model or on a titleTile9 change, but not on a titleTile5
                // change.
                if (((dirtyFlags & 0x22000001L) != 0)) {
                        if (model != null) {
                            // read model.titleTile9
                            modelTitleTile9 = model.getTitleTile9();
                        }
                }
                if (((dirtyFlags & 0x20000081L) != 0)) {
                        if (model != null) {
                            // read model.titleTile5
                            modelTitleTile5 = model.getTitleTile5();
                        }
                }
                if (((dirtyFlags & 0x20080001L) != 0)) {
                        if (model != null) {
                            // read model.titleTile7
                            modelTitleTile7 = model.getTitleTile7();
                        }
                }
                if (((dirtyFlags & 0x20000011L) != 0)) {
                        if (model != null) {
                            // read model.titleTile1
                            modelTitleTile1 = model.getTitleTile1();
                        }
                }
                if (((dirtyFlags & 0x20002001L) != 0)) {
                        if (model != null) {
                            // read model.titleTile3
                            modelTitleTile3 = model.getTitleTile3();
                        }
                }
                if (((dirtyFlags & 0x30000001L) != 0)) {
                        if (model != null) {
                            // read model.titleTile11
                            modelTitleTile11 = model.getTitleTile11();
                        }
                }
                if (((dirtyFlags & 0x20000201L) != 0)) {
                        if (model != null) {
                            // read model.iconTile2
                            modelIconTile2 = model.getIconTile2();
                        }
                }
                // This mask, 0x20000003, also includes bit 1, so a whole-object change of the
                // nested binding rereads it too.
                if (((dirtyFlags & 0x20000003L) != 0)) {
                        if (model != null) {
                            // read model.binding
                            modelBinding = model.getBinding();
                        }
                        // Runs even when the model is null, in which case it passes null. This
                        // registers the current nested binding as local field 1, whose changes are
                        // routed to onChangeModelBinding.
                        updateRegistration(1, modelBinding);
                }
                if (((dirtyFlags & 0x20004001L) != 0)) {
                        if (model != null) {
                            // read model.streamIdTile4
                            modelStreamIdTile4 = model.getStreamIdTile4();
                        }
                }
                if (((dirtyFlags & 0x20008001L) != 0)) {
                        if (model != null) {
                            // read model.iconTile4
                            modelIconTile4 = model.getIconTile4();
                        }
                }
                if (((dirtyFlags & 0x20100001L) != 0)) {
                        if (model != null) {
                            // read model.streamIdTile8
                            modelStreamIdTile8 = model.getStreamIdTile8();
                        }
                }
                if (((dirtyFlags & 0x20200001L) != 0)) {
                        if (model != null) {
                            // read model.iconTile8
                            modelIconTile8 = model.getIconTile8();
                        }
                }
                if (((dirtyFlags & 0x20000101L) != 0)) {
                        if (model != null) {
                            // read model.streamIdTile2
                            modelStreamIdTile2 = model.getStreamIdTile2();
                        }
                }
                if (((dirtyFlags & 0x20400001L) != 0)) {
                        if (model != null) {
                            // read model.titleTile8
                            modelTitleTile8 = model.getTitleTile8();
                        }
                }
                if (((dirtyFlags & 0x20010001L) != 0)) {
                        if (model != null) {
                            // read model.titleTile4
                            modelTitleTile4 = model.getTitleTile4();
                        }
                }
                if (((dirtyFlags & 0x20000401L) != 0)) {
                        if (model != null) {
                            // read model.titleTile2
                            modelTitleTile2 = model.getTitleTile2();
                        }
                }
                if (((dirtyFlags & 0x24000001L) != 0)) {
                        if (model != null) {
                            // read model.streamIdTile11
                            modelStreamIdTile11 = model.getStreamIdTile11();
                        }
                }
                if (((dirtyFlags & 0x28000001L) != 0)) {
                        if (model != null) {
                            // read model.iconTile11
                            modelIconTile11 = model.getIconTile11();
                        }
                }
                if (((dirtyFlags & 0x21000001L) != 0)) {
                        if (model != null) {
                            // read model.iconTile9
                            modelIconTile9 = model.getIconTile9();
                        }
                }
                if (((dirtyFlags & 0x20000009L) != 0)) {
                        if (model != null) {
                            // read model.iconTile1
                            modelIconTile1 = model.getIconTile1();
                        }
                }
                if (((dirtyFlags & 0x20000021L) != 0)) {
                        if (model != null) {
                            // read model.streamIdTile5
                            modelStreamIdTile5 = model.getStreamIdTile5();
                        }
                }
                if (((dirtyFlags & 0x20000801L) != 0)) {
                        if (model != null) {
                            // read model.streamIdTile3
                            modelStreamIdTile3 = model.getStreamIdTile3();
                        }
                }
                if (((dirtyFlags & 0x20001001L) != 0)) {
                        if (model != null) {
                            // read model.iconTile3
                            modelIconTile3 = model.getIconTile3();
                        }
                }
                if (((dirtyFlags & 0x20000041L) != 0)) {
                        if (model != null) {
                            // read model.iconTile5
                            modelIconTile5 = model.getIconTile5();
                        }
                }
                if (((dirtyFlags & 0x20800001L) != 0)) {
                        if (model != null) {
                            // read model.streamIdTile9
                            modelStreamIdTile9 = model.getStreamIdTile9();
                        }
                }
                if (((dirtyFlags & 0x20020001L) != 0)) {
                        if (model != null) {
                            // read model.streamIdTile7
                            modelStreamIdTile7 = model.getStreamIdTile7();
                        }
                }
                if (((dirtyFlags & 0x20040001L) != 0)) {
                        if (model != null) {
                            // read model.iconTile7
                            modelIconTile7 = model.getIconTile7();
                        }
                }
                // The order of these reads has no effect, because each one only fills its own
                // local variable.
                if (((dirtyFlags & 0x20000005L) != 0)) {
                        if (model != null) {
                            // read model.streamIdTile1
                            modelStreamIdTile1 = model.getStreamIdTile1();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20000003L) != 0) {

            br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel.onFocus(this.tile1, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel.onFocus(this.tile10, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel.onFocus(this.tile11, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel.onFocus(this.tile2, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel.onFocus(this.tile3, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel.onFocus(this.tile4, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel.onFocus(this.tile5, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel.onFocus(this.tile6, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel.onFocus(this.tile7, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel.onFocus(this.tile8, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel.onFocus(this.tile9, modelBinding);
        }
        if ((dirtyFlags & 0x20000005L) != 0) {

            // Every data-driven tile passes its stream id with the fixed string "series". A
            // streamIdTile1 change sets 0x4, which matches only mask 0x20000005, so only tile1 is
            // updated.
            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile1, modelStreamIdTile1, "series");
        }
        if ((dirtyFlags & 0x24000001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile11, modelStreamIdTile11, "series");
        }
        if ((dirtyFlags & 0x28000001L) != 0) {

            // The placeholder drawable is passed along with the icon value, which is null when the
            // model is null.
            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile11Image, modelIconTile11, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x30000001L) != 0) {

            // With a null model, the label receives null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile11Label, modelTitleTile11);
        }
        if ((dirtyFlags & 0x20000009L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile1Image, modelIconTile1, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x20000011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile1Label, modelTitleTile1);
        }
        if ((dirtyFlags & 0x20000101L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile2, modelStreamIdTile2, "series");
        }
        if ((dirtyFlags & 0x20000201L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile2Image, modelIconTile2, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x20000401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile2Label, modelTitleTile2);
        }
        if ((dirtyFlags & 0x20000801L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile3, modelStreamIdTile3, "series");
        }
        if ((dirtyFlags & 0x20001001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile3Image, modelIconTile3, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x20002001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile3Label, modelTitleTile3);
        }
        if ((dirtyFlags & 0x20004001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile4, modelStreamIdTile4, "series");
        }
        if ((dirtyFlags & 0x20008001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile4Image, modelIconTile4, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x20010001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile4Label, modelTitleTile4);
        }
        if ((dirtyFlags & 0x20000021L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile5, modelStreamIdTile5, "series");
        }
        if ((dirtyFlags & 0x20000041L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile5Image, modelIconTile5, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x20000081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile5Label, modelTitleTile5);
        }
        // tile6's mask is bit 29 alone, so browserStreams runs only after invalidateAll or
        // construction and never on a model change. All of its arguments are constants.
        if ((dirtyFlags & 0x20000000L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.browserStreams(this.tile6, "series", (java.lang.String) null, false, true, 0);
        }
        if ((dirtyFlags & 0x20020001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile7, modelStreamIdTile7, "series");
        }
        if ((dirtyFlags & 0x20040001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile7Image, modelIconTile7, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x20080001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile7Label, modelTitleTile7);
        }
        if ((dirtyFlags & 0x20100001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile8, modelStreamIdTile8, "series");
        }
        if ((dirtyFlags & 0x20200001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile8Image, modelIconTile8, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x20400001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile8Label, modelTitleTile8);
        }
        if ((dirtyFlags & 0x20800001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile9, modelStreamIdTile9, "series");
        }
        if ((dirtyFlags & 0x21000001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile9Image, modelIconTile9, R.drawable.bg_placehoder);
        }
        // tile9's label closes the pass. The earlier read at the top of the pass used the same
        // mask, 0x22000001, so the value written here is always the one just read, or null.
        if ((dirtyFlags & 0x22000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile9Label, modelTitleTile9);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.binding
        flag 2 (0x4L): model.streamIdTile1
        flag 3 (0x8L): model.iconTile1
        flag 4 (0x10L): model.titleTile1
        flag 5 (0x20L): model.streamIdTile5
        flag 6 (0x40L): model.iconTile5
        flag 7 (0x80L): model.titleTile5
        flag 8 (0x100L): model.streamIdTile2
        flag 9 (0x200L): model.iconTile2
        flag 10 (0x400L): model.titleTile2
        flag 11 (0x800L): model.streamIdTile3
        flag 12 (0x1000L): model.iconTile3
        flag 13 (0x2000L): model.titleTile3
        flag 14 (0x4000L): model.streamIdTile4
        flag 15 (0x8000L): model.iconTile4
        flag 16 (0x10000L): model.titleTile4
        flag 17 (0x20000L): model.streamIdTile7
        flag 18 (0x40000L): model.iconTile7
        flag 19 (0x80000L): model.titleTile7
        flag 20 (0x100000L): model.streamIdTile8
        flag 21 (0x200000L): model.iconTile8
        flag 22 (0x400000L): model.titleTile8
        flag 23 (0x800000L): model.streamIdTile9
        flag 24 (0x1000000L): model.iconTile9
        flag 25 (0x2000000L): model.titleTile9
        flag 26 (0x4000000L): model.streamIdTile11
        flag 27 (0x8000000L): model.iconTile11
        flag 28 (0x10000000L): model.titleTile11
        flag 29 (0x20000000L): null
    flag mapping end*/
}
