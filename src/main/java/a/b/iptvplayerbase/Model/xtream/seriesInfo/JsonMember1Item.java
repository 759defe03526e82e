/*
 * Holds one episode from a season's list: its stream id, episode and season numbers and container
 * extension. convertToStream turns it into a Stream so the playback code can treat it like any
 * other stream.
 */
package a.b.iptvplayerbase.Model.xtream.seriesInfo;

import a.b.iptvplayerbase.Model.xtream.Stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One episode of get_series_info. id is the episode's stream id.
 */
public class JsonMember1Item implements Serializable {

    /**
     * Has no getter, so convertToStream is the only way to read it.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("episode_num")
    @Expose
    private int episodeNum;
    @SerializedName("season")
    @Expose
    private int season;
    /**
     * Passed unchanged to the Stream; a missing key gives null there as well.
     */
    @SerializedName("container_extension")
    @Expose
    private String containerExtension;

    /**
     * The episode as a Stream with its id and container extension. The caller sets the stream
     * type before building the URL.
     */
    public Stream convertToStream() {
        return new Stream(id, containerExtension);
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public int getSeason() {
        return season;
    }
}
