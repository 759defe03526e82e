/*
 * Binds the item_menu_player layout to an ItemMenuPlayerModel. The four views are captured once at
 * construction and kept in final fields, and the model is held in mModel for a subclass to fill
 * through setModel. Every inflate and bind overload ends in the ViewDataBinding helpers with
 * R.layout.item_menu_player. The overloads without a component pass DataBindingUtil's default
 * component.
 */
package br.com.fenvitia.jshtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.models.adapters.ItemMenuPlayerModel;

public abstract class ItemMenuPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView text;

  /**
   * Written only by the subclass's setModel. getModel returns it, so it is null until a model has
   * been set.
   */
  @Bindable
  protected ItemMenuPlayerModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register. The view
   * arguments must already be the views found in the inflated layout.
   */
  protected ItemMenuPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView imageView19, ConstraintLayout relativeLayout, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.imageView19 = imageView19;
    this.relativeLayout = relativeLayout;
    this.text = text;
  }

  public abstract void setModel(@Nullable ItemMenuPlayerModel model);

  @Nullable
  public ItemMenuPlayerModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemMenuPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMenuPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemMenuPlayerBinding>inflateInternal(inflater, R.layout.item_menu_player, root, attachToParent, component);
  }

  @NonNull
  public static ItemMenuPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMenuPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false gives a detached root, so the caller must add it to
    // a container itself.
    return ViewDataBinding.<ItemMenuPlayerBinding>inflateInternal(inflater, R.layout.item_menu_player, null, false, component);
  }

  public static ItemMenuPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMenuPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_menu_player, since the helper chooses
    // the binding by that layout id.
    return (ItemMenuPlayerBinding)bind(component, view, R.layout.item_menu_player);
  }
}
