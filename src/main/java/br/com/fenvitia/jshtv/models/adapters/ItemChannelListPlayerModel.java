/*
 * Holds one channel row of the player's channel list as a data-binding model. Setters of bound
 * properties raise change notices through their BR ids so bound views refresh; the other fields
 * change without any notice. Gaining focus and clicks are passed on to a LiveFullscreenListener,
 * so setLiveFullscreenListener must be called before setHasFocus(true) or onClickChannel.
 * toItemMainLiveListModel builds the lighter list model and carries over only the shared display
 * fields.
 */
package br.com.fenvitia.jshtv.models.adapters;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.interfaces.LiveFullscreenListener;

import java.util.Date;

public class ItemChannelListPlayerModel extends BaseObservable {
    private int streamId;
    private boolean hasFocus;
    private boolean isPlayingNow;
    /**
     * Stays 0 when the no-argument constructor is used and setChannelNum is never called.
     */
    private int channelNum = 0;
    /**
     * Number of days that can be replayed; isHasTimeshift is true only when this is above 0.
     */
    private int daysTimeshift = 0;
    private String iconUrl;
    private String streamUrl;
    private String title;
    private String actualProgramme;
    /**
     * Bound value that starts at -1 until setFocusLeft is called.
     */
    private int focusLeft = -1;
    private String epgId;
    private String categoryName;
    private boolean isFavorite = false;
    private LiveFullscreenListener liveFullscreenListener;
    private int dbId;
    private Date endProgramme;
    private int categoryPosition;

    /**
     * Leaves every string, the listener and endProgramme null, and every number at its field
     * default.
     */
    public ItemChannelListPlayerModel(){}

    /**
     * Focus always starts false. dbId, endProgramme and the listener are not set here, so the
     * listener must be supplied afterwards.
     */
    public ItemChannelListPlayerModel(int streamId, int daysTimeshift, boolean isPlayingNow, int chnNum, String iconUrl, String streamUrl, String title, String actualProg, String epgId, String categoryName, int categoryPosition, boolean isFav) {
        this.streamId = streamId;
        this.daysTimeshift = daysTimeshift;
        this.hasFocus = false;
        this.isPlayingNow = isPlayingNow;
        this.channelNum = chnNum;
        this.iconUrl = iconUrl;
        this.streamUrl = streamUrl;
        this.title = title;
        this.actualProgramme = actualProg;
        this.epgId = epgId;
        this.categoryName = categoryName;
        this.categoryPosition = categoryPosition;
        this.isFavorite = isFav;
    }

    @Bindable
    public int getFocusLeft() {
        return focusLeft;
    }

    public void setFocusLeft(int focusLeft) {
        this.focusLeft = focusLeft;
        notifyPropertyChanged(BR.focusLeft);
    }

    public void setLiveFullscreenListener(LiveFullscreenListener liveFullscreenListener){
        this.liveFullscreenListener = liveFullscreenListener;
    }

    /**
     * The new model gets -1 as its stream id rather than this row's streamId, and dbId, timeshift,
     * favourite and playing state are dropped. A round trip through toItemChannelListPlayerModel
     * therefore returns a row with stream id -1, playing true and 0 timeshift days.
     */
    public ItemMainLiveListModel toItemMainLiveListModel(){
        return new ItemMainLiveListModel(-1, channelNum,iconUrl,title,streamUrl,epgId, categoryName);
    }

    /**
     * Derived on each read, for example 3 days gives true and 0 or a negative count gives false.
     * setDaysTimeshift raises no notice for this property, so a bound view keeps its old value
     * until it is rebound.
     */
    @Bindable
    public boolean isHasTimeshift(){
        return daysTimeshift > 0;
    }

    @Bindable
    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        // The notice is raised before the listener runs, so the view already shows the new focus
        // when selectedChannel is called.
        this.hasFocus = hasFocus;
        notifyPropertyChanged(BR.hasFocus);
        // Only gaining focus reaches the listener; losing focus just updates the bound view.
        if(hasFocus){
            this.liveFullscreenListener.selectedChannel(this);
        }
    }

    @Bindable
    public boolean isPlayingNow() {
        return isPlayingNow;
    }

    public void setPlayingNow(boolean playingNow) {
        isPlayingNow = playingNow;
        // The BR id is playingNow because data binding names the property after the isPlayingNow
        // getter.
        notifyPropertyChanged(BR.playingNow);
    }

    @Bindable
    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
        notifyPropertyChanged(BR.channelNum);
    }

    @Bindable
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        notifyPropertyChanged(BR.iconUrl);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getActualProgramme() {
        return actualProgramme;
    }

    public void setActualProgramme(String actualProgramme) {
        this.actualProgramme = actualProgramme;
        notifyPropertyChanged(BR.actualProgramme);
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public String getEpgId() {
        return epgId;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    /**
     * Hands this whole row to the listener, which must already be set.
     */
    public void onClickChannel(){
        liveFullscreenListener.channelClicked(this);
    }

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public Date getEndProgramme() {
        return endProgramme;
    }

    public void setEndProgramme(Date endProgramme) {
        this.endProgramme = endProgramme;
    }

    public int getCategoryPosition() {
        return categoryPosition;
    }

    public void setCategoryPosition(int categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public int getDaysTimeshift() {
        return daysTimeshift;
    }

    public void setDaysTimeshift(int daysTimeshift) {
        this.daysTimeshift = daysTimeshift;
    }
}
