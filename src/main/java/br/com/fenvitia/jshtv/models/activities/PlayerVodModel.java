/*
 * Observable state for the VOD player: a title and a buffering flag bound to the layout, with
 * aspect and subtitle clicks passed to the PlayerVodListener.
 */
package br.com.fenvitia.jshtv.models.activities;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.interfaces.PlayerVodListener;

public class PlayerVodModel extends BaseObservable {

    private String title;
    private PlayerVodListener listener;
    private boolean isBuffering = false;

    public PlayerVodModel(PlayerVodListener listener){
        this.listener = listener;

    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // The fully qualified BR is the same class as the imported one.
        notifyPropertyChanged(br.com.fenvitia.jshtv.BR.title);
    }

    @Bindable
    public boolean isBuffering() {
        return this.isBuffering;
    }

    public void setBuffering(boolean buffering) {
        this.isBuffering = buffering;
        notifyPropertyChanged(BR.buffering);
    }

    /**
     * Only forwards the click to the listener; no state here changes, and the same holds for
     * subtitleClicked.
     */
    public void aspectClicked(){
        listener.aspectClicked();
    }
    public void subtitleClicked(){
        listener.subtitlesClicked();
    }
}
