/*
 * Holds one slide's caption, image URL and optional stream target, each mapped by Gson's
 * @SerializedName and @Expose to a JSON key of the same name.
 */
package br.com.fenvitia.jshtv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One slide of the auto image slider. A stream id of -1 means the slide opens nothing. Cached as
 * JSON through PlayerIptv.saveObjectSharedPreferences.
 */
public class SliderItem {

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * The -1 default survives only through the two-argument constructor, because the four-argument
     * constructor always overwrites it with the caller's value.
     */
    @SerializedName("streamId")
    @Expose
    private int streamId = -1;

    @SerializedName("streamType")
    @Expose
    private String streamType;

    /**
     * Leaves streamId at -1 and streamType null, for a slide that shows only an image and its
     * caption.
     */
    public SliderItem(String description, String imageUrl) {
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public SliderItem(String description, String imageUrl, int streamId, String streamType) {
        this.description = description;
        this.imageUrl = imageUrl;
        this.streamId = streamId;
        this.streamType = streamType;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getStreamId() {
        return streamId;
    }

    public String getStreamType() {
        return streamType;
    }
}
