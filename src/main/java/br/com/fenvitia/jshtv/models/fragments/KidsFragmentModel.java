/*
 * Holds bindable title, icon URL string and stream id values for the tiles of a kids screen, plus
 * the binding of that screen. Each setter stores its value and calls notifyPropertyChanged with
 * the BR id generated from the matching @Bindable getter, so bound views refresh. Tiles are
 * numbered 1 to 4, 6, 7 and 8, with no tile 5 fields. The static onFocus is wired per view to give
 * tiles a focus expansion effect.
 */
package br.com.fenvitia.jshtv.models.fragments;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.databinding.FragmentKidsBinding;
import br.com.fenvitia.jshtv.utils.TileFocus;

public class KidsFragmentModel extends BaseObservable {

    /**
     * Stored by the constructor; nothing else in this class reads it.
     */
    private Context mContext;
    /**
     * Returned by getBinding so callers can reach the screen's views through the model.
     */
    private FragmentKidsBinding mBinding;

    /**
     * Each tile has three values; strings stay null and stream ids stay 0 until their setters run.
     */
    private String titleTile1;
    private String iconTile1;
    private int streamIdTile1;

    private String titleTile2;
    private String iconTile2;
    private int streamIdTile2;

    private String titleTile3;
    private String iconTile3;
    private int streamIdTile3;

    private String titleTile4;
    private String iconTile4;
    private int streamIdTile4;

    /**
     * Tile 7 and tile 8 are declared before tile 6; the order has no effect on binding.
     */
    private String titleTile7;
    private String iconTile7;
    private int streamIdTile7;

    private String titleTile8;
    private String iconTile8;
    private int streamIdTile8;

    private String titleTile6;
    private String iconTile6;
    private int streamIdTile6;

    public KidsFragmentModel(Context mContext, FragmentKidsBinding mBinding) {
        this.mContext = mContext;
        this.mBinding = mBinding;
    }

    public FragmentKidsBinding getBinding() {
        return this.mBinding;
    }

    /**
     * Installs one focus listener that calls TileFocus.expand with the view and its focus state on
     * each change; setting it replaces any earlier focus listener on the view. The binding
     * argument is not used by the listener.
     */
    public static void onFocus(View v, FragmentKidsBinding mBinding) {
        v.setOnFocusChangeListener((v1, hasFocus) -> TileFocus.expand(v1, hasFocus));
    }

    /**
     * Tile 1 accessors; the same getter and setter pattern repeats for every other tile below.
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

    /**
     * The setter sends a notification even when the new id equals the old one.
     */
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

    @Bindable
    public String getTitleTile3() {
        return titleTile3;
    }

    public void setTitleTile3(String titleTile3) {
        this.titleTile3 = titleTile3;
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

    /**
     * Tile 7 accessors follow tile 4 directly because there is no tile 5.
     */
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

    /**
     * Tile 6 accessors come last, matching the field order; their BR ids are shared names, so
     * another model with a titleTile6 property uses the same id.
     */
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
}
