/*
 * Binds a KidsFragmentModel to an eight-tile layout and keeps the tile views in step with it. The
 * constructor resolves 30 views from the inflated root, passes them to FragmentKidsBinding, and
 * marks everything dirty. Model changes arrive through setModel or through property callbacks
 * routed by onFieldChange, and each one sets a bit in mDirtyFlags while holding the instance lock.
 * executeBindings later takes and clears those bits, reads only the model properties whose bits
 * are set, and writes them to the matching tile container, image and label. A second observed slot
 * tracks the object returned by model.getBinding(), so the focus handlers on all eight tiles are
 * refreshed when that object changes.
 */
package br.com.fenvitia.jshtv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;

public class FragmentKidsBindingImpl extends FragmentKidsBinding  {

    /**
     * Null because this layout maps no included layouts, so mapBindings has only tagged views and
     * the id table below to work from.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline9, 23);
        sViewsWithIds.put(R.id.guideline10, 24);
        sViewsWithIds.put(R.id.guideline11, 25);
        sViewsWithIds.put(R.id.guideline12, 26);
        sViewsWithIds.put(R.id.guideline13, 27);
        sViewsWithIds.put(R.id.tile5_image, 28);
        sViewsWithIds.put(R.id.tile5_label, 29);
    }
    /**
     * Slot 0 is the root ConstraintLayout. It is kept only so its tag can be cleared, because the
     * superclass has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts at -1 (all bits set), then the constructor's invalidateAll narrows it to 0x400000.
     * Bit layout: 0x1 means the model was replaced or changed wholesale, 0x2 means the model's
     * binding object changed, 0x4 to 0x200000 each stand for one model property, and 0x400000
     * means full invalidation.
     */
    private long mDirtyFlags = -1L;
    /**
     * 30 is the total slot count: 23 tagged views (0 to 22) plus the seven id-only views (23 to
     * 29).
     */
    public FragmentKidsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass constructor's parameter order, not the array order. For
     * example, the guideline slots go in as 24, 25, 26, 27 and then 23, and tile5's image and
     * label come from 28 and 29. The 2 is the number of observable slots used with
     * updateRegistration: 0 for the model and 1 for its binding object.
     */
    private FragmentKidsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views, so no binding tag stays on
        // them afterwards.
        this.mboundView0.setTag(null);
        this.tile1.setTag(null);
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
        // Only the tile5 container is cleared here, because its image and label were found by id
        // in slots 28 and 29 and carry no tag.
        this.tile5.setTag(null);
        this.tile6.setTag(null);
        this.tile6Image.setTag(null);
        this.tile6Label.setTag(null);
        this.tile7.setTag(null);
        this.tile7Image.setTag(null);
        this.tile7Label.setTag(null);
        this.tile8.setTag(null);
        this.tile8Image.setTag(null);
        this.tile8Label.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first pass with only 0x400000 set, so every model read runs (leaving
        // defaults while mModel is still null) and the constant-only bindings on tiles 4 and 5 are
        // applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x400000 is part of every mask in executeBindings, so
                // it already forces every read and write, and any bits that were pending add
                // nothing.
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings swaps mDirtyFlags to zero. This binding holds no child
        // bindings, so only this field is consulted.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.model is accepted. Any other id leaves state untouched and returns false, and a
        // value that is not a KidsFragmentModel fails at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel Model) {
        // Moves the change listener from the old model to the new one so its callbacks reach
        // onFieldChange with slot 0. A null model just unregisters. Bit 0x1 then forces every
        // model-dependent read, because every read mask in executeBindings contains 0x1.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding's own model property react before the rebind
        // happens.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the model and 1 is the object
        // from model.getBinding(). Returning true tells the base class that a bit was set and a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel) object, fieldId);
            case 1 :
                return onChangeModelBinding((br.com.fenvitia.jshtv.databinding.FragmentKidsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel Model, int fieldId) {
        // An unspecified change sets the same bit as replacing the model, so every property is
        // read again on the next pass.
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
        else if (fieldId == BR.streamIdTile2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile2) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile2) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile3) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile3) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile3) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile4) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile4) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile7) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile7) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile8) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile8) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile8) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBinding(br.com.fenvitia.jshtv.databinding.FragmentKidsBinding ModelBinding, int fieldId) {
        // Only a wholesale change of the nested binding object marks 0x2. Specific field ids on it
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared together under the lock, so a change that arrives during
        // this pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views only when the matching bit is set and the model is null.
        // In that case labels get null text, icons get a null source, and vodInfo gets 0.
        java.lang.String modelTitleTile7 = null;
        java.lang.String modelTitleTile1 = null;
        br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel model = mModel;
        java.lang.String modelIconTile4 = null;
        java.lang.String modelIconTile1 = null;
        java.lang.String modelIconTile3 = null;
        int modelStreamIdTile1 = 0;
        int modelStreamIdTile2 = 0;
        java.lang.String modelTitleTile3 = null;
        java.lang.String modelIconTile2 = null;
        int modelStreamIdTile6 = 0;
        br.com.fenvitia.jshtv.databinding.FragmentKidsBinding modelBinding = null;
        java.lang.String modelIconTile6 = null;
        int modelStreamIdTile8 = 0;
        java.lang.String modelIconTile8 = null;
        int modelStreamIdTile3 = 0;
        java.lang.String modelTitleTile4 = null;
        java.lang.String modelTitleTile6 = null;
        java.lang.String modelTitleTile2 = null;
        java.lang.String modelIconTile7 = null;
        int modelStreamIdTile7 = 0;
        java.lang.String modelTitleTile8 = null;

        if ((dirtyFlags & 0x7fffffL) != 0) {

            // Each guard combines the property's own bit with 0x1 and 0x400000. For example,
            // 0x440001 is titleTile7's 0x40000 plus 0x1 plus 0x400000, so a new model, a wholesale
            // change or a full invalidation all re-read the value.
            if ((dirtyFlags & 0x440001L) != 0) {
                if (model != null) {
                    // read model.titleTile7
                    modelTitleTile7 = model.getTitleTile7();
                }
            }
            if ((dirtyFlags & 0x400011L) != 0) {
                if (model != null) {
                    // read model.titleTile1
                    modelTitleTile1 = model.getTitleTile1();
                }
            }
            if ((dirtyFlags & 0x400401L) != 0) {
                if (model != null) {
                    // read model.titleTile3
                    modelTitleTile3 = model.getTitleTile3();
                }
            }
            if ((dirtyFlags & 0x400041L) != 0) {
                if (model != null) {
                    // read model.iconTile2
                    modelIconTile2 = model.getIconTile2();
                }
            }
            if ((dirtyFlags & 0x402001L) != 0) {
                if (model != null) {
                    // read model.streamIdTile6
                    modelStreamIdTile6 = model.getStreamIdTile6();
                }
            }
            // 0x2 is also in this mask, so slot 1 is re-registered to whatever object the model
            // now returns. With a null model, modelBinding stays null and the registration is
            // dropped.
            if ((dirtyFlags & 0x400003L) != 0) {
                if (model != null) {
                    // read model.binding
                    modelBinding = model.getBinding();
                }
                updateRegistration(1, modelBinding);
            }
            if ((dirtyFlags & 0x400801L) != 0) {
                if (model != null) {
                    // read model.iconTile4
                    modelIconTile4 = model.getIconTile4();
                }
            }
            if ((dirtyFlags & 0x404001L) != 0) {
                if (model != null) {
                    // read model.iconTile6
                    modelIconTile6 = model.getIconTile6();
                }
            }
            if ((dirtyFlags & 0x480001L) != 0) {
                if (model != null) {
                    // read model.streamIdTile8
                    modelStreamIdTile8 = model.getStreamIdTile8();
                }
            }
            if ((dirtyFlags & 0x500001L) != 0) {
                if (model != null) {
                    // read model.iconTile8
                    modelIconTile8 = model.getIconTile8();
                }
            }
            if ((dirtyFlags & 0x400021L) != 0) {
                if (model != null) {
                    // read model.streamIdTile2
                    modelStreamIdTile2 = model.getStreamIdTile2();
                }
            }
            if ((dirtyFlags & 0x600001L) != 0) {
                if (model != null) {
                    // read model.titleTile8
                    modelTitleTile8 = model.getTitleTile8();
                }
            }
            if ((dirtyFlags & 0x401001L) != 0) {
                if (model != null) {
                    // read model.titleTile4
                    modelTitleTile4 = model.getTitleTile4();
                }
            }
            if ((dirtyFlags & 0x408001L) != 0) {
                if (model != null) {
                    // read model.titleTile6
                    modelTitleTile6 = model.getTitleTile6();
                }
            }
            if ((dirtyFlags & 0x400081L) != 0) {
                if (model != null) {
                    // read model.titleTile2
                    modelTitleTile2 = model.getTitleTile2();
                }
            }
            if ((dirtyFlags & 0x400009L) != 0) {
                if (model != null) {
                    // read model.iconTile1
                    modelIconTile1 = model.getIconTile1();
                }
            }
            if ((dirtyFlags & 0x400101L) != 0) {
                if (model != null) {
                    // read model.streamIdTile3
                    modelStreamIdTile3 = model.getStreamIdTile3();
                }
            }
            if ((dirtyFlags & 0x400201L) != 0) {
                if (model != null) {
                    // read model.iconTile3
                    modelIconTile3 = model.getIconTile3();
                }
            }
            if ((dirtyFlags & 0x410001L) != 0) {
                if (model != null) {
                    // read model.streamIdTile7
                    modelStreamIdTile7 = model.getStreamIdTile7();
                }
            }
            if ((dirtyFlags & 0x420001L) != 0) {
                if (model != null) {
                    // read model.iconTile7
                    modelIconTile7 = model.getIconTile7();
                }
            }
            if ((dirtyFlags & 0x400005L) != 0) {
                if (model != null) {
                    // read model.streamIdTile1
                    modelStreamIdTile1 = model.getStreamIdTile1();
                }
            }
        }
        // Every tile container gets the same binding object again whenever the model or its
        // binding object changes, including null when there is no model.
        if ((dirtyFlags & 0x400003L) != 0) {
            br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel.onFocus(this.tile1, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel.onFocus(this.tile2, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel.onFocus(this.tile3, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel.onFocus(this.tile4, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel.onFocus(this.tile5, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel.onFocus(this.tile6, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel.onFocus(this.tile7, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel.onFocus(this.tile8, modelBinding);
        }
        if ((dirtyFlags & 0x400005L) != 0) {

            // Each vodInfo call passes the literal "movie". Only tiles 1, 2, 3, 6, 7 and 8 get
            // one.
            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile1, modelStreamIdTile1, "movie");
        }
        if ((dirtyFlags & 0x400009L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile1Image, modelIconTile1, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x400011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile1Label, modelTitleTile1);
        }
        if ((dirtyFlags & 0x400021L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile2, modelStreamIdTile2, "movie");
        }
        if ((dirtyFlags & 0x400041L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile2Image, modelIconTile2, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x400081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile2Label, modelTitleTile2);
        }
        if ((dirtyFlags & 0x400101L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile3, modelStreamIdTile3, "movie");
        }
        if ((dirtyFlags & 0x400201L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile3Image, modelIconTile3, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x400401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile3Label, modelTitleTile3);
        }
        // Guarded by 0x400000 alone because these arguments are constants. They run on full
        // invalidation, such as the constructor's, and never on a model change.
        if ((dirtyFlags & 0x400000L) != 0) {

            // tiles 4 and 5 open the movie browser limited to kids content
            br.com.fenvitia.jshtv.utils.BindingUtils.browserStreams(this.tile4, "movie"
                , (java.lang.String) null
                , true
                , false
                , 0
            );

            br.com.fenvitia.jshtv.utils.BindingUtils.browserStreams(this.tile5, "movie"
                , (java.lang.String) null
                , true
                , false
                , 0
            );
        }
        if ((dirtyFlags & 0x400801L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile4Image, modelIconTile4, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x401001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile4Label, modelTitleTile4);
        }
        if ((dirtyFlags & 0x402001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile6, modelStreamIdTile6, "movie");
        }
        if ((dirtyFlags & 0x404001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile6Image, modelIconTile6, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x408001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile6Label, modelTitleTile6);
        }
        if ((dirtyFlags & 0x410001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile7, modelStreamIdTile7, "movie");
        }
        if ((dirtyFlags & 0x420001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile7Image, modelIconTile7, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x440001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile7Label, modelTitleTile7);
        }
        if ((dirtyFlags & 0x480001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile8, modelStreamIdTile8, "movie");
        }
        // The tile8 icon is refreshed when iconTile8 (0x100000), the model or everything is
        // invalidated.
        if ((dirtyFlags & 0x500001L) != 0) {

            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile8Image, modelIconTile8, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x600001L) != 0) {

            // The last write, for the tile8 label, follows the same rule as the other labels: a
            // null title clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile8Label, modelTitleTile8);
        }
    }
}
