/*
 * Keeps observable title, icon and stream-id properties for tiles 3 to 8, each setter assigning
 * its field and then notifying data binding through the generated BR id so bound views re-read the
 * getter. The static onFocus helper attaches a focus listener to a tile view. Focusing the view
 * tagged "tile1" stops the slideshow's auto cycle in the given binding, and leaving it restarts
 * the cycle. Every view is passed to TileFocus.expand with its focus state.
 */
package br.com.fenvitia.jshtv.models.fragments;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.databinding.FragmentVodBinding;
import br.com.fenvitia.jshtv.utils.TileFocus;

public class VodFragmentModel extends BaseObservable {
    /**
     * Only tiles 3 to 8 have properties; tile 1 is referenced solely by its tag in onFocus.
     * Strings start as null and stream ids as 0.
     */
    private String titleTile3;
    private String iconTile3;
    private int streamIdTile3;
    private String titleTile4;
    private String iconTile4;
    private int streamIdTile4;
    private String titleTile5;
    private String iconTile5;
    private int streamIdTile5;
    private String titleTile6;
    private String iconTile6;
    private int streamIdTile6;
    private String titleTile7;
    private String iconTile7;
    private int streamIdTile7;
    private String titleTile8;
    private String iconTile8;
    private int streamIdTile8;
    /**
     * Set once in the constructor; there is no setter, so getBinding always returns the
     * constructor argument.
     */
    private FragmentVodBinding mBinding;
    private Context mContext;

    /**
     * Stores the context and binding only; no property is initialised, so getters return null or 0
     * until the matching setter is called.
     */
    public VodFragmentModel(Context context, FragmentVodBinding binding) {
        this.mContext = context;
        this.mBinding = binding;
    }

    @Bindable
    public String getTitleTile3() {
        return titleTile3;
    }

    public void setTitleTile3(String titleTile3) {
        this.titleTile3 = titleTile3;
        // Notifying after assignment lets the bound view read the new title; each setter below
        // follows the same order and notifies even when the value is unchanged.
        notifyPropertyChanged(BR.titleTile3);
    }

    @Bindable
    public String getIconTile3() {
        return iconTile3;
    }

    public void setIconTile3(String iconTile3) {
        this.iconTile3 = iconTile3;
        notifyPropertyChanged(BR.iconTile3);
    }

    @Bindable
    public int getStreamIdTile3() {
        return streamIdTile3;
    }

    /**
     * Stream ids are plain ints with no range check, so any value, including negatives, is stored
     * and published.
     */
    public void setStreamIdTile3(int streamIdTile3) {
        this.streamIdTile3 = streamIdTile3;
        notifyPropertyChanged(BR.streamIdTile3);
    }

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

    public void setStreamIdTile6(int streamIdTile6) {
        this.streamIdTile6 = streamIdTile6;
        notifyPropertyChanged(BR.streamIdTile6);
    }

    @Bindable
    public String getTitleTile7() {
        return titleTile7;
    }

    public void setTitleTile7(String titleTile7) {
        this.titleTile7 = titleTile7;
        notifyPropertyChanged(BR.titleTile7);
    }

    @Bindable
    public String getIconTile7() {
        return iconTile7;
    }

    public void setIconTile7(String iconTile7) {
        this.iconTile7 = iconTile7;
        notifyPropertyChanged(BR.iconTile7);
    }

    @Bindable
    public int getStreamIdTile7() {
        return streamIdTile7;
    }

    public void setStreamIdTile7(int streamIdTile7) {
        this.streamIdTile7 = streamIdTile7;
        notifyPropertyChanged(BR.streamIdTile7);
    }

    @Bindable
    public String getTitleTile8() {
        return titleTile8;
    }

    public void setTitleTile8(String titleTile8) {
        this.titleTile8 = titleTile8;
        notifyPropertyChanged(BR.titleTile8);
    }

    @Bindable
    public String getIconTile8() {
        return iconTile8;
    }

    public void setIconTile8(String iconTile8) {
        this.iconTile8 = iconTile8;
        notifyPropertyChanged(BR.iconTile8);
    }

    @Bindable
    public int getStreamIdTile8() {
        return streamIdTile8;
    }

    public void setStreamIdTile8(int streamIdTile8) {
        this.streamIdTile8 = streamIdTile8;
        notifyPropertyChanged(BR.streamIdTile8);
    }

    public FragmentVodBinding getBinding() {
        return mBinding;
    }

    /**
     * Each call replaces the view's existing focus listener; the binding is passed in rather than
     * read from mBinding, so the method works from a static context.
     */
    public static void onFocus(View view, FragmentVodBinding b) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            // Guards against untagged views before comparing; here only a tag equal to the String
            // "tile1" controls the slideshow, unlike "tile10" in the soap fragment model.
            if (v.getTag() != null && v.getTag().equals("tile1")) {
                if (hasFocus) {
                    // Focus pauses automatic cycling and losing focus resumes it, so the slideshow
                    // stays still while that tile holds focus.
                    b.slideshow.stopAutoCycle();
                } else {
                    b.slideshow.startAutoCycle();
                }
            }
            // Called for every tile after the slideshow step, on both focus gain and loss, so
            // TileFocus sees each transition.
            TileFocus.expand(v, hasFocus);
        });
    }
}
