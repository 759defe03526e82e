/*
 * Declares the view fields of the item_epg_list_player layout, the model slot and static
 * factories. The inflate overloads inflate that layout, and bind wraps a view already inflated
 * from it. Each returns a subclass that fills the fields and implements setModel. Overloads
 * without a component argument pass DataBindingUtil's default component.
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

public abstract class ItemEpgListPlayerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView16;
    @NonNull
    public final android.widget.ImageView imageView17;
    @NonNull
    public final android.widget.TextView textView15;
    @NonNull
    public final android.widget.TextView textView16;
    @Bindable
    protected br.com.fenvitia.jshtv.models.adapters.ItemEpgListPlayerModel mModel;

    /**
     * _localFieldCount tells the base class how many observed objects the subclass tracks; the
     * views arrive already cast.
     */
    protected ItemEpgListPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView16
        , android.widget.ImageView imageView17
        , android.widget.TextView textView15
        , android.widget.TextView textView16
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
        this.textView15 = textView15;
        this.textView16 = textView16;
    }
    public abstract void setModel(@Nullable br.com.fenvitia.jshtv.models.adapters.ItemEpgListPlayerModel Model);
    @Nullable
    public br.com.fenvitia.jshtv.models.adapters.ItemEpgListPlayerModel getModel() {
        return mModel;
    }
    @NonNull
    public static ItemEpgListPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEpgListPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemEpgListPlayerBinding>inflateInternal(inflater, R.layout.item_epg_list_player, root, attachToRoot, component);
    }
    @NonNull
    public static ItemEpgListPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEpgListPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemEpgListPlayerBinding>inflateInternal(inflater, R.layout.item_epg_list_player, null, false, component);
    }
    /**
     * The view must be the root of an inflated item_epg_list_player layout.
     */
    public static ItemEpgListPlayerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEpgListPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemEpgListPlayerBinding)bind(component, view, R.layout.item_epg_list_player);
    }
}
