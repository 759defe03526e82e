/*
 * Holds bindable title, icon and stream id values for the tiles of a series screen, along with
 * that screen's binding. Setters store the value and notify data binding through the matching BR
 * id. Tiles are numbered 1, 2, 4, 5 and 6, with no tile 3 fields. The static onFocus links focus
 * on a tile tagged "tile1" to the slideshow's auto cycling and gives every tile the shared focus
 * expansion.
 */
package br.com.fenvitia.jshtv.models.fragments;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.databinding.FragmentSeriesBinding;
import br.com.fenvitia.jshtv.utils.TileFocus;

public class SeriesFragmentModel extends BaseObservable {

    /**
     * Stored by the constructor; no method in this class reads it.
     */
    private Context mContext;
    private FragmentSeriesBinding mBinding;

    /**
     * Strings stay null and stream ids stay 0 until their setters run.
     */
    private String titleTile1;
    private String iconTile1;
    private int streamIdTile1;

    private String titleTile2;
    private String iconTile2;
    private int streamIdTile2;

    private String titleTile4;
    private String iconTile4;
    private int streamIdTile4;

    private String titleTile5;
    private String iconTile5;
    private int streamIdTile5;

    private String titleTile6;
    private String iconTile6;
    private int streamIdTile6;

    public SeriesFragmentModel(Context context, FragmentSeriesBinding binding) {
        this.mContext = context;
        this.mBinding = binding;
    }

    /**
     * The lambda captures the binding passed in, so a later setBinding on a model does not change
     * the slideshow that already installed listeners control.
     */
    public static void onFocus(View v, FragmentSeriesBinding mBinding) {
        v.setOnFocusChangeListener((v1, hasFocus) -> {
            // Views without a tag skip the slideshow handling; equals on the tag only matches a
            // tag equal to the string "tile1".
            if (v1.getTag() != null) {
                if (v1.getTag().equals("tile1")) {
                    // While tile 1 has focus the slideshow stays still, and leaving it restarts
                    // auto cycling.
                    if (hasFocus) {
                        mBinding.slideshow.stopAutoCycle();
                    } else {
                        mBinding.slideshow.startAutoCycle();
                    }
                }
            }
            // Runs for each view whether or not it is tile 1, after any slideshow change.
            TileFocus.expand(v1, hasFocus);
        });
    }

    /**
     * Tile 1 accessors; the other tiles below repeat the same pattern with their own BR ids.
     */
    @Bindable
    public String getTitleTile1() {
        return titleTile1;
    }

    public void setTitleTile1(String titleTile1) {
        this.titleTile1 = titleTile1;
        notifyPropertyChanged(BR.titleTile1);
    }

    @Bindable
    public String getIconTile1() {
        return iconTile1;
    }

    public void setIconTile1(String iconTile1) {
        this.iconTile1 = iconTile1;
        notifyPropertyChanged(BR.iconTile1);
    }

    @Bindable
    public int getStreamIdTile1() {
        return streamIdTile1;
    }

    public void setStreamIdTile1(int streamIdTile1) {
        this.streamIdTile1 = streamIdTile1;
        notifyPropertyChanged(BR.streamIdTile1);
    }

    @Bindable
    public String getTitleTile2() {
        return titleTile2;
    }

    public void setTitleTile2(String titleTile2) {
        this.titleTile2 = titleTile2;
        notifyPropertyChanged(BR.titleTile2);
    }

    @Bindable
    public String getIconTile2() {
        return iconTile2;
    }

    public void setIconTile2(String iconTile2) {
        this.iconTile2 = iconTile2;
        notifyPropertyChanged(BR.iconTile2);
    }

    @Bindable
    public int getStreamIdTile2() {
        return streamIdTile2;
    }

    public void setStreamIdTile2(int streamIdTile2) {
        this.streamIdTile2 = streamIdTile2;
        notifyPropertyChanged(BR.streamIdTile2);
    }

    /**
     * Tile 4 follows tile 2 because there are no tile 3 fields.
     */
    @Bindable
    public String getTitleTile4() {
        return titleTile4;
    }

    public void setTitleTile4(String titleTile4) {
        this.titleTile4 = titleTile4;
        notifyPropertyChanged(BR.titleTile4);
    }

    @Bindable
    public String getIconTile4() {
        return iconTile4;
    }

    public void setIconTile4(String iconTile4) {
        this.iconTile4 = iconTile4;
        notifyPropertyChanged(BR.iconTile4);
    }

    @Bindable
    public int getStreamIdTile4() {
        return streamIdTile4;
    }

    public void setStreamIdTile4(int streamIdTile4) {
        this.streamIdTile4 = streamIdTile4;
        notifyPropertyChanged(BR.streamIdTile4);
    }

    @Bindable
    public String getTitleTile5() {
        return titleTile5;
    }

    public void setTitleTile5(String titleTile5) {
        this.titleTile5 = titleTile5;
        notifyPropertyChanged(BR.titleTile5);
    }

    @Bindable
    public String getIconTile5() {
        return iconTile5;
    }

    public void setIconTile5(String iconTile5) {
        this.iconTile5 = iconTile5;
        notifyPropertyChanged(BR.iconTile5);
    }

    @Bindable
    public int getStreamIdTile5() {
        return streamIdTile5;
    }

    public void setStreamIdTile5(int streamIdTile5) {
        this.streamIdTile5 = streamIdTile5;
        notifyPropertyChanged(BR.streamIdTile5);
    }

    @Bindable
    public String getTitleTile6() {
        return titleTile6;
    }

    public void setTitleTile6(String titleTile6) {
        this.titleTile6 = titleTile6;
        notifyPropertyChanged(BR.titleTile6);
    }

    @Bindable
    public String getIconTile6() {
        return iconTile6;
    }

    public void setIconTile6(String iconTile6) {
        this.iconTile6 = iconTile6;
        notifyPropertyChanged(BR.iconTile6);
    }

    @Bindable
    public int getStreamIdTile6() {
        return streamIdTile6;
    }

    /**
     * Notifies even when the id is unchanged, so bindings always re-read it.
     */
    public void setStreamIdTile6(int streamIdTile6) {
        this.streamIdTile6 = streamIdTile6;
        notifyPropertyChanged(BR.streamIdTile6);
    }

    public FragmentSeriesBinding getBinding() {
        return mBinding;
    }

    /**
     * Replaces the stored binding only; listeners already set by onFocus keep the binding they
     * captured.
     */
    public void setBinding(FragmentSeriesBinding binding) {
        this.mBinding = binding;
    }
}
