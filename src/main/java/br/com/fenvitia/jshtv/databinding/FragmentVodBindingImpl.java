/*
 * Binds a VodFragmentModel onto the views of R.layout.fragment_vod. setModel, or a change event
 * from the model, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the object lock, reads only the properties whose bits (or the model bit)
 * are set, and pushes them into tiles 3 to 8 through BindingUtils and TextViewBindingAdapter. Slot
 * 0 observes the model, and slot 1 observes the FragmentVodBinding returned by its getBinding,
 * whose changes reapply onFocus to all eight tiles. Bit 0x100000, set by invalidateAll, forces
 * every step, including the browserStreams call on tile2.
 */
package br.com.fenvitia.jshtv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;

public class FragmentVodBindingImpl extends FragmentVodBinding {

    /**
     * sIncludes is null because no included layouts are bound. sViewsWithIds lists the views that
     * mapBindings finds by id instead of by binding tag, each paired with the bindings-array slot
     * it fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 21 to 26 follow slots 0 to 20, which hold the root and the tagged tile views. The
        // array handed to the private constructor therefore has 27 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline3, 21);
        sViewsWithIds.put(R.id.guideline5, 22);
        sViewsWithIds.put(R.id.slideshow, 23);
        // tile2Image and tile2Label are only held and never written in executeBindings. tile2
        // itself gets only onFocus and the one browserStreams call.
        sViewsWithIds.put(R.id.tile2_image, 24);
        sViewsWithIds.put(R.id.tile2_label, 25);
        sViewsWithIds.put(R.id.progress, 26);
    }
    /**
     * The layout's root, taken from slot 0; it gets no public field and is kept only so its tag
     * can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and fills a 27-element array, slot 0 with the root and every
     * other slot with one view. The private constructor then casts these into the typed fields.
     */
    public FragmentVodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentVodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves observer slot 0 for the model and slot 1 for the
        // model's binding, the two ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (android.widget.ProgressBar) bindings[26]
            , (com.smarteist.autoimageslider.SliderView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once the views are captured, the tags the layout put on the bound views for mapBindings
        // are reset to null, so those views carry no leftover tag.
        this.mboundView0.setTag(null);
        // tile1 gets the plain string "tile1" instead of null, so any code that reads its tag sees
        // that value.
        this.tile1.setTag("tile1");
        this.tile2.setTag(null);
        this.tile3.setTag(null);
        this.tile3Image.setTag(null);
        this.tile3Label.setTag(null);
        this.tile4.setTag(null);
        this.tile4Image.setTag(null);
        this.tile4Label.setTag(null);
        this.tile5.setTag(null);
        this.tile5Image.setTag(null);
        this.tile5Label.setTag(null);
        this.tile6.setTag(null);
        this.tile6Image.setTag(null);
        this.tile6Label.setTag(null);
        this.tile7.setTag(null);
        this.tile7Image.setTag(null);
        this.tile7Label.setTag(null);
        this.tile8.setTag(null);
        this.tile8Image.setTag(null);
        this.tile8Label.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass. It also replaces the all-ones initial value of mDirtyFlags with exactly
        // 0x100000.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x100000 instead of OR-ing it in, because that bit appears in every mask in
     * executeBindings and so already selects every step. requestRebind then schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, meaning a rebind was requested but executeBindings has not
     * yet taken and cleared the flags.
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
     * Only BR.model is accepted, and its value is cast before being passed to setModel, so a
     * non-null object of another type throws ClassCastException. Any other id leaves the binding
     * unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((br.com.fenvitia.jshtv.models.fragments.VodFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, Model) runs before the field is assigned, so the listener moves from
     * the old model to the new one, or is dropped for null. Bit 0x1 selects every model read and
     * the onFocus step, but not the browserStreams step, which needs 0x100000.
     */
    public void setModel(@Nullable br.com.fenvitia.jshtv.models.fragments.VodFragmentModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Called when an observed slot reports a change: slot 0 is the model and slot 1 is the binding
     * from model.getBinding(). A true result makes ViewDataBinding request a rebind, while an
     * unknown slot returns false and triggers nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((br.com.fenvitia.jshtv.models.fragments.VodFragmentModel) object, fieldId);
            case 1 :
                return onChangeModelBinding((br.com.fenvitia.jshtv.databinding.FragmentVodBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property id to its own dirty bit, so executeBindings refreshes only that
     * view. For example, a streamIdTile5 change sets 0x100, which matches only the mask 0x100101
     * around the streamIdTile5 read and the vodInfo call on tile5. BR._all sets 0x1 so every
     * property is read again, and an unlisted id returns false.
     */
    private boolean onChangeModel(br.com.fenvitia.jshtv.models.fragments.VodFragmentModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile4) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile4) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile4) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile5) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile5) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile5) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile6) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile6) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile7) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile8) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change on the model's binding counts. It sets 0x2, which matches only
     * the mask 0x100003, so model.getBinding() is read again and onFocus is reapplied to all eight
     * tiles; any other id returns false.
     */
    private boolean onChangeModelBinding(br.com.fenvitia.jshtv.databinding.FragmentVodBinding ModelBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when the requested rebind is carried out. The locals start as null or 0, so with a null
     * model every label gets null text, every loadIcon call gets a null icon and every vodInfo
     * call gets stream id 0.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change that arrives during this
        // pass sets fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iconTile5 = null;
        java.lang.String titleTile7 = null;
        int streamIdTile3 = 0;
        java.lang.String titleTile6 = null;
        java.lang.String iconTile8 = null;
        java.lang.String iconTile3 = null;
        int streamIdTile5 = 0;
        java.lang.String iconTile4 = null;
        java.lang.String titleTile8 = null;
        java.lang.String titleTile4 = null;
        int streamIdTile7 = 0;
        int streamIdTile8 = 0;
        java.lang.String titleTile3 = null;
        java.lang.String titleTile5 = null;
        br.com.fenvitia.jshtv.models.fragments.VodFragmentModel model = mModel;
        int streamIdTile6 = 0;
        int streamIdTile4 = 0;
        java.lang.String iconTile6 = null;
        br.com.fenvitia.jshtv.databinding.FragmentVodBinding modelBinding = null;
        java.lang.String iconTile7 = null;

        // 0x1fffff covers bits 0 through 20, so any pending bit enters the read phase. Each inner
        // mask combines one property bit with bit 0x1 (a new model) and bit 0x100000 (a full
        // refresh).
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // Example: after a streamIdTile7 change, dirtyFlags is 0x4000, and 0x4000 & 0x104001
            // is nonzero. streamIdTile7 is read here and later passed to vodInfo for tile7, while
            // every other read and setter is skipped.
            if ((dirtyFlags & 0x104001L) != 0) {

                    if (model != null) {
                        // read model.streamIdTile7
                        streamIdTile7 = model.getStreamIdTile7();
                    }
            }
            if ((dirtyFlags & 0x108001L) != 0) {

                    if (model != null) {
                        // read model.iconTile7
                        iconTile7 = model.getIconTile7();
                    }
            }
            if ((dirtyFlags & 0x100401L) != 0) {

                    if (model != null) {
                        // read model.titleTile5
                        titleTile5 = model.getTitleTile5();
                    }
            }
            if ((dirtyFlags & 0x120001L) != 0) {

                    if (model != null) {
                        // read model.streamIdTile8
                        streamIdTile8 = model.getStreamIdTile8();
                    }
            }
            if ((dirtyFlags & 0x110001L) != 0) {

                    if (model != null) {
                        // read model.titleTile7
                        titleTile7 = model.getTitleTile7();
                    }
            }
            if ((dirtyFlags & 0x100011L) != 0) {

                    if (model != null) {
                        // read model.titleTile3
                        titleTile3 = model.getTitleTile3();
                    }
            }
            if ((dirtyFlags & 0x100801L) != 0) {

                    if (model != null) {
                        // read model.streamIdTile6
                        streamIdTile6 = model.getStreamIdTile6();
                    }
            }
            // Bit 0x2 or the model bit re-reads the model's binding, and updateRegistration(1,
            // ...) moves slot 1's listener onto it. The listener is dropped when the model or its
            // binding is null.
            if ((dirtyFlags & 0x100003L) != 0) {


                    if (model != null) {
                        // read model.binding
                        modelBinding = model.getBinding();
                    }
                updateRegistration(1, modelBinding);
            }
            if ((dirtyFlags & 0x100021L) != 0) {

                    if (model != null) {
                        // read model.streamIdTile4
                        streamIdTile4 = model.getStreamIdTile4();
                    }
            }
            if ((dirtyFlags & 0x100041L) != 0) {

                    if (model != null) {
                        // read model.iconTile4
                        iconTile4 = model.getIconTile4();
                    }
            }
            if ((dirtyFlags & 0x101001L) != 0) {

                    if (model != null) {
                        // read model.iconTile6
                        iconTile6 = model.getIconTile6();
                    }
            }
            if ((dirtyFlags & 0x100081L) != 0) {

                    if (model != null) {
                        // read model.titleTile4
                        titleTile4 = model.getTitleTile4();
                    }
            }
            if ((dirtyFlags & 0x180001L) != 0) {

                    if (model != null) {
                        // read model.titleTile8
                        titleTile8 = model.getTitleTile8();
                    }
            }
            if ((dirtyFlags & 0x140001L) != 0) {

                    if (model != null) {
                        // read model.iconTile8
                        iconTile8 = model.getIconTile8();
                    }
            }
            if ((dirtyFlags & 0x100201L) != 0) {

                    if (model != null) {
                        // read model.iconTile5
                        iconTile5 = model.getIconTile5();
                    }
            }
            if ((dirtyFlags & 0x100005L) != 0) {

                    if (model != null) {
                        // read model.streamIdTile3
                        streamIdTile3 = model.getStreamIdTile3();
                    }
            }
            if ((dirtyFlags & 0x102001L) != 0) {

                    if (model != null) {
                        // read model.titleTile6
                        titleTile6 = model.getTitleTile6();
                    }
            }
            if ((dirtyFlags & 0x100009L) != 0) {

                    if (model != null) {
                        // read model.iconTile3
                        iconTile3 = model.getIconTile3();
                    }
            }
            if ((dirtyFlags & 0x100101L) != 0) {

                    if (model != null) {
                        // read model.streamIdTile5
                        streamIdTile5 = model.getStreamIdTile5();
                    }
            }
        }
        // Every tile, including tile1 and tile2, gets onFocus with the current model binding
        // whenever the model or that binding changes. Without a model, the value passed is null.
        if ((dirtyFlags & 0x100003L) != 0) {

            br.com.fenvitia.jshtv.models.fragments.VodFragmentModel.onFocus(this.tile1, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.VodFragmentModel.onFocus(this.tile2, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.VodFragmentModel.onFocus(this.tile3, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.VodFragmentModel.onFocus(this.tile4, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.VodFragmentModel.onFocus(this.tile5, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.VodFragmentModel.onFocus(this.tile6, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.VodFragmentModel.onFocus(this.tile7, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.VodFragmentModel.onFocus(this.tile8, modelBinding);
        }
        // No change event sets 0x100000, so only a full refresh reaches this step. tile2's
        // browserStreams call, with "movie" and the fixed null, false, false, 0 arguments, runs
        // once per invalidateAll.
        if ((dirtyFlags & 0x100000L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.browserStreams(this.tile2, "movie", (java.lang.String) null, false, false, 0);
        }
        // Each of tiles 3 to 8 gets three setters in the same pattern, each guarded by the mask
        // used for its read: vodInfo with its stream id and "movie", loadIcon with its icon and
        // R.drawable.bg_placehoder, and setText on its label.
        if ((dirtyFlags & 0x100005L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile3, streamIdTile3, "movie");
        }
        if ((dirtyFlags & 0x100009L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile3Image, iconTile3, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x100011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile3Label, titleTile3);
        }
        if ((dirtyFlags & 0x100021L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile4, streamIdTile4, "movie");
        }
        if ((dirtyFlags & 0x100041L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile4Image, iconTile4, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x100081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile4Label, titleTile4);
        }
        if ((dirtyFlags & 0x100101L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile5, streamIdTile5, "movie");
        }
        if ((dirtyFlags & 0x100201L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile5Image, iconTile5, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x100401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile5Label, titleTile5);
        }
        if ((dirtyFlags & 0x100801L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile6, streamIdTile6, "movie");
        }
        if ((dirtyFlags & 0x101001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile6Image, iconTile6, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x102001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile6Label, titleTile6);
        }
        if ((dirtyFlags & 0x104001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile7, streamIdTile7, "movie");
        }
        if ((dirtyFlags & 0x108001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile7Image, iconTile7, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x110001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile7Label, titleTile7);
        }
        if ((dirtyFlags & 0x120001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile8, streamIdTile8, "movie");
        }
        if ((dirtyFlags & 0x140001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile8Image, iconTile8, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x180001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile8Label, titleTile8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.binding
        flag 2 (0x4L): model.streamIdTile3
        flag 3 (0x8L): model.iconTile3
        flag 4 (0x10L): model.titleTile3
        flag 5 (0x20L): model.streamIdTile4
        flag 6 (0x40L): model.iconTile4
        flag 7 (0x80L): model.titleTile4
        flag 8 (0x100L): model.streamIdTile5
        flag 9 (0x200L): model.iconTile5
        flag 10 (0x400L): model.titleTile5
        flag 11 (0x800L): model.streamIdTile6
        flag 12 (0x1000L): model.iconTile6
        flag 13 (0x2000L): model.titleTile6
        flag 14 (0x4000L): model.streamIdTile7
        flag 15 (0x8000L): model.iconTile7
        flag 16 (0x10000L): model.titleTile7
        flag 17 (0x20000L): model.streamIdTile8
        flag 18 (0x40000L): model.iconTile8
        flag 19 (0x80000L): model.titleTile8
        flag 20 (0x100000L): null
    flag mapping end*/
}
