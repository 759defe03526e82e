/*
 * Connects the live-TV layout to a LiveFragmentModel. It maps the layout's views once and keeps
 * the model registered, so that each change to one of the model's properties sets a bit in a dirty
 * mask. On the next rebind pass it pushes the channel name and the current programme into two text
 * views, and it hides the programme text when that text is empty. The constructor must call
 * invalidateAll so that the first pass also installs the one-time click listeners and the selected
 * state. Both click targets go through one callback method, which calls toggleFullscreen on the
 * current model.
 */
package br.com.fenvitia.jshtv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;

public class FragmentLiveBindingImpl extends FragmentLiveBinding implements br.com.fenvitia.jshtv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the view ids that have no binding expression to their slots in the 17-entry
        // bindings array; slots 0 to 4 are left for the root and the four bound views, which
        // mapBindings places by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline2, 5);
        sViewsWithIds.put(R.id.constraintLayout, 6);
        sViewsWithIds.put(R.id.list_channels_top, 7);
        sViewsWithIds.put(R.id.textView10, 8);
        sViewsWithIds.put(R.id.list_channels, 9);
        sViewsWithIds.put(R.id.list_channel_bottom, 10);
        sViewsWithIds.put(R.id.linearLayout, 11);
        sViewsWithIds.put(R.id.imageView8, 12);
        sViewsWithIds.put(R.id.imageView9, 13);
        sViewsWithIds.put(R.id.player_box, 14);
        sViewsWithIds.put(R.id.player, 15);
        sViewsWithIds.put(R.id.player_label, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once and fills 17 slots; the private constructor then hands the
        // typed views to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the model, which setModel registers as
        // field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.leanback.widget.VerticalGridView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (a.b.iptvplayerbase.exoplayer.views.ExoPlayerView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Once mapBindings has put these views in their slots their binding tags are no longer
        // needed, so they are cleared.
        this.fullscreenBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.miniPlayer.setTag(null);
        this.textView3.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new br.com.fenvitia.jshtv.generated.callback.OnClickListener(this, 2);
        mCallback3 = new br.com.fenvitia.jshtv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is enough: both masks 0xb and 0xd
                // include it, so every text update also runs.
                mDirtyFlags = 0x8L;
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
        // Returns false for any other id, so the caller can tell that this layout does not use
        // that variable.
        if (BR.model == variableId) {
            setModel((br.com.fenvitia.jshtv.models.fragments.LiveFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable br.com.fenvitia.jshtv.models.fragments.LiveFragmentModel Model) {
        // Stops observing the previous model and observes the new one under local field id 0, so
        // its property notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in both masks 0xb and 0xd, so a new model refreshes both text views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((br.com.fenvitia.jshtv.models.fragments.LiveFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(br.com.fenvitia.jshtv.models.fragments.LiveFragmentModel Model, int fieldId) {
        // Returning true tells the base class a rebind is needed; any other property id returns
        // false and leaves the views untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.channelActualName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.actualProgramme) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the mask and clears it under the lock; a change that arrives while
        // the views are being updated sets fresh bits, so it is handled in a later pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelProgrammeVisibleViewGONEVISIBLE = 0;
        java.lang.String modelChannelActualName = null;
        java.lang.String modelActualProgramme = null;
        boolean modelActualProgrammeIsNullOrEmpty = false;
        br.com.fenvitia.jshtv.models.fragments.LiveFragmentModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: if only channelActualName changed, dirtyFlags is 0x2; 0x2 & 0xb is nonzero,
            // so the name is read, while 0x2 & 0xd is zero, so the programme is neither read nor
            // rewritten.
            if ((dirtyFlags & 0xbL) != 0) {

                if (model != null) {
                    // read model.channelActualName
                    modelChannelActualName = model.getChannelActualName();
                }
            }
            // With a null model the programme stays null, and its visibility follows whatever
            // isNullOrEmpty returns for null.
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.actualProgramme
                    modelActualProgramme = model.getActualProgramme();
                }


                // read StringUtils.isNullOrEmpty(model.actualProgramme)
                modelActualProgrammeIsNullOrEmpty = a.b.iptvplayerbase.Utils.StringUtils.isNullOrEmpty(modelActualProgramme);

                if((dirtyFlags & 0xdL) != 0) {
                    if(modelActualProgrammeIsNullOrEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read StringUtils.isNullOrEmpty(model.actualProgramme) ? View.GONE : View.VISIBLE
                modelProgrammeVisibleViewGONEVISIBLE = ((modelActualProgrammeIsNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Runs only after invalidateAll, so the listeners and the selected state are set once
        // rather than on every property change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.fullscreenBtn.setOnClickListener(mCallback4);
            this.miniPlayer.setOnClickListener(mCallback3);
            br.com.fenvitia.jshtv.utils.BindingUtils.setViewSelected(this.textView3, true);
            br.com.fenvitia.jshtv.utils.BindingUtils.setViewSelected(this.textView5, true);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, modelChannelActualName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, modelActualProgramme);
            this.textView5.setVisibility(modelProgrammeVisibleViewGONEVISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean modelJavaLangObjectNull = false;
                // Reads mModel once into a local, so a concurrent setModel cannot null it between
                // the check and the call.
                br.com.fenvitia.jshtv.models.fragments.LiveFragmentModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.toggleFullscreen();
                }
                break;
            }
            // The mini player and the fullscreen button run the same toggle; a click while no
            // model is set does nothing.
            case 2: {
                // localize variables for thread safety
                boolean modelJavaLangObjectNull = false;
                br.com.fenvitia.jshtv.models.fragments.LiveFragmentModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.toggleFullscreen();
                }
                break;
            }
        }
    }
}
