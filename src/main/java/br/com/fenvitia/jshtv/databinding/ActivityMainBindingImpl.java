/*
 * Keeps the activity_main views in step with a MainActivityModel by recording what changed as bits
 * in mDirtyFlags and reapplying only the view properties that depend on them. setModel and the
 * onChangeModel callbacks set bits under a lock and a rebind is requested. executeBindings then
 * takes and clears the bits, reads the needed model getters and writes text, hints, focus targets
 * and visibility. Two objects are observed: the model in local slot 0 and the ActivityMainBinding
 * returned by model.getBinding() in slot 1, so a change in either feeds the same pass. The
 * invalidateAll bit 0x80 is part of the mask of every group of view updates, so a full
 * invalidation refreshes everything.
 */
package br.com.fenvitia.jshtv.databinding;

import a.b.iptvplayerbase.Utils.StringUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.models.activities.MainActivityModel;
import br.com.fenvitia.jshtv.views.JsTextClock;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding slots 17 to 30 for views found by id rather than by tag; the
     * tagged views fill slots 0 to 16, which gives the 31 slots passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_info_bg, 17);
        sViewsWithIds.put(R.id.imageView, 18);
        sViewsWithIds.put(R.id.textView, 19);
        sViewsWithIds.put(R.id.linearLayout3, 20);
        sViewsWithIds.put(R.id.jsTextClock, 21);
        sViewsWithIds.put(R.id.imageView3, 22);
        sViewsWithIds.put(R.id.imageView6, 23);
        sViewsWithIds.put(R.id.imageView7, 24);
        sViewsWithIds.put(R.id.textView4, 25);
        sViewsWithIds.put(R.id.menu_tv_txt, 26);
        sViewsWithIds.put(R.id.menu_movies_txt, 27);
        sViewsWithIds.put(R.id.menu_series_txt, 28);
        sViewsWithIds.put(R.id.menu_soap_txt, 29);
        sViewsWithIds.put(R.id.whatsapp_txt, 30);
    }

    /**
     * Resolves all 31 slots from the inflated tree, then hands the array to the private
     * constructor.
     */
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives one slot for the model and one for its binding; each array
        // entry is cast to the type that the base constructor expects in that position.
        super(bindingComponent, root, 2
            , (ImageView) bindings[17]
            , (TextView) bindings[1]
            , (FrameLayout) bindings[15]
            , (ImageView) bindings[18]
            , (ImageView) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[22]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[23]
            , (ImageView) bindings[24]
            , (JsTextClock) bindings[21]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[20]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[27]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[28]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[29]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[26]
            , (EditText) bindings[2]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[25]
            , (LinearLayout) bindings[14]
            , (AppCompatTextView) bindings[30]
            );
        // Clears the marker tags that were used to locate the bound views during mapping.
        this.appVersion.setTag(null);
        this.contentFrame.setTag(null);
        this.imageView12.setTag(null);
        this.imageView2.setTag(null);
        this.imageView4.setTag(null);
        this.imageView5.setTag(null);
        this.linearLayout2.setTag(null);
        this.mainLayout.setTag(null);
        this.menuKidsBox.setTag(null);
        this.menuKidsTxt.setTag(null);
        this.menuMoviesBox.setTag(null);
        this.menuSeriesBox.setTag(null);
        this.menuSoapBox.setTag(null);
        this.menuTvBox.setTag(null);
        this.search.setTag(null);
        this.status.setTag(null);
        this.whatsappBox.setTag(null);
        // Links the root view to this binding so the binding can be found again from its root;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them; 0x80 alone is enough to mark every
     * expression stale because each update mask below includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, meaning a change has been recorded but executeBindings has not
     * consumed it yet.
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
     * Generic setter for callers that only know variable ids; any id other than BR.model returns
     * false, telling the caller that the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((MainActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MainActivityModel Model) {
        // Moves the observer in local slot 0 from the previous model to this one before storing
        // it, so property changes of the new model reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model property changed, then queues
        // executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Routes a change from one of the two observed objects: slot 0 is the model, slot 1 the
     * binding registered in executeBindings. Returning true lets the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((MainActivityModel) object, fieldId);
            case 1 :
                return onChangeModelBinding((ActivityMainBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into its dirty bit: menuFocus 0x4, showLive 0x8, binding 0x2,
     * actualFragment 0x10, status 0x20, playerFullscreen 0x40, and BR._all 0x1, the same as a new
     * model. Other ids return false, so they request no rebind.
     */
    private boolean onChangeModel(MainActivityModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.menuFocus) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showLive) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.binding) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.actualFragment) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.playerFullscreen) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any change announced on the observed binding sets 0x2, which reruns only the menuFocus
     * helper calls.
     */
    private boolean onChangeModelBinding(ActivityMainBinding ModelBinding, int fieldId) {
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
        // Takes a snapshot of the bits and resets them under the lock, so a change that arrives
        // while views are being updated starts a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: null strings, zero ints and false booleans.
        java.lang.String modelSearchHintText = null;
        int modelMenuFocus = 0;
        int modelActualFragment = 0;
        boolean modelActualFragmentKids = false;
        boolean modelActualFragmentNotKids = false;
        int modelActualFragmentKidsVisibility = 0;
        int modelActualFragmentNotKidsVisibility = 0;
        boolean modelPlayerFullscreen = false;
        int statusVisibility = 0;
        java.lang.String modelAppVersion = null;
        java.lang.String modelStatus = null;
        boolean modelIsShowLive = false;
        ActivityMainBinding modelBinding = null;
        MainActivityModel model = mModel;
        int modelIsShowLiveVisibility = 0;
        boolean stringUtilsIsNullOrEmptyModelStatus = false;

        // 0xff covers all eight input bits; the higher bits set below only record which branch of
        // a conditional was taken.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: after a status change only 0x20 is set, so 0x81 misses and the hint and
            // version are not read again.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (model != null) {
                        // read model.searchHintText
                        modelSearchHintText = model.searchHintText();
                        // read model.appVersion
                        modelAppVersion = model.appVersion();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (model != null) {
                        // read model.menuFocus
                        modelMenuFocus = model.getMenuFocus();
                    }
            }
            // Status is read when the model, status or playerFullscreen bit is set, because the
            // visibility of the status view depends on both values.
            if ((dirtyFlags & 0xe1L) != 0) {

                    if (model != null) {
                        // read model.status
                        modelStatus = model.getStatus();
                    }


                    // read StringUtils.isNullOrEmpty(model.status)
                    stringUtilsIsNullOrEmptyModelStatus = StringUtils.isNullOrEmpty(modelStatus);
                // 0x20000 records an empty status and 0x10000 a non-empty one; only the non-empty
                // case lets the fullscreen flag be read further down.
                if((dirtyFlags & 0xe1L) != 0) {
                    if(stringUtilsIsNullOrEmptyModelStatus) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (model != null) {
                        // read model.binding
                        modelBinding = model.getBinding();
                    }
                    // Re-registers slot 1 on every such pass, so the observer follows whichever
                    // binding the model currently returns, including null.
                    updateRegistration(1, modelBinding);
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (model != null) {
                        // read model.isShowLive
                        modelIsShowLive = model.isShowLive();
                    }
                // 0x2000 and 0x1000 only record the branch taken; a false isShowLive yields GONE,
                // so the TV box also gives up its space.
                if((dirtyFlags & 0x89L) != 0) {
                    if(modelIsShowLive) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read model.isShowLive ? View.VISIBLE : View.GONE
                    modelIsShowLiveVisibility = (modelIsShowLive) ? (View.VISIBLE) : (View.GONE);
            }
            // Both the equal and the not-equal results are kept because imageView12 and
            // menuKidsTxt show in opposite cases. Example: actualFragment equal to FRAGMENT_KIDS
            // gives imageView12 VISIBLE and menuKidsTxt GONE.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (model != null) {
                        // read model.actualFragment
                        modelActualFragment = model.getActualFragment();
                    }


                    // read model.actualFragment == FRAGMENT_KIDS
                    modelActualFragmentKids = (modelActualFragment) == (MainActivityModel.FRAGMENT_KIDS);
                    // read model.actualFragment != FRAGMENT_KIDS
                    modelActualFragmentNotKids = (modelActualFragment) != (MainActivityModel.FRAGMENT_KIDS);
                if((dirtyFlags & 0x91L) != 0) {
                    if(modelActualFragmentKids) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x91L) != 0) {
                    if(modelActualFragmentNotKids) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read model.actualFragment != FRAGMENT_KIDS ? View.VISIBLE : View.GONE
                    modelActualFragmentNotKidsVisibility = (modelActualFragmentNotKids) ? (View.VISIBLE) : (View.GONE);
                    // read model.actualFragment == FRAGMENT_KIDS ? View.VISIBLE : View.GONE
                    modelActualFragmentKidsVisibility = (modelActualFragmentKids) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // playerFullscreen is read only for a non-empty status; with an empty status its value
        // could not change the outcome.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (model != null) {
                    // read model.playerFullscreen
                    modelPlayerFullscreen = model.isPlayerFullscreen();
                }
        }
        if ((dirtyFlags & 0xe1L) != 0) {

                // the status is hidden when it is empty or the player is fullscreen
                if (stringUtilsIsNullOrEmptyModelStatus) {
                    // Reuses modelPlayerFullscreen as the hide flag, so an empty status forces
                    // GONE through the same expression.
                    modelPlayerFullscreen = true;
                }
            if((dirtyFlags & 0xe1L) != 0) {
                if(modelPlayerFullscreen) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // Example: a non-empty status with playerFullscreen false leaves the flag false
                // and gives VISIBLE; with playerFullscreen true it gives GONE.
                statusVisibility = (modelPlayerFullscreen) ? (View.GONE) : (View.VISIBLE);
        }
        // batch finished
        if ((dirtyFlags & 0x81L) != 0) {

            TextViewBindingAdapter.setText(this.appVersion, modelAppVersion);
            this.search.setHint(modelSearchHintText);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Points directional focus from these views to the id held in menuFocus, which is 0
            // while no model is set.
            this.contentFrame.setNextFocusUpId(modelMenuFocus);
            this.imageView4.setNextFocusDownId(modelMenuFocus);
            this.imageView5.setNextFocusDownId(modelMenuFocus);
            this.linearLayout2.setNextFocusDownId(modelMenuFocus);
            this.search.setNextFocusDownId(modelMenuFocus);
            this.search.setNextFocusLeftId(modelMenuFocus);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.imageView12.setVisibility(modelActualFragmentKidsVisibility);
            this.menuKidsTxt.setVisibility(modelActualFragmentNotKidsVisibility);
        }
        // Runs only on a full invalidation, such as the first pass after construction; a later
        // setModel does not repeat these calls, since its bit 0x1 is not in this mask.
        if ((dirtyFlags & 0x80L) != 0) {

            MainActivityModel.connectivityIcon(this.imageView2, true);
            MainActivityModel.goToFavorite(this.imageView4, true);
            MainActivityModel.goToHistory(this.imageView5, true);
            MainActivityModel.goToSetting(this.linearLayout2, true);
            MainActivityModel.searchBehaviour(this.search, true);
        }
        // Each menu box gets the current binding, the model and a fragment constant; the calls
        // repeat when the model, the observed binding or the model's binding property changes.
        if ((dirtyFlags & 0x83L) != 0) {

            MainActivityModel.menuFocus(this.menuKidsBox, modelBinding, model, MainActivityModel.FRAGMENT_KIDS);
            MainActivityModel.menuFocus(this.menuMoviesBox, modelBinding, model, MainActivityModel.FRAGMENT_VOD);
            MainActivityModel.menuFocus(this.menuSeriesBox, modelBinding, model, MainActivityModel.FRAGMENT_SERIES);
            MainActivityModel.menuFocus(this.menuSoapBox, modelBinding, model, MainActivityModel.FRAGMENT_EXPLORE);
            MainActivityModel.menuFocus(this.menuTvBox, modelBinding, model, MainActivityModel.FRAGMENT_LIVE);
            MainActivityModel.menuFocus(this.whatsappBox, modelBinding, model, MainActivityModel.FRAGMENT_EXPLORE);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            MainActivityModel.marginMoviesBox(this.menuMoviesBox, modelIsShowLive);
            this.menuTvBox.setVisibility(modelIsShowLiveVisibility);
        }
        // The text follows status changes only; playerFullscreen affects visibility and not the
        // text, so 0x40 is absent from this mask.
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.status, modelStatus);
        }
        if ((dirtyFlags & 0xe1L) != 0) {

            this.status.setVisibility(statusVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
