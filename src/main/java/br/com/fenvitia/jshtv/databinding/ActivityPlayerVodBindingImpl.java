/*
 * Shows imageView18 only while the bound PlayerVodModel reports buffering, and recomputes that
 * state whenever the model or its buffering property changes. setModel and onChangeModel record
 * changes as bits in mDirtyFlags under a lock and request a rebind. executeBindings then clears
 * the bits, reads isBuffering, sets the image's visibility and passes the same flag to
 * LiveFullscreenModel.animateDrawable. The bits are 0x1 for the model, 0x2 for buffering and 0x4
 * for a full invalidation.
 */
package br.com.fenvitia.jshtv.databinding;

import a.b.iptvplayerbase.exoplayer.views.ExoPlayerView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.models.activities.LiveFullscreenModel;
import br.com.fenvitia.jshtv.models.activities.PlayerVodModel;

public class ActivityPlayerVodBindingImpl extends ActivityPlayerVodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the player is found by id, in slot 2; slot 0 is the root and slot 1 the tagged image,
     * which gives the 3 slots passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player, 2);
    }
    /**
     * The base class has no public field for the root, so it is kept here in order to clear its
     * tag.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityPlayerVodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerVodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, because the model is the only observed object.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ExoPlayerView) bindings[2]
            );
        this.imageView18.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the full-invalidation bit, which falls inside the 0x7 mask that guards all work in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.model == variableId) {
            setModel((PlayerVodModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PlayerVodModel Model) {
        // Moves the observer in slot 0 from the previous model to the new one before storing it.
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
                return onChangeModel((PlayerVodModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all counts as a model change and buffering maps to 0x2; any other property returns false
     * and triggers no rebind.
     */
    private boolean onChangeModel(PlayerVodModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.buffering) {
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
        // Bits are taken and cleared together under the lock, so changes made during the pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model buffering stays false, so the image is hidden.
        boolean modelBuffering = false;
        PlayerVodModel model = mModel;
        int modelBufferingVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.buffering
                    modelBuffering = model.isBuffering();
                }
            // 0x10 and 0x8 only record the branch taken. Example: isBuffering true gives VISIBLE,
            // false gives GONE.
            if((dirtyFlags & 0x7L) != 0) {
                if(modelBuffering) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read model.buffering ? View.VISIBLE : View.GONE
                modelBufferingVisibility = ((modelBuffering) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.imageView18.setVisibility(modelBufferingVisibility);
            // Receives the raw flag as well, and is called on every update, both when buffering
            // starts and when it stops.
            LiveFullscreenModel.animateDrawable(this.imageView18, modelBuffering);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
