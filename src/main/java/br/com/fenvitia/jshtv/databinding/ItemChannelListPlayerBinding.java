/*
 * Declares the typed holder for the R.layout.item_channel_list_player layout, exposing seven views
 * as @NonNull final fields plus a protected @Bindable mModel of type ItemChannelListPlayerModel.
 * The static inflate and bind methods pass that layout id to ViewDataBinding and cast the result.
 * A subclass supplies the views through the protected constructor and implements setModel, and
 * getModel returns the last model stored, or null.
 */
package br.com.fenvitia.jshtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;

public abstract class ItemChannelListPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelNumber;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final View view;

  @Bindable
  protected ItemChannelListPlayerModel mModel;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding and sets how many observed slots the
   * subclass may register. The views arrive already found in the inflated layout.
   */
  protected ItemChannelListPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channelNumber, ImageView imageView13, ImageView imageView14, ImageView liveIcon,
      TextView textView13, TextView textView14, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelNumber = channelNumber;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.liveIcon = liveIcon;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.view = view;
  }

  public abstract void setModel(@Nullable ItemChannelListPlayerModel model);

  @Nullable
  public ItemChannelListPlayerModel getModel() {
    return mModel;
  }

  /**
   * Fills in DataBindingUtil's default component; the layout is inflated under root and attached
   * only when attachToRoot is true.
   */
  @NonNull
  public static ItemChannelListPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChannelListPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChannelListPlayerBinding>inflateInternal(inflater, R.layout.item_channel_list_player, root, attachToRoot, component);
  }

  /**
   * The parentless overloads inflate with a null parent and attachToRoot false, so the returned
   * root is not added to any ViewGroup.
   */
  @NonNull
  public static ItemChannelListPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChannelListPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChannelListPlayerBinding>inflateInternal(inflater, R.layout.item_channel_list_player, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating a new one, using the default component, and casts
   * the result to this type.
   */
  public static ItemChannelListPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelListPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChannelListPlayerBinding)bind(component, view, R.layout.item_channel_list_player);
  }
}
