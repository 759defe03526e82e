/*
 * Declares the typed view references and the model slot for the series screen layout, and leaves
 * the binding logic to a concrete subclass that implements setModel. The static inflate overloads
 * build the view tree from R.layout.fragment_series and return its binding, either detached or
 * under a parent. The bind overloads wrap a view that was already inflated from that layout.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that take one.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel;

import com.smarteist.autoimageslider.SliderView;

public abstract class FragmentSeriesBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final SliderView slideshow;

  @NonNull
  public final ConstraintLayout tile1;

  @NonNull
  public final ImageView tile1Image;

  @NonNull
  public final TextView tile1Label;

  @NonNull
  public final ConstraintLayout tile2;

  @NonNull
  public final ImageView tile2Image;

  @NonNull
  public final TextView tile2Label;

  @NonNull
  public final ConstraintLayout tile3;

  @NonNull
  public final ConstraintLayout tile4;

  @NonNull
  public final ImageView tile4Image;

  @NonNull
  public final TextView tile4Label;

  @NonNull
  public final ConstraintLayout tile5;

  @NonNull
  public final ImageView tile5Image;

  @NonNull
  public final TextView tile5Label;

  @NonNull
  public final ConstraintLayout tile6;

  @NonNull
  public final ImageView tile6Image;

  @NonNull
  public final TextView tile6Label;

  @NonNull
  public final ConstraintLayout tile7;

  @NonNull
  public final ImageView tile7Image;

  @NonNull
  public final TextView tile7Label;

  @Bindable
  protected SeriesFragmentModel mModel;

  /**
   * The views arrive already resolved from the layout, and each field is final and non-null, so
   * they stay fixed for the binding's lifetime.
   */
  protected FragmentSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline6, Guideline guideline7, Guideline guideline8, SliderView slideshow,
      ConstraintLayout tile1, ImageView tile1Image, TextView tile1Label, ConstraintLayout tile2,
      ImageView tile2Image, TextView tile2Label, ConstraintLayout tile3, ConstraintLayout tile4,
      ImageView tile4Image, TextView tile4Label, ConstraintLayout tile5, ImageView tile5Image,
      TextView tile5Label, ConstraintLayout tile6, ImageView tile6Image, TextView tile6Label,
      ConstraintLayout tile7, ImageView tile7Image, TextView tile7Label) {
    // _localFieldCount is the number of observable fields the subclass may register; it is passed
    // on to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.slideshow = slideshow;
    this.tile1 = tile1;
    this.tile1Image = tile1Image;
    this.tile1Label = tile1Label;
    this.tile2 = tile2;
    this.tile2Image = tile2Image;
    this.tile2Label = tile2Label;
    this.tile3 = tile3;
    this.tile4 = tile4;
    this.tile4Image = tile4Image;
    this.tile4Label = tile4Label;
    this.tile5 = tile5;
    this.tile5Image = tile5Image;
    this.tile5Label = tile5Label;
    this.tile6 = tile6;
    this.tile6Image = tile6Image;
    this.tile6Label = tile6Label;
    this.tile7 = tile7;
    this.tile7Image = tile7Image;
    this.tile7Label = tile7Label;
  }

  /**
   * Each concrete binding decides how a new model is registered and which views it marks for
   * rebinding.
   */
  public abstract void setModel(@Nullable SeriesFragmentModel Model);

  @Nullable
  public SeriesFragmentModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * the layout parameters.
   */
  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSeriesBinding>inflateInternal(inflater, R.layout.fragment_series, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view gets no layout
    // parameters from a container.
    return ViewDataBinding.<FragmentSeriesBinding>inflateInternal(inflater, R.layout.fragment_series, null, false, component);
  }

  /**
   * Uses the default component, so custom binding adapters come from whatever DataBindingUtil has
   * set globally.
   */
  public static FragmentSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSeriesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view expected to be the root of fragment_series; the cast relies
    // on that layout id belonging to this class.
    return (FragmentSeriesBinding)bind(component, view, R.layout.fragment_series);
  }
}
