package a.b.iptvplayerbase.Model.mitv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//guide of a channel
public class Guide implements Serializable {
    /**
     * Changing this value makes previously serialized Guide instances fail to deserialize.
     */
    private final static long serialVersionUID = -6235261649152860808L;
    @SerializedName("channelId")
    @Expose
    private String channelId;
    @SerializedName("channelUri")
    @Expose
    private String channelUri;
    /**
     * Starts as an empty list, so a Guide built without broadcasts, or parsed from JSON lacking
     * the key, returns an empty list rather than null.
     */
    @SerializedName("broadcasts")
    @Expose
    private List<Broadcast> broadcasts = new ArrayList<Broadcast>();

    /**
     * No args constructor for use in serialization
     */
    public Guide() {
    }

    /**
     * Primary constructor for [Guide]
     *
     * @param channelId Channel id
     * @param channelUri Channel uri
     * @param broadcasts List of broadcast
     */
    public Guide(String channelId, String channelUri, List<Broadcast> broadcasts) {
        super();
        this.channelId = channelId;
        this.channelUri = channelUri;
        // Keeps the caller's list reference, so later changes to that list show through
        // getBroadcasts.
        this.broadcasts = broadcasts;
    }

    /**
     * Channel id
     *
     * @return Channel id
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * Setter method for [channelId]
     *
     * @param channelId Channel id
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Fluent method for [channelId]
     *
     * @param channelId Channel id
     * @return this
     */
    public Guide withChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * Channel uri
     *
     * @return Channel uri
     */
    public String getChannelUri() {
        return channelUri;
    }

    /**
     * Setter method for [channelUri]
     *
     * @param channelUri Channel uri
     */
    public void setChannelUri(String channelUri) {
        this.channelUri = channelUri;
    }

    /**
     * Fluent method for [channelUri]
     *
     * @param channelUri Channel uri
     * @return this
     */
    public Guide withChannelUri(String channelUri) {
        this.channelUri = channelUri;
        return this;
    }

    /**
     * List of broadcast
     *
     * @return List of broadcast
     */
    public List<Broadcast> getBroadcasts() {
        // Returns the stored list itself, so edits made by callers change this Guide.
        return broadcasts;
    }

    /**
     * Setter method for [broadcasts]
     *
     * @param broadcasts List of broadcast
     */
    public void setBroadcasts(List<Broadcast> broadcasts) {
        this.broadcasts = broadcasts;
    }

    /**
     * Fluent method for [broadcasts]
     *
     * @param broadcasts List of broadcast
     * @return this
     */
    public Guide withBroadcasts(List<Broadcast> broadcasts) {
        this.broadcasts = broadcasts;
        return this;
    }


}
