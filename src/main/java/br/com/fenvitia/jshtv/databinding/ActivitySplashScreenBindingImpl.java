/*
 * Concrete splash screen binding that keeps textView17 in step with the model's status string.
 * setModel and the model's property changes set bits in mDirtyFlags, and executeBindings later
 * takes and clears those bits to decide whether to refresh the text view. The bits are 0x1 for a
 * new model or all properties, 0x2 for status and 0x4 for a full invalidation. A non-empty status
 * is shown, and an empty or null one hides the view with GONE.
 */
package br.com.fenvitia.jshtv.databinding;

import a.b.iptvplayerbase.Utils.StringUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;

public class ActivitySplashScreenBindingImpl extends ActivitySplashScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings stores imageView17 at index 2 of the bindings array through this id; the
        // root at index 0 and textView17 at index 1 are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView17, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivitySplashScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array, one slot each for the root, the text view and
        // the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySplashScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means that only the model is observed, in registration slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to locate the views leaves them free for other
        // use.
        this.mboundView0.setTag(null);
        this.textView17.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills the text view even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask tested in executeBindings, so a full invalidation
                // refreshes the text view.
                mDirtyFlags = 0x4L;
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
        // Only the model variable is recognised; any other id leaves the binding unchanged and
        // returns false.
        if (BR.model == variableId) {
            setModel((br.com.fenvitia.jshtv.models.activities.SplashScreenModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable br.com.fenvitia.jshtv.models.activities.SplashScreenModel Model) {
        // Moves observation to the new model in slot 0 so that its property changes reach
        // onFieldChange; a null model simply stops observation.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the model registered in setModel; any other slot reports no change.
                return onChangeModel((br.com.fenvitia.jshtv.models.activities.SplashScreenModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells ViewDataBinding to request a rebind; an unrelated property returns
     * false and triggers no rebind.
     */
    private boolean onChangeModel(br.com.fenvitia.jshtv.models.activities.SplashScreenModel Model, int fieldId) {
        // 0: all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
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
        synchronized(this) {
            // Copying and clearing the flags under the lock means that a change arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelStatusVisibility = 0;
        java.lang.String activitySplashScreenModelStatus = null;
        br.com.fenvitia.jshtv.models.activities.SplashScreenModel model = mModel;

        // 0x7 matches any of the three bits. For example, a status change sets only 0x2, and 0x2 &
        // 0x7 is non-zero, so the text is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the status stays null, which counts as empty: the text is set
                // to null and the view goes GONE.
                if (model != null) {
                    // read model.status
                    activitySplashScreenModelStatus = model.getStatus();
                }


                // read !model.status.isNullOrEmpty()
                boolean activitySplashScreenModelStatusNotEmpty = !StringUtils.isNullOrEmpty(activitySplashScreenModelStatus);
            if((dirtyFlags & 0x7L) != 0) {
                if(activitySplashScreenModelStatusNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read model.status.isNullOrEmpty() ? View.GONE : View.VISIBLE
                modelStatusVisibility = ((activitySplashScreenModelStatusNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text is written even when the view is about to be hidden, so stale text never
            // reappears when it is shown again.
            TextViewBindingAdapter.setText(this.textView17, activitySplashScreenModelStatus);
            this.textView17.setVisibility(modelStatusVisibility);
        }
    }
}
