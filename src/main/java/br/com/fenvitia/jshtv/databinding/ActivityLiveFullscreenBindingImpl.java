/*
 * Keeps the live fullscreen player screen's views in step with a LiveFullscreenModel. setModel
 * registers the model as the one observed object, and onChangeModel turns each property change
 * into one bit of mDirtyFlags. executeBindings later reads only the getters those bits call for
 * and pushes the values into the views. Bit 0x1 means the whole model, bits 0x2 to 0x20000 each
 * stand for one property, 0x40000 forces a full refresh, and higher bits are set inside
 * executeBindings to record which way a boolean went. Some views depend on several properties, so
 * their masks combine bits and some getters are reread when an earlier result makes them matter.
 */
package br.com.fenvitia.jshtv.databinding;

import a.b.iptvplayerbase.Utils.StringUtils;
import a.b.iptvplayerbase.exoplayer.views.ExoPlayerView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.leanback.widget.VerticalGridView;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.models.activities.LiveFullscreenModel;
import br.com.fenvitia.jshtv.utils.BindingUtils;

public class ActivityLiveFullscreenBindingImpl extends ActivityLiveFullscreenBinding {

    /**
     * No included layouts, so mapBindings gets null here and only walks the views of this one
     * layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; each id is paired with its slot in the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 24 to 29 come after the 24 expression-bound views (slots 0 to 23). That is why the
        // array built in the public constructor holds 30 entries.
        sViewsWithIds.put(R.id.big_player, 24);
        sViewsWithIds.put(R.id.guideline26, 25);
        sViewsWithIds.put(R.id.guideline27, 26);
        sViewsWithIds.put(R.id.linearLayout4, 27);
        sViewsWithIds.put(R.id.linearLayout16, 28);
        sViewsWithIds.put(R.id.linearLayout5, 29);
    }

    public ActivityLiveFullscreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 30 is the total slot count (0 to 29); mapBindings fills the array that the private
        // constructor then casts view by view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityLiveFullscreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding watches; it matches local field
        // id 0 used by updateRegistration and onFieldChange. Each cast must agree with the view
        // type the layout puts at that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
                , (ExoPlayerView) bindings[24]
                , (ConstraintLayout) bindings[4]
                , (VerticalGridView) bindings[17]
                , (Guideline) bindings[3]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[20]
                , (VerticalGridView) bindings[22]
                , (Guideline) bindings[25]
                , (Guideline) bindings[26]
                , (ImageView) bindings[5]
                , (ImageView) bindings[18]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[29]
                , (ConstraintLayout) bindings[0]
                , (ProgressBar) bindings[11]
                , (EditText) bindings[16]
                , (VerticalGridView) bindings[13]
                , (ConstraintLayout) bindings[12]
                , (Guideline) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[15]
                , (TextView) bindings[21]
                , (TextView) bindings[23]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        // Clears the tags that mapBindings used to find the expression-bound views, so the views'
        // tags are free again; the id-found views in slots 24 to 29 are not touched.
        this.channelBar.setTag(null);
        this.channelList.setTag(null);
        this.channelListGuideline.setTag(null);
        this.channelListLayout.setTag(null);
        this.epgDayLayout.setTag(null);
        this.epgLayout.setTag(null);
        this.epgList.setTag(null);
        this.imageView11.setTag(null);
        this.imageView15.setTag(null);
        this.imageView18.setTag(null);
        this.osdPlayer.setTag(null);
        this.progressBar.setTag(null);
        this.searchBar.setTag(null);
        this.sideMenu.setTag(null);
        this.sidemenuLayout.setTag(null);
        this.slidemenuGuideline.setTag(null);
        this.textView11.setTag(null);
        this.textView12.setTag(null);
        this.textView13.setTag(null);
        this.textView23.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Dropping other bits is harmless because 0x40000 is part
            // of every mask in executeBindings, so the next pass updates every view.
            mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the branch bits or the initial all-ones value, counts as a
        // pending rebind.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.model, so callers can tell the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((LiveFullscreenModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(LiveFullscreenModel Model) {
        // Local field id 0 is the model's slot. Registering replaces any listener on a previous
        // model, so only the current one can dirty this binding.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 makes every getter be reread on the next executeBindings, since every
            // property mask includes it.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that its model changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field id 0 is the only observed object; any other id falls through and causes no
                // rebind.
                return onChangeModel((LiveFullscreenModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(LiveFullscreenModel Model, int fieldId) {
        // Each property maps to its own bit, with BR._all mapping to 0x1 for a full reread.
        // Returning true asks for a rebind. For example, a BR.date change sets 0x200, which later
        // matches only the mask 0x40201 and so refreshes textView9 alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.buffering) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.sideMenuExpanded) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.channelBarVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.channelListVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.icon) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.channelPosition) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.channelActualName) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.actualEpg) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.date) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.nextEpg) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.actualProgress) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.listChannelTitle) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BR.searchVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == BR.epgVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == BR.epgDaysVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == BR.epgTitle) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == BR.channelSelector) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // Properties not listed here change no bits and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass therefore sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelSearchVisibility = 0;
        java.lang.String modelIcon = null;
        boolean modelEpgVisible = false;
        int modelEpgVisibleVisibility = 0;
        boolean modelChannelList = false;
        int modelChannelListVisibility = 0;
        boolean modelBuffering = false;
        int modelBufferingVisibility = 0;
        java.lang.String modelNextEpg = null;
        boolean modelChannelBarVisible = false;
        java.lang.String modelChannelSelectorText = null;
        int modelChannelSelectorVisibility = 0;
        java.lang.String modelDate = null;
        java.lang.String modelEpgTitle = null;
        java.lang.String modelChannelActualName = null;
        int modelActualProgress = 0;
        java.lang.String modelChannelPosition = null;
        java.lang.String actualEpg = null;
        int modelActualEpgVisibility = 0;
        int modelEpgDaysVisibility = 0;
        java.lang.String modelListTitle = null;
        boolean modelIsSideMenuExpanded = false;
        float modelIsSideMenuExpandedSlideMenuGuidePercent = 0;
        float modelIsSideMenuExpandedChannelListGuidePercent = 0;
        boolean modelChannelListHidden = false;
        boolean modelEpgVisibleModelIsChannelListVisible = false;
        int modelIsChannelBarVisibleViewVisibility = 0;
        boolean modelSideMenuCollapsed = false;
        int modelEpgLayoutVisibility = 0;
        // Every read in this pass goes through this one reference. With a null model, strings stay
        // null, booleans false and progress 0, so most views end up GONE, the guidelines take
        // their collapsed values and imageView15 shows.
        LiveFullscreenModel viewModel = mModel;

        // 0x7ffff is the union of the 19 property and refresh bits; when none are set, no getter
        // is called.
        if ((dirtyFlags & 0x7ffffL) != 0) {

            if ((dirtyFlags & 0x42001L) != 0) {
                boolean modelSearchVisible = false;

                if (viewModel != null) {
                    // read viewModel.searchVisible
                    modelSearchVisible = viewModel.isSearchVisible();
                }
                // Always true inside this block. The branch bits set below only record which value
                // was read.
                if ((dirtyFlags & 0x42001L) != 0) {
                    if (modelSearchVisible) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                // read viewModel.searchVisible ? View.VISIBLE : View.GONE
                modelSearchVisibility = modelSearchVisible ? View.VISIBLE : View.GONE;
            }
            // Mask 0x40021 is the icon bit plus model and refresh, so the icon is reread only for
            // those changes.
            if ((dirtyFlags & 0x40021L) != 0) {

                if (viewModel != null) {
                    // read viewModel.icon
                    modelIcon = viewModel.getIcon();
                }
            }
            // epgVisible is also read when the side menu or channel list changes (0x4, 0x10),
            // because epgLayout's visibility combines all three.
            if ((dirtyFlags & 0x44015L) != 0) {

                if (viewModel != null) {
                    // read viewModel.epgVisible
                    modelEpgVisible = viewModel.isEpgVisible();
                }
                if ((dirtyFlags & 0x44015L) != 0) {
                    if (modelEpgVisible) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // Mask 0x44001 leaves out the channel list and side menu bits: imageView15 depends
                // on epgVisible alone and is shown when the EPG is hidden.
                if ((dirtyFlags & 0x44001L) != 0) {
                    // read !viewModel.epgVisible
                    boolean modelEpgHidden = !modelEpgVisible;
                    if ((dirtyFlags & 0x44001L) != 0) {
                        if (modelEpgHidden) {
                            dirtyFlags |= 0x100000000000L;
                        } else {
                            dirtyFlags |= 0x80000000000L;
                        }
                    }
                    // read !viewModel.epgVisible ? View.VISIBLE : View.GONE
                    modelEpgVisibleVisibility = modelEpgHidden ? View.VISIBLE : View.GONE;
                }
            }
            // The channel list flag drives both layout visibility and the focusable and clickable
            // state of three lists in the view block below.
            if ((dirtyFlags & 0x40011L) != 0) {

                if (viewModel != null) {
                    // read viewModel.channelListVisible
                    modelChannelList = viewModel.isChannelListVisible();
                }
                if ((dirtyFlags & 0x40011L) != 0) {
                    if (modelChannelList) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // read viewModel.channelListVisible ? View.VISIBLE : View.GONE
                modelChannelListVisibility = modelChannelList ? View.VISIBLE : View.GONE;
            }
            // Buffering feeds both imageView18's visibility and the animateDrawable call, so both
            // read this one value.
            if ((dirtyFlags & 0x40003L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buffering
                    modelBuffering = viewModel.isBuffering();
                }
                if ((dirtyFlags & 0x40003L) != 0) {
                    if (modelBuffering) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // read viewModel.buffering ? View.VISIBLE : View.GONE
                modelBufferingVisibility = modelBuffering ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40401L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nextEpg
                    modelNextEpg = viewModel.getNextEpg();
                }
            }
            // Mask 0x40019 includes the channel list bit because the channel bar's visibility also
            // depends on channelListVisible.
            if ((dirtyFlags & 0x40019L) != 0) {

                if (viewModel != null) {
                    // read viewModel.channelBarVisible
                    modelChannelBarVisible = viewModel.isChannelBarVisible();
                }
                if ((dirtyFlags & 0x40019L) != 0) {
                    if (modelChannelBarVisible) {
                        // Bit 0x10000000000 marks the bar as visible; the block after this one
                        // checks it to decide whether channelListVisible must be read.
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            }
            // The selector text is shown only when StringUtils.isNullOrEmpty rejects it; for
            // example, null or an empty selector gives GONE.
            if ((dirtyFlags & 0x60001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.channelSelector
                    modelChannelSelectorText = viewModel.getChannelSelector();
                }
                // read !StringUtils.isNullOrEmpty(viewModel.channelSelector)
                boolean modelChannelSelectorNotEmpty = !StringUtils.isNullOrEmpty(modelChannelSelectorText);
                if ((dirtyFlags & 0x60001L) != 0) {
                    if (modelChannelSelectorNotEmpty) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                modelChannelSelectorVisibility = modelChannelSelectorNotEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40201L) != 0) {

                if (viewModel != null) {
                    // read viewModel.date
                    modelDate = viewModel.getDate();
                }
            }
            if ((dirtyFlags & 0x50001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.epgTitle
                    modelEpgTitle = viewModel.getEpgTitle();
                }
            }
            if ((dirtyFlags & 0x40081L) != 0) {

                if (viewModel != null) {
                    // read viewModel.channelActualName
                    modelChannelActualName = viewModel.getChannelActualName();
                }
            }
            if ((dirtyFlags & 0x40801L) != 0) {

                if (viewModel != null) {
                    // read viewModel.actualProgress
                    modelActualProgress = viewModel.getActualProgress();
                }
            }
            if ((dirtyFlags & 0x40041L) != 0) {

                if (viewModel != null) {
                    // read viewModel.channelPosition
                    modelChannelPosition = viewModel.getChannelPosition();
                }
            }
            // actualEpg both fills textView8 and decides the progress bar's visibility, so one
            // read serves both.
            if ((dirtyFlags & 0x40101L) != 0) {

                if (viewModel != null) {
                    // read viewModel.actualEpg
                    actualEpg = viewModel.getActualEpg();
                }
                // read !StringUtils.isNullOrEmpty(actualEpg)
                boolean actualEpgNotEmpty = !StringUtils.isNullOrEmpty(actualEpg);
                if ((dirtyFlags & 0x40101L) != 0) {
                    if (actualEpgNotEmpty) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                modelActualEpgVisibility = actualEpgNotEmpty ? View.VISIBLE : View.GONE;
            }
            // epgDaysVisible maps straight to epgDayLayout's visibility, with GONE when false.
            if ((dirtyFlags & 0x48001L) != 0) {
                boolean modelIsEpgDaysVisible = false;

                if (viewModel != null) {
                    // read viewModel.epgDaysVisible
                    modelIsEpgDaysVisible = viewModel.isEpgDaysVisible();
                }
                if ((dirtyFlags & 0x48001L) != 0) {
                    if (modelIsEpgDaysVisible) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // read viewModel.epgDaysVisible ? View.VISIBLE : View.GONE
                modelEpgDaysVisibility = modelIsEpgDaysVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x41001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.listChannelTitle
                    modelListTitle = viewModel.getListChannelTitle();
                }
            }
            // Both guideline fractions follow the side menu flag. For example, expanded gives 0.19
            // and 0.63 and collapsed gives 0.045 and 0.48, and both are handed to
            // BindingUtils.changeGuideLinePercentage below.
            if ((dirtyFlags & 0x40005L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sideMenuExpanded
                    modelIsSideMenuExpanded = viewModel.isSideMenuExpanded();
                }
                if ((dirtyFlags & 0x40005L) != 0) {
                    if (modelIsSideMenuExpanded) {
                        dirtyFlags |= 0x10000000L | 0x100000000L;
                    } else {
                        dirtyFlags |= 0x8000000L | 0x80000000L;
                    }
                }
                // read viewModel.sideMenuExpanded ? 0.19f : 0.045f
                modelIsSideMenuExpandedSlideMenuGuidePercent = modelIsSideMenuExpanded ? 0.19f : 0.045f;
                // read viewModel.sideMenuExpanded ? 0.63f : 0.48f
                modelIsSideMenuExpandedChannelListGuidePercent = modelIsSideMenuExpanded ? 0.63f : 0.48f;
            }
        }

        // needed when the channel bar or the EPG is visible
        if ((dirtyFlags & 0x10001000000L) != 0) {

            // Reached when bit 0x1000000 (EPG visible) or 0x10000000000 (bar visible) was set
            // above. For example, if only epgVisible changed to true, the channel list block above
            // was skipped, so the flag is read here so that the combination below uses its real
            // value.
            if (viewModel != null) {
                // read viewModel.channelListVisible
                modelChannelList = viewModel.isChannelListVisible();
            }
            if ((dirtyFlags & 0x40011L) != 0) {
                if (modelChannelList) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            // Only needed for the channel bar. When the bar is hidden this stays false, which is
            // harmless because the test below is then false anyway.
            if ((dirtyFlags & 0x10000000000L) != 0) {
                // read !viewModel.channelListVisible
                modelChannelListHidden = !modelChannelList;
            }
        }
        if ((dirtyFlags & 0x44015L) != 0) {
            // read viewModel.epgVisible && viewModel.channelListVisible
            modelEpgVisibleModelIsChannelListVisible = modelEpgVisible ? modelChannelList : false;
            if ((dirtyFlags & 0x44015L) != 0) {
                if (modelEpgVisibleModelIsChannelListVisible) {
                    // Bit 0x400000000 means both the EPG and the channel list are visible; it
                    // decides whether the side menu flag must be reread below.
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        }
        if ((dirtyFlags & 0x40019L) != 0) {
            // read viewModel.channelBarVisible && !viewModel.channelListVisible
            boolean modelChannelBarShown = modelChannelBarVisible ? modelChannelListHidden : false;
            if ((dirtyFlags & 0x40019L) != 0) {
                if (modelChannelBarShown) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
            modelIsChannelBarVisibleViewVisibility = modelChannelBarShown ? View.VISIBLE : View.GONE;
        }
        // needed when both the EPG and the channel list are visible
        if ((dirtyFlags & 0x400000000L) != 0) {

            // Reached only when the EPG and the channel list are both visible. The side menu flag
            // may not have been read above if only epgVisible changed, so it is read here.
            if (viewModel != null) {
                // read viewModel.sideMenuExpanded
                modelIsSideMenuExpanded = viewModel.isSideMenuExpanded();
            }
            if ((dirtyFlags & 0x40005L) != 0) {
                if (modelIsSideMenuExpanded) {
                    dirtyFlags |= 0x10000000L | 0x100000000L;
                } else {
                    dirtyFlags |= 0x8000000L | 0x80000000L;
                }
            }
            // read !viewModel.sideMenuExpanded
            modelSideMenuCollapsed = !modelIsSideMenuExpanded;
        }
        if ((dirtyFlags & 0x44015L) != 0) {
            // read viewModel.epgVisible && viewModel.channelListVisible && !viewModel.sideMenuExpanded
            boolean modelEpgLayoutShown = modelEpgVisibleModelIsChannelListVisible ? modelSideMenuCollapsed : false;
            if ((dirtyFlags & 0x44015L) != 0) {
                if (modelEpgLayoutShown) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            modelEpgLayoutVisibility = modelEpgLayoutShown ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x40019L) != 0) {
            // The view updates run only for the masks that were dirty, using the values computed
            // above.
            this.channelBar.setVisibility(modelIsChannelBarVisibleViewVisibility);
        }
        if ((dirtyFlags & 0x40011L) != 0) {
            // The three lists can take focus and clicks only while the channel list is visible,
            // and the two layouts share that one visibility.
            this.channelList.setFocusable(modelChannelList);
            this.channelList.setClickable(modelChannelList);
            this.channelListLayout.setVisibility(modelChannelListVisibility);
            this.epgList.setFocusable(modelChannelList);
            this.epgList.setClickable(modelChannelList);
            this.sideMenu.setFocusable(modelChannelList);
            this.sideMenu.setClickable(modelChannelList);
            this.sidemenuLayout.setVisibility(modelChannelListVisibility);
        }
        if ((dirtyFlags & 0x40005L) != 0) {
            BindingUtils.changeGuideLinePercentage(this.channelListGuideline, modelIsSideMenuExpandedChannelListGuidePercent);
            BindingUtils.changeGuideLinePercentage(this.slidemenuGuideline, modelIsSideMenuExpandedSlideMenuGuidePercent);
        }
        if ((dirtyFlags & 0x48001L) != 0) {
            this.epgDayLayout.setVisibility(modelEpgDaysVisibility);
        }
        if ((dirtyFlags & 0x44015L) != 0) {
            this.epgLayout.setVisibility(modelEpgLayoutVisibility);
        }
        if ((dirtyFlags & 0x40021L) != 0) {
            // Passes the model's icon string with a default drawable resource to
            // BindingUtils.loadIcon.
            BindingUtils.loadIcon(this.imageView11, modelIcon, R.drawable.live_channel_default_icon);
        }
        if ((dirtyFlags & 0x44001L) != 0) {
            this.imageView15.setVisibility(modelEpgVisibleVisibility);
        }
        if ((dirtyFlags & 0x40003L) != 0) {
            this.imageView18.setVisibility(modelBufferingVisibility);
            // Shown while buffering, and the same flag is passed to
            // LiveFullscreenModel.animateDrawable.
            LiveFullscreenModel.animateDrawable(this.imageView18, modelBuffering);
        }
        if ((dirtyFlags & 0x40801L) != 0) {
            // Progress and progress bar visibility come from different properties (actualProgress
            // and actualEpg) and update on separate masks.
            this.progressBar.setProgress(modelActualProgress);
        }
        if ((dirtyFlags & 0x40101L) != 0) {
            this.progressBar.setVisibility(modelActualEpgVisibility);
            TextViewBindingAdapter.setText(this.textView8, actualEpg);
        }
        if ((dirtyFlags & 0x42001L) != 0) {
            this.searchBar.setVisibility(modelSearchVisibility);
        }
        if ((dirtyFlags & 0x40401L) != 0) {
            TextViewBindingAdapter.setText(this.textView11, modelNextEpg);
        }
        if ((dirtyFlags & 0x40009L) != 0) {
            // Mask 0x40009 holds only the channel bar bit, so the selected state of these three
            // text views follows channelBarVisible alone, not the channel list.
            BindingUtils.setViewSelected(this.textView11, modelChannelBarVisible);
            BindingUtils.setViewSelected(this.textView8, modelChannelBarVisible);
            BindingUtils.setViewSelected(this.textView9, modelChannelBarVisible);
        }
        if ((dirtyFlags & 0x41001L) != 0) {
            TextViewBindingAdapter.setText(this.textView12, modelListTitle);
        }
        if ((dirtyFlags & 0x50001L) != 0) {
            TextViewBindingAdapter.setText(this.textView13, modelEpgTitle);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            TextViewBindingAdapter.setText(this.textView23, modelChannelSelectorText);
            // Text and visibility come from one read of channelSelector, so they always change
            // together.
            this.textView23.setVisibility(modelChannelSelectorVisibility);
        }
        if ((dirtyFlags & 0x40041L) != 0) {
            TextViewBindingAdapter.setText(this.textView6, modelChannelPosition);
        }
        if ((dirtyFlags & 0x40081L) != 0) {
            TextViewBindingAdapter.setText(this.textView7, modelChannelActualName);
        }
        if ((dirtyFlags & 0x40201L) != 0) {
            TextViewBindingAdapter.setText(this.textView9, modelDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
