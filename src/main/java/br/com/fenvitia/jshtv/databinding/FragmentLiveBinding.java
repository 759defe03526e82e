/*
 * Holds final references to the sixteen views of the fragment_live layout, among them an
 * ExoPlayerView and a VerticalGridView, plus a bindable LiveFragmentModel slot. A concrete
 * subclass must implement setModel and fill mModel. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_live, and the overloads without a
 * component use DataBindingUtil's default component.
 */
package br.com.fenvitia.jshtv.databinding;

import a.b.iptvplayerbase.exoplayer.views.ExoPlayerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.models.fragments.LiveFragmentModel;

public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView fullscreenBtn;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout listChannelBottom;

  @NonNull
  public final VerticalGridView listChannels;

  @NonNull
  public final LinearLayout listChannelsTop;

  @NonNull
  public final ConstraintLayout miniPlayer;

  @NonNull
  public final ExoPlayerView player;

  @NonNull
  public final LinearLayout playerBox;

  @NonNull
  public final LinearLayout playerLabel;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  /**
   * Written only by the subclass's setModel and returned as-is by getModel. It is null until a
   * model is set.
   */
  @Bindable
  protected LiveFragmentModel mModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   * The views are stored exactly as passed, with no null checks.
   */
  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView fullscreenBtn, Guideline guideline2,
      ImageView imageView8, ImageView imageView9, LinearLayout linearLayout,
      LinearLayout listChannelBottom, VerticalGridView listChannels, LinearLayout listChannelsTop,
      ConstraintLayout miniPlayer, ExoPlayerView player, LinearLayout playerBox,
      LinearLayout playerLabel, TextView textView10, TextView textView3, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.fullscreenBtn = fullscreenBtn;
    this.guideline2 = guideline2;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.linearLayout = linearLayout;
    this.listChannelBottom = listChannelBottom;
    this.listChannels = listChannels;
    this.listChannelsTop = listChannelsTop;
    this.miniPlayer = miniPlayer;
    this.player = player;
    this.playerBox = playerBox;
    this.playerLabel = playerLabel;
    this.textView10 = textView10;
    this.textView3 = textView3;
    this.textView5 = textView5;
  }

  public abstract void setModel(@Nullable LiveFragmentModel model);

  @Nullable
  public LiveFragmentModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root parent only supplies layout params unless attachToRoot is true, in which case the
    // inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached and has no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout unattached, with the given binding component passed as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_live layout, because binding is
   * resolved against that layout id.
   */
  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view with the given binding component, passed as an Object.
   */
  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }
}
