/*
 * Holds one programme of an Xtream EPG listing: title, description, start and end times and
 * channel id, filled by Gson and exposed only through getters.
 */
package a.b.iptvplayerbase.Model.xtream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of epg_listings. start and end are parsed with the date format set on the Gson of
 * ApiManager ("yyyy-MM-dd HH:mm:ss").
 */
public class EpgListing implements Serializable {

    /**
     * All fields are Strings or Dates, which are Serializable themselves, so an instance can be
     * serialized whole.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * When the text does not parse as a date, Gson throws while reading, so the whole response
     * fails rather than this field alone.
     */
    @SerializedName("start")
    @Expose
    private Date start;
    @SerializedName("end")
    @Expose
    private Date end;
    @SerializedName("channel_id")
    @Expose
    private String channelId;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public String getChannelId() {
        return channelId;
    }
}
