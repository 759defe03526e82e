/*
 * Holds typed references to the views of the activity_main layout and the MainActivityModel bound
 * to them, and offers the static ways to create such a binding. The inflate overloads inflate
 * R.layout.activity_main through ViewDataBinding.inflateInternal. The bind overloads attach to a
 * view tree that already exists. In both cases the concrete subclass fills the final view fields
 * once, through the protected constructor. The model is stored in mModel by the subclass's
 * setModel, and getModel reads it back, so callers reach views and model through one object for as
 * long as it lives.
 */
package br.com.fenvitia.jshtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.models.activities.MainActivityModel;
import br.com.fenvitia.jshtv.views.JsTextClock;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appInfoBg;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final JsTextClock jsTextClock;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout menuKidsBox;

  @NonNull
  public final TextView menuKidsTxt;

  @NonNull
  public final LinearLayout menuMoviesBox;

  @NonNull
  public final TextView menuMoviesTxt;

  @NonNull
  public final LinearLayout menuSeriesBox;

  @NonNull
  public final TextView menuSeriesTxt;

  @NonNull
  public final LinearLayout menuSoapBox;

  @NonNull
  public final TextView menuSoapTxt;

  @NonNull
  public final LinearLayout menuTvBox;

  @NonNull
  public final TextView menuTvTxt;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final LinearLayout whatsappBox;

  @NonNull
  public final AppCompatTextView whatsappTxt;

  @Bindable
  protected MainActivityModel mModel;

  /**
   * Receives each view already resolved from the layout, in the order of the parameter list;
   * _localFieldCount tells the base class how many observable objects the subclass may register.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appInfoBg, TextView appVersion, FrameLayout contentFrame, ImageView imageView,
      ImageView imageView12, ImageView imageView2, ImageView imageView3, ImageView imageView4,
      ImageView imageView5, ImageView imageView6, ImageView imageView7, JsTextClock jsTextClock,
      LinearLayout linearLayout2, LinearLayout linearLayout3, ConstraintLayout mainLayout,
      LinearLayout menuKidsBox, TextView menuKidsTxt, LinearLayout menuMoviesBox,
      TextView menuMoviesTxt, LinearLayout menuSeriesBox, TextView menuSeriesTxt,
      LinearLayout menuSoapBox, TextView menuSoapTxt, LinearLayout menuTvBox, TextView menuTvTxt,
      EditText search, TextView status, TextView textView, TextView textView4,
      LinearLayout whatsappBox, AppCompatTextView whatsappTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appInfoBg = appInfoBg;
    this.appVersion = appVersion;
    this.contentFrame = contentFrame;
    this.imageView = imageView;
    this.imageView12 = imageView12;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.jsTextClock = jsTextClock;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.mainLayout = mainLayout;
    this.menuKidsBox = menuKidsBox;
    this.menuKidsTxt = menuKidsTxt;
    this.menuMoviesBox = menuMoviesBox;
    this.menuMoviesTxt = menuMoviesTxt;
    this.menuSeriesBox = menuSeriesBox;
    this.menuSeriesTxt = menuSeriesTxt;
    this.menuSoapBox = menuSoapBox;
    this.menuSoapTxt = menuSoapTxt;
    this.menuTvBox = menuTvBox;
    this.menuTvTxt = menuTvTxt;
    this.search = search;
    this.status = status;
    this.textView = textView;
    this.textView4 = textView4;
    this.whatsappBox = whatsappBox;
    this.whatsappTxt = whatsappTxt;
  }

  /**
   * The implementation stores the model, moves its change observer to the new model and schedules
   * a rebind; with null, the bound values fall back to null strings, zero ids and false flags.
   */
  public abstract void setModel(@Nullable MainActivityModel model);

  @Nullable
  public MainActivityModel getModel() {
    return mModel;
  }

  /**
   * Uses the process-wide default binding component; with attachToRoot false the root only
   * supplies layout parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view takes no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_main; the cast in the overload below
   * assumes the view really comes from that layout.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
