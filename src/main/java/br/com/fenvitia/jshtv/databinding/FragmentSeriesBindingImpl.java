/*
 * Binds a SeriesFragmentModel to the series fragment's views. The constructor finds the views in a
 * 24-slot array. setModel and the change callbacks set bits in mDirtyFlags, and executeBindings
 * later reads only the getters whose bits are set, then pushes the values into tiles 1, 2, 4, 5
 * and 6. Two objects are observed: the model in slot 0 and model.getBinding() in slot 1.
 * mDirtyFlags is shared between all these callers and is touched only inside synchronized(this).
 * Bit 17 is part of every mask, so invalidateAll re-runs every binding, including tile7's
 * browserStreams call.
 */
package br.com.fenvitia.jshtv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;

/**
 * Concrete binding for the series layout: the tile fields it writes come from
 * FragmentSeriesBinding, and only the root ConstraintLayout is held here.
 */
public class FragmentSeriesBindingImpl extends FragmentSeriesBinding  {

    /**
     * No other layouts are included, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their fixed slots 18 to 23, after
     * the slots 0 to 17 used by the root and the tile views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline6, 18);
        sViewsWithIds.put(R.id.guideline7, 19);
        sViewsWithIds.put(R.id.guideline8, 20);
        sViewsWithIds.put(R.id.slideshow, 21);
        sViewsWithIds.put(R.id.tile7_image, 22);
        sViewsWithIds.put(R.id.tile7_label, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The array size is 24 because slots run from 0 to 23, the last being tile7_label at 23.
     */
    public FragmentSeriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSeriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 holds the model and slot 1 holds
        // model.getBinding(). Entries go to the parent constructor in its parameter order, with
        // slots 18 to 23 coming from sViewsWithIds.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (com.smarteist.autoimageslider.SliderView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is reset to null once mapping is done; tile3 instead receives the
        // literal string "tile1" as its tag.
        this.mboundView0.setTag(null);
        this.tile1.setTag(null);
        this.tile1Image.setTag(null);
        this.tile1Label.setTag(null);
        this.tile2.setTag(null);
        this.tile2Image.setTag(null);
        this.tile2Label.setTag(null);
        this.tile3.setTag("tile1");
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
        // setRootTag stores this binding on root so it can be found again from the view;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so only bit 17 remains; since every mask in
        // executeBindings contains 0x20000, the next pass still recomputes every value.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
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
        // Only BR.model is accepted; any other id changes nothing and returns false, so the caller
        // learns that the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.model == variableId) {
            // An object that is not a SeriesFragmentModel fails this cast with a
            // ClassCastException.
            setModel((br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel Model) {
        // Moves observation slot 0 to the new model, dropping the old one, so its property changes
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is in every model-dependent mask, so replacing the model makes the next pass
            // re-read every getter.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own model property before a rebind is requested.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateRegistration: 0 for the model and 1 for
        // its getBinding() object. Returning true marks the binding dirty; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel) object, fieldId);
            case 1 :
                return onChangeModelBinding((br.com.fenvitia.jshtv.databinding.FragmentSeriesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel Model, int fieldId) {
        // BR._all means any property may have changed, so bit 0 is set, which covers every model
        // getter at once.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile1) {
            // streamIdTile1
            synchronized(this) {
                    // Each named property sets only its own bit, so only that value is re-read and
                    // re-applied. For example, a streamIdTile1 change sets 0x4, and of the masks
                    // below only 0x20005 (0x20000 + 0x4 + 0x1) matches it.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile1) {
            // iconTile1
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile1) {
            // titleTile1
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile2) {
            // streamIdTile2
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile2) {
            // iconTile2
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile2) {
            // titleTile2
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile4) {
            // streamIdTile4
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile4) {
            // iconTile4
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile4) {
            // titleTile4
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile5) {
            // streamIdTile5
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile5) {
            // iconTile5
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile5) {
            // titleTile5
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.streamIdTile6) {
            // streamIdTile6
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.iconTile6) {
            // iconTile6
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTile6) {
            // titleTile6
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // Tiles 3 and 7 have no properties here, and an unlisted property id returns false, so no
        // rebind follows.
        return false;
    }
    private boolean onChangeModelBinding(br.com.fenvitia.jshtv.databinding.FragmentSeriesBinding ModelBinding, int fieldId) {
        // Only a whole-object change of the getBinding() object is acted on; its bit 0x2 re-runs
        // the onFocus calls for all seven tiles.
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
        // Copying and clearing the flags in one locked step means a change that arrives while
        // views are being updated sets fresh bits and leads to another pass, instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleTile5 = null;
        java.lang.String modelTitleTile1 = null;
        java.lang.String modelIconTile2 = null;
        int modelStreamIdTile6 = 0;
        br.com.fenvitia.jshtv.databinding.FragmentSeriesBinding modelBinding = null;
        int modelStreamIdTile4 = 0;
        java.lang.String modelIconTile4 = null;
        java.lang.String modelIconTile6 = null;
        int modelStreamIdTile2 = 0;
        java.lang.String modelTitleTile4 = null;
        java.lang.String modelTitleTile6 = null;
        java.lang.String modelTitleTile2 = null;
        java.lang.String modelIconTile1 = null;
        int modelStreamIdTile5 = 0;
        java.lang.String modelIconTile5 = null;
        int modelStreamIdTile1 = 0;
        // With a null model every local keeps its default, null for strings and 0 for stream ids,
        // and those defaults are still pushed to the views.
        br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel model = mModel;

        // 0x3ffff covers bits 0 to 17; getters are called only when at least one of them is set.
        if ((dirtyFlags & 0x3ffffL) != 0) {
                // Each mask is bit 17 plus bit 0 plus the property's own bit; for example 0x22001
                // is 0x20000 + 0x2000 (titleTile5) + 0x1 (model).
                if ((dirtyFlags & 0x22001L) != 0) {
                        if (model != null) {
                            // read model.titleTile5
                            modelTitleTile5 = model.getTitleTile5();
                        }
                }
                if ((dirtyFlags & 0x20011L) != 0) {
                        if (model != null) {
                            // read model.titleTile1
                            modelTitleTile1 = model.getTitleTile1();
                        }
                }
                if ((dirtyFlags & 0x20041L) != 0) {
                        if (model != null) {
                            // read model.iconTile2
                            modelIconTile2 = model.getIconTile2();
                        }
                }
                if ((dirtyFlags & 0x24001L) != 0) {
                        if (model != null) {
                            // read model.streamIdTile6
                            modelStreamIdTile6 = model.getStreamIdTile6();
                        }
                }
            // 0x20003 re-reads getBinding() on a full refresh, a model change or a change of the
            // binding object itself.
            if ((dirtyFlags & 0x20003L) != 0) {
                        if (model != null) {
                            // read model.getBinding()
                            modelBinding = model.getBinding();
                        }

                        // Moves observation slot 1 to the current binding object, even when it is
                        // null, so later _all changes from that object set bit 0x2.
                        updateRegistration(1, modelBinding);
            }
                if ((dirtyFlags & 0x20101L) != 0) {
                        if (model != null) {
                            // read model.streamIdTile4
                            modelStreamIdTile4 = model.getStreamIdTile4();
                        }
                }
                if ((dirtyFlags & 0x20201L) != 0) {
                        if (model != null) {
                            // read model.iconTile4
                            modelIconTile4 = model.getIconTile4();
                        }
                }
                if ((dirtyFlags & 0x28001L) != 0) {
                        if (model != null) {
                            // read model.iconTile6
                            modelIconTile6 = model.getIconTile6();
                        }
                }
                if ((dirtyFlags & 0x20021L) != 0) {
                        if (model != null) {
                            // read model.streamIdTile2
                            modelStreamIdTile2 = model.getStreamIdTile2();
                        }
                }
                if ((dirtyFlags & 0x20401L) != 0) {
                        if (model != null) {
                            // read model.titleTile4
                            modelTitleTile4 = model.getTitleTile4();
                        }
                }
                if ((dirtyFlags & 0x30001L) != 0) {
                        if (model != null) {
                            // read model.titleTile6
                            modelTitleTile6 = model.getTitleTile6();
                        }
                }
                if ((dirtyFlags & 0x20081L) != 0) {
                        if (model != null) {
                            // read model.titleTile2
                            modelTitleTile2 = model.getTitleTile2();
                        }
                }
                if ((dirtyFlags & 0x20009L) != 0) {
                        if (model != null) {
                            // read model.iconTile1
                            modelIconTile1 = model.getIconTile1();
                        }
                }
                if ((dirtyFlags & 0x20801L) != 0) {
                        if (model != null) {
                            // read model.streamIdTile5
                            modelStreamIdTile5 = model.getStreamIdTile5();
                        }
                }
                if ((dirtyFlags & 0x21001L) != 0) {
                        if (model != null) {
                            // read model.iconTile5
                            modelIconTile5 = model.getIconTile5();
                        }
                }
                if ((dirtyFlags & 0x20005L) != 0) {
                        if (model != null) {
                            // read model.streamIdTile1
                            modelStreamIdTile1 = model.getStreamIdTile1();
                        }
                }
        }
        // All seven tiles get onFocus with the same binding object, including tile3 and tile7,
        // which show no model values.
        if ((dirtyFlags & 0x20003L) != 0) {
            br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel.onFocus(this.tile1, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel.onFocus(this.tile2, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel.onFocus(this.tile3, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel.onFocus(this.tile4, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel.onFocus(this.tile5, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel.onFocus(this.tile6, modelBinding);
            br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel.onFocus(this.tile7, modelBinding);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            // vodInfo gets the stream id and the fixed type "series"; with a null model the id
            // passed is 0.
            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile1, modelStreamIdTile1, "series");
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            // loadIcon gets the icon string together with R.drawable.bg_placehoder as the fallback
            // drawable.
            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile1Image, modelIconTile1, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile1Label, modelTitleTile1);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile2, modelStreamIdTile2, "series");
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile2Image, modelIconTile2, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile2Label, modelTitleTile2);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile4, modelStreamIdTile4, "series");
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile4Image, modelIconTile4, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile4Label, modelTitleTile4);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile5, modelStreamIdTile5, "series");
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile5Image, modelIconTile5, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile5Label, modelTitleTile5);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
            br.com.fenvitia.jshtv.utils.BindingUtils.vodInfo(this.tile6, modelStreamIdTile6, "series");
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            br.com.fenvitia.jshtv.utils.BindingUtils.loadIcon(this.tile6Image, modelIconTile6, R.drawable.bg_placehoder);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tile6Label, modelTitleTile6);
        }
        // Bit 17 is set only by the initial all-ones value and by invalidateAll, so tile7's
        // browserStreams setup runs on the first pass and after each full invalidation, never on a
        // model change.
        if ((dirtyFlags & 0x20000L) != 0) {
            br.com.fenvitia.jshtv.utils.BindingUtils.browserStreams(this.tile7, "series", (java.lang.String) null, false, false, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.getBinding()
        flag 2 (0x4L): model.streamIdTile1
        flag 3 (0x8L): model.iconTile1
        flag 4 (0x10L): model.titleTile1
        flag 5 (0x20L): model.streamIdTile2
        flag 6 (0x40L): model.iconTile2
        flag 7 (0x80L): model.titleTile2
        flag 8 (0x100L): model.streamIdTile4
        flag 9 (0x200L): model.iconTile4
        flag 10 (0x400L): model.titleTile4
        flag 11 (0x800L): model.streamIdTile5
        flag 12 (0x1000L): model.iconTile5
        flag 13 (0x2000L): model.titleTile5
        flag 14 (0x4000L): model.streamIdTile6
        flag 15 (0x8000L): model.iconTile6
        flag 16 (0x10000L): model.titleTile6
        flag 17 (0x20000L): null
    flag mapping end*/
}
