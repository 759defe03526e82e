/*
 * Holds the bindable channel name and current programme text for a live mini player, and forwards
 * the fullscreen action to a listener given at construction.
 */
package br.com.fenvitia.jshtv.models.fragments;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.interfaces.LiveFragmentListener;

public class LiveFragmentModel extends BaseObservable {

    private LiveFragmentListener liveFragmentListener;
    private String channelActualName;
    private String actualProgramme;

    public LiveFragmentModel(LiveFragmentListener liveFragmentListener) {
        this.liveFragmentListener = liveFragmentListener;
    }

    /**
     * No null check, so a model built with a null listener throws here.
     */
    public void toggleFullscreen() {
        liveFragmentListener.openFullscreenLivePlayer();
    }

    @Bindable
    public String getChannelActualName() {
        return channelActualName;
    }

    public void setChannelActualName(String channelActualName) {
        this.channelActualName = channelActualName;
        notifyPropertyChanged(BR.channelActualName);
    }

    @Bindable
    public String getActualProgramme() {
        return actualProgramme;
    }

    public void setActualProgramme(String actualProgramme) {
        this.actualProgramme = actualProgramme;
        notifyPropertyChanged(BR.actualProgramme);
    }

    /**
     * Clears the programme first and then the channel name, sending one notification for each, so
     * bound text views fall back to their null handling.
     */
    public void restartChannelDataMiniPlayer() {
        setActualProgramme(null);
        setChannelActualName(null);
    }

}
