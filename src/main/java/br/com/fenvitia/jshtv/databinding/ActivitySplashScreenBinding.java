/*
 * Abstract binding for the splash screen layout: it exposes the layout's image and text views as
 * final fields and holds the SplashScreenModel the layout reads. The static inflate overloads
 * build a binding by inflating activity_splash_screen, and bind wraps a view already inflated from
 * it; the overloads without a component pass DataBindingUtil's default component. Subclasses
 * implement setModel, which stores the model and schedules a rebind.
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

import br.com.fenvitia.jshtv.models.activities.SplashScreenModel;

public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView17;
    @NonNull
    public final TextView textView17;
    /**
     * Written by the subclass's setModel and returned by getModel; it stays null until a model is
     * set.
     */
    @Bindable
    protected SplashScreenModel mModel;

    protected ActivitySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView17, TextView textView17) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView17 = imageView17;
        this.textView17 = textView17;
    }

    public abstract void setModel(@Nullable SplashScreenModel model);

    @Nullable
    public SplashScreenModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component so that callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, LayoutInflater uses root only to build
        // layout params, and the returned root view has no parent.
        return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, br.com.fenvitia.jshtv.R.layout.activity_splash_screen, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and attachToRoot false leave the inflated view detached, so its layout
        // params come only from the layout file.
        return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, br.com.fenvitia.jshtv.R.layout.activity_splash_screen, null, false, component);
    }
    @NonNull
    public static ActivitySplashScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashScreenBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for a view inflated from activity_splash_screen, because the layout
        // id chooses which binding class is built.
        return (ActivitySplashScreenBinding)bind(component, view, br.com.fenvitia.jshtv.R.layout.activity_splash_screen);
    }
}
