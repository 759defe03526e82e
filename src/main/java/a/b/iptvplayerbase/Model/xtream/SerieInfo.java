/*
 * Holds a series detail response read by Gson, made up of the season list, the general info and
 * the episodes.
 */
package a.b.iptvplayerbase.Model.xtream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SerieInfo implements Serializable {


    /**
     * All three fields, including this one, stay null when the response lacks the key. Callers
     * must check for null before use.
     */
    @SerializedName("seasons")
    @Expose
    private List<Season> seasons = null;
    @SerializedName("info")
    @Expose
    private Info info;
    @SerializedName("episodes")
    @Expose
    private Episodes episodes;


    public List<Season> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public Episodes getEpisodes() {
        return episodes;
    }

    public void setEpisodes(Episodes episodes) {
        this.episodes = episodes;
    }


}
