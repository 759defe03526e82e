/*
 * Holds one entry of the player menu as a data-binding model: a name, resource ids for the normal
 * and focused icons, and flags for showing the name, marking a channel category and focus. Each
 * setter raises a change notice through its BR id so bound views refresh. A click is passed to a
 * LiveFullscreenListener given at construction, and no setter exists to replace it later.
 */
package br.com.fenvitia.jshtv.models.adapters;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.interfaces.LiveFullscreenListener;

public class ItemMenuPlayerModel extends BaseObservable {
    private int icon;
    private int iconFocused;
    private String name;
    private boolean showName = false;
    private boolean isCategoryChannel = false;
    private boolean focused = false;
    /**
     * Set only by the constructors, and menuClick calls it without a null check.
     */
    private transient LiveFullscreenListener mListener;

    /**
     * showName always starts false in both constructors, so the name is hidden until
     * setShowName(true) is called.
     */
    public ItemMenuPlayerModel(LiveFullscreenListener listener, int icon, int iconFocused, String name, boolean isCatChannel, boolean isFoc){
        this.icon = icon;
        this.iconFocused = iconFocused;
        this.name = name;
        this.showName = false;
        this.isCategoryChannel = isCatChannel;
        this.focused = isFoc;
        this.mListener = listener;
    }

    /**
     * Leaves icon and iconFocused at 0, and on Android 0 is not a valid resource id.
     */
    public ItemMenuPlayerModel(LiveFullscreenListener listener,String name, boolean isCatChannel,boolean isFoc){
        this.name = name;
        this.showName = false;
        this.isCategoryChannel = isCatChannel;
        this.focused = isFoc;
        this.mListener = listener;
    }

    @Bindable
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
        this.notifyPropertyChanged(BR.icon);
    }

    @Bindable
    public int getIconFocused() {
        return iconFocused;
    }

    public void setIconFocused(int iconFocused) {
        this.iconFocused = iconFocused;
        this.notifyPropertyChanged(BR.iconFocused);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        this.notifyPropertyChanged(BR.name);
    }

    @Bindable
    public boolean isShowName(){
        return showName;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
        this.notifyPropertyChanged(BR.showName);
    }

    @Bindable
    public boolean isCategoryChannel() {
        return isCategoryChannel;
    }

    public void setCategoryChannel(boolean categoryChannel) {
        isCategoryChannel = categoryChannel;
        this.notifyPropertyChanged(BR.categoryChannel);
    }

    @Bindable
    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        this.notifyPropertyChanged(BR.focused);
    }

    /**
     * Passes only the name, so the listener tells entries apart by name and cannot distinguish two
     * entries that share a name.
     */
    public void menuClick(){
        this.mListener.menuClicked(this.name);
    }
}
