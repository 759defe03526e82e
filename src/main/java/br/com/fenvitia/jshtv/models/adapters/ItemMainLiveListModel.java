/*
 * Holds one channel entry of the main live list as a data-binding model that also implements
 * Serializable. Icon URL, name and category name are bound, and their setters raise change
 * notices; the other fields change silently. toItemChannelListPlayerModel turns an entry into a
 * player list row with default player state. The static loadIcon helper puts a channel logo into
 * an ImageView, falling back to a default drawable.
 */
package br.com.fenvitia.jshtv.models.adapters;

import a.b.iptvplayerbase.Utils.StringUtils;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;

import com.squareup.picasso.Picasso;

import java.io.Serializable;

public class ItemMainLiveListModel extends BaseObservable implements Serializable {
    private int streamId;
    private int channelNumber;
    private String iconUrl;
    private String name;
    private String streamUrl;
    private String epgId;
    private String categoryName;
    /**
     * Not set by the constructor, so it stays 0 until setDbId is called.
     */
    private int dbId;

    public ItemMainLiveListModel(int streamId, int channelNum, String iconUrl, String name, String streamUrl, String epgId, String categoryName) {
        this.streamId = streamId;
        this.channelNumber = channelNum;
        this.iconUrl = iconUrl;
        this.name = name;
        this.streamUrl = streamUrl;
        this.epgId = epgId;
        this.categoryName = categoryName;
    }

    public ItemChannelListPlayerModel toItemChannelListPlayerModel(){
        // The row is marked as playing, with 0 timeshift days, an empty current programme, an
        // empty category name instead of this entry's categoryName, category position -1 and not
        // favourite. dbId is not copied.
        return new ItemChannelListPlayerModel(streamId,0,true, channelNumber,iconUrl,streamUrl,name,"",epgId,"", -1, false);
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    @Bindable
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        this.notifyPropertyChanged(BR.iconUrl);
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
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        this.notifyPropertyChanged(BR.categoryName);
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    /**
     * A null or empty URL sets the default drawable directly with no request. Otherwise Picasso
     * loads the URL asynchronously and shows the default drawable as a placeholder until the image
     * arrives.
     */
    public static void loadIcon(ImageView view, String imgUrl){
        if (!StringUtils.isNullOrEmpty(imgUrl))
            Picasso.get().load(imgUrl).placeholder(R.drawable.live_channel_default_icon).into(view);
        else
            view.setImageResource(R.drawable.live_channel_default_icon);
    }

    public String getEpgId() {
        return epgId;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }
}
