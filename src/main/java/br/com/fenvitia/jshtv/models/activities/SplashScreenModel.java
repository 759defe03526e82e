/*
 * Splash screen state: a bound status text that notifies the layout on change, and a fixed list of
 * sixteen loading-animation frames.
 */
package br.com.fenvitia.jshtv.models.activities;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;

public class SplashScreenModel extends BaseObservable {
    /**
     * Starts as an empty string rather than null, so the bound text is blank until the first
     * setStatus.
     */
    private String status = "";
    /**
     * Drawable ids in frame order. This public array sends no change notification, so later edits
     * do not reach the layout by themselves.
     */
    public int[] animationImages = {
            R.drawable.img_welcome_loading1,
            R.drawable.img_welcome_loading2,
            R.drawable.img_welcome_loading3,
            R.drawable.img_welcome_loading4,
            R.drawable.img_welcome_loading5,
            R.drawable.img_welcome_loading6,
            R.drawable.img_welcome_loading7,
            R.drawable.img_welcome_loading8,
            R.drawable.img_welcome_loading9,
            R.drawable.img_welcome_loading10,
            R.drawable.img_welcome_loading11,
            R.drawable.img_welcome_loading12,
            R.drawable.img_welcome_loading13,
            R.drawable.img_welcome_loading14,
            R.drawable.img_welcome_loading15,
            R.drawable.img_welcome_loading16,
    };

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }



}
