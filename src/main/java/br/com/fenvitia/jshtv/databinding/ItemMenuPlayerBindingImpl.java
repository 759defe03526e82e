/*
 * Keeps the item_menu_player views in step with an observable ItemMenuPlayerModel through a bit
 * set of dirty flags. setModel and the model's property-change callbacks set bits and request a
 * rebind. executeBindings then takes and clears the bits under the object lock, reads only the
 * model properties those bits call for, and pushes the results to the icon, the text, imageView19
 * and the root layout. A click on the root goes through mCallback5 to _internalCallbackOnClick,
 * which calls menuClick on the current model. The meaning of each bit is listed beside
 * mDirtyFlags.
 */
package br.com.fenvitia.jshtv.databinding;

import a.b.iptvplayerbase.Utils.ParentalUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;

public class ItemMenuPlayerBindingImpl extends ItemMenuPlayerBinding implements br.com.fenvitia.jshtv.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;

  public ItemMenuPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 4 views. Index 0 is the root layout, 1 the icon, 2 the text and 3
    // imageView19, which is the order the private constructor casts them in.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemMenuPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves slot 0 for the model, which setModel registers and
    // onFieldChange handles.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags mapBindings used to locate the views, now that the views are held in fields.
    this.icon.setTag(null);
    this.imageView19.setTag(null);
    this.relativeLayout.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    mCallback5 = new br.com.fenvitia.jshtv.generated.callback.OnClickListener(this, 1);
    // Leaves only the initial-binding bit set, so the first executeBindings runs every block,
    // including the one that installs the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs. 0x40 is part of every property mask tested in
        // executeBindings, so this bit alone forces a full rebind.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the initial-binding bit.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.model is accepted. Any other id returns false and leaves the binding unchanged.
    if (BR.model == variableId) {
      setModel((br.com.fenvitia.jshtv.models.adapters.ItemMenuPlayerModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable br.com.fenvitia.jshtv.models.adapters.ItemMenuPlayerModel Model) {
    // Moves the slot-0 listener to the new model so its property changes reach onFieldChange.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
        // Bit 0x1 lies in every property mask in executeBindings, so a new model refreshes every
        // bound value, but it does not reinstall the click listener.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered slot, so any other slot id reports no change.
        return onChangeModel((br.com.fenvitia.jshtv.models.adapters.ItemMenuPlayerModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(br.com.fenvitia.jshtv.models.adapters.ItemMenuPlayerModel Model, int fieldId) {
    // Each known property sets its own bit and returns true so a rebind is scheduled. An unlisted
    // property returns false and changes nothing. BR._all sets the same bit as a new model.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.icon) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.focused) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.iconFocused) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.name) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.showName) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags together under the lock means changes that arrive during the
      // rebind set fresh bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String modelName = null;
    int modelIcon = 0;
    int modelIconFocused = 0;
    boolean modelFocused = false;
    br.com.fenvitia.jshtv.models.adapters.ItemMenuPlayerModel model = mModel;
    int textViewAndroidColorWhiteTextViewTextColorColorMenuFocus = 0;
    int imageView19Visibility = 0;
    boolean modelShowName = false;
    int textViewVisibility = 0;
    boolean modelNameParentalUtilsHasAdultTerms = false;

    if ((dirtyFlags & 0x7fL) != 0) {


        // Mask 0x4f covers model, icon, focused, iconFocused and the initial bind. All three
        // values are read together because changeDrawableOnFocus needs every one of them.
        if ((dirtyFlags & 0x4fL) != 0) {

                if (model != null) {
                    // read model.focused
                    modelFocused = model.isFocused();
                    // read model.icon
                    modelIcon = model.getIcon();
                    // read model.iconFocused
                    modelIconFocused = model.getIconFocused();
                }
            if((dirtyFlags & 0x45L) != 0) {
                if(modelFocused) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


            // Worked case: a change to focused alone sets 0x4. That bit passes 0x4f and 0x45 but
            // not 0x43, so the text colour, the selected state and changeDrawableOnFocus are
            // refreshed while setImageDrawable is skipped.
            if((dirtyFlags & 0x45L) != 0) {
                        // read model.focused ? @color/color_menu_focus : @color/white
                        textViewAndroidColorWhiteTextViewTextColorColorMenuFocus = getColorFromResource(text, modelFocused ? R.color.color_menu_focus : R.color.white);
            }
        }


        // The name goes to hasAdultTerms even when the model is null, in which case modelName
        // stays null.
        if ((dirtyFlags & 0x71L) != 0) {


                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }


                // read ParentalUtils.hasAdultTerms(model.name)
                modelNameParentalUtilsHasAdultTerms = ParentalUtils.hasAdultTerms(modelName);
            // Records the hasAdultTerms outcome in the local flag copy as 0x100 or 0x80. Bit 0x100
            // decides below whether showName must be read again.
            if((dirtyFlags & 0x71L) != 0) {
                if(modelNameParentalUtilsHasAdultTerms) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }


        if ((dirtyFlags & 0x61L) != 0) {


                if (model != null) {
                    // read model.showName
                    modelShowName = model.isShowName();
                }
            if((dirtyFlags & 0x61L) != 0) {
                if(modelShowName) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read model.showName ? View.VISIBLE : View.GONE
                textViewVisibility = ((modelShowName) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    // Reached only when hasAdultTerms is true. showName is read here because a name-only change
    // (0x10) passes 0x71 but skips the 0x61 block that would have read it.
    if ((dirtyFlags & 0x100L) != 0) {

        if (model != null) {
            // read model.showName
            modelShowName = model.isShowName();
        }
        if((dirtyFlags & 0x61L) != 0) {
            if(modelShowName) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
    }

    // textViewVisibility was already computed from the raw showName, so reusing modelShowName for
    // the combined value affects only imageView19. Example: hasAdultTerms true and showName true
    // give VISIBLE, while hasAdultTerms false gives GONE whatever showName is.
    if ((dirtyFlags & 0x71L) != 0) {

            // read ParentalUtils.hasAdultTerms(model.name) ? model.showName : false
            modelShowName = ((modelNameParentalUtilsHasAdultTerms) ? (modelShowName) : (false));
        if((dirtyFlags & 0x71L) != 0) {
            if(modelShowName) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }


            // read ParentalUtils.hasAdultTerms(model.name) ? model.showName : false ? View.VISIBLE : View.GONE
            imageView19Visibility = ((modelShowName) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x43L) != 0) {

        // Converters.convertColorToDrawable wraps the int in a ColorDrawable. Because 0x43 lies
        // within 0x4f, changeDrawableOnFocus always runs right after this call with the same icon
        // value.
        this.icon.setImageDrawable(androidx.databinding.adapters.Converters.convertColorToDrawable(modelIcon));
    }
    if ((dirtyFlags & 0x4fL) != 0) {

        br.com.fenvitia.jshtv.utils.BindingUtils.changeDrawableOnFocus(this.icon, modelFocused, modelIconFocused, modelIcon);
    }
    if ((dirtyFlags & 0x71L) != 0) {

        this.imageView19.setVisibility(imageView19Visibility);
    }
    if ((dirtyFlags & 0x40L) != 0) {

        // Installed only on the initial bind. The listener reads mModel at click time, so it needs
        // no reinstalling when the model changes.
        this.relativeLayout.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0x51L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, modelName);
    }
    if ((dirtyFlags & 0x45L) != 0) {

        this.text.setTextColor(textViewAndroidColorWhiteTextViewTextColorColorMenuFocus);
        // The colour and the selected state come from the same focused value: color_menu_focus
        // when it is true and white otherwise.
        br.com.fenvitia.jshtv.utils.BindingUtils.setViewSelected(this.text, modelFocused);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        this.text.setVisibility(textViewVisibility);
    }
  }
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // model != null
    boolean modelJavaLangObjectNull = false;
    // model
    br.com.fenvitia.jshtv.models.adapters.ItemMenuPlayerModel model = mModel;



    // mCallback5, created with id 1, is the only callback here, so sourceId needs no test. A click
    // with no model set does nothing.
    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {

        model.menuClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): model.icon
      flag 2 (0x4L): model.focused
      flag 3 (0x8L): model.iconFocused
      flag 4 (0x10L): model.name
      flag 5 (0x20L): model.showName
      flag 6 (0x40L): initial binding
      flag 7 (0x80L): ParentalUtils.hasAdultTerms(model.name) is false
      flag 8 (0x100L): ParentalUtils.hasAdultTerms(model.name) is true
      flag 9 (0x200L): model.showName is false
      flag 10 (0x400L): model.showName is true
      flag 11 (0x800L): ParentalUtils.hasAdultTerms(model.name) ? model.showName : false is false
      flag 12 (0x1000L): ParentalUtils.hasAdultTerms(model.name) ? model.showName : false is true
      flag 13 (0x2000L): model.focused is false
      flag 14 (0x4000L): model.focused is true
    flag mapping end*/
}
