/*
 * Binds an ItemMainLiveListModel's icon URL and name to an image and a text in one list row.
 * setModel and onChangeModel only set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears them and refreshes only the matching views. Bit 0x8 marks a full refresh.
 */
package br.com.fenvitia.jshtv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;

public class ItemMainLiveListBindingImpl extends ItemMainLiveListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The guideline has no expression, so it is found by id and placed in slot 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMainLiveListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, imageView10 at 1, textView2 at 2 and the guideline at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMainLiveListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.imageView10.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView2.setTag(null);
        // invalidateAll runs after every field is assigned so that the first pass fills both
        // views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits, including the initial all-ones, with 0x8, which both view
                // masks (0xb, 0xd) contain.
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
        // Any id other than BR.model returns false.
        boolean variableSet = true;
        // 41 is the generated id of the "model" variable
        if (BR.model == variableId) {
            setModel((br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel Model) {
        // Moves the change listener to the new model; a null model just drops it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in both masks, so a new model redraws both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel) object, fieldId);
        }
        return false;
    }
    // maps each generated property id of the model to its dirty flag
    private boolean onChangeModel(br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel Model, int fieldId) {
        // BR._all refreshes everything; an unknown property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.iconUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock so that a change during the pass is not
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelIconUrl = null;
        java.lang.String modelName = null;
        br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel model = mModel;

        // 0xf covers all four flags. Example: a name change sets 0x4, which matches 0xd but not
        // 0xb, so only getName runs and the icon is not reloaded.
        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xbL) != 0)
                    && (model != null)) {
                    // read model.iconUrl
                    modelIconUrl = model.getIconUrl();
            }
            if (((dirtyFlags & 0xdL) != 0)
                    && (model != null)) {
                    // read model.name
                    modelName = model.getName();
            }
        }
        // The icon goes through the model class's static loadIcon, and the URL is null when the
        // model is null.
        if ((dirtyFlags & 0xbL) != 0) {

            br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel.loadIcon(this.imageView10, modelIconUrl);
        }
        // With a null model the name text is set to null.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.iconUrl
        flag 2 (0x4L): model.name
        flag 3 (0x8L): null
    flag mapping end*/
}
