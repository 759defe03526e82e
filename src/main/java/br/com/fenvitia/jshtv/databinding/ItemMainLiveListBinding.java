/*
 * Declares the view fields of the item_main_live_list layout, the model slot and static factories.
 * inflate creates the layout and bind wraps a view already inflated from it. Each returns a
 * subclass that fills the fields and implements setModel. Overloads without a component use
 * DataBindingUtil's default component.
 */
package br.com.fenvitia.jshtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.R;

public abstract class ItemMainLiveListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.ImageView imageView10;
    @NonNull
    public final android.widget.TextView textView2;
    @Bindable
    protected br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel mModel;

    /**
     * _localFieldCount is the number of observed objects the subclass tracks.
     */
    protected ItemMainLiveListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.ImageView imageView10
        , android.widget.TextView textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.imageView10 = imageView10;
        this.textView2 = textView2;
    }
    public abstract void setModel(@Nullable br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel Model);
    @Nullable
    public br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel getModel() {
        return mModel;
    }
    @NonNull
    public static ItemMainLiveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMainLiveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemMainLiveListBinding>inflateInternal(inflater, R.layout.item_main_live_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMainLiveListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMainLiveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemMainLiveListBinding>inflateInternal(inflater, R.layout.item_main_live_list, null, false, component);
    }
    /**
     * The view must be the root of an inflated item_main_live_list layout.
     */
    public static ItemMainLiveListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainLiveListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMainLiveListBinding)bind(component, view, R.layout.item_main_live_list);
    }
}
