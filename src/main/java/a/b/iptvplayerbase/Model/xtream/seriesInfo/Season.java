/*
 * Top-level Gson target for series info; seasons, info and episodes are each null when their key
 * is missing from the response.
 */
package a.b.iptvplayerbase.Model.xtream.seriesInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response of get_series_info: the seasons list, the series info and the episodes by season.
 */
public class Season implements Serializable {

    @SerializedName("seasons")
    @Expose
    private List<SeasonsItem> seasons;
    @SerializedName("info")
    @Expose
    private Info info;
    /**
     * Typed as the map subclass, so Gson fills Episodes through its map handling, keyed by season
     * number as text.
     */
    @SerializedName("episodes")
    @Expose
    private Episodes episodes;

    public List<SeasonsItem> getSeasons() {
        return seasons;
    }

    public Info getInfo() {
        return info;
    }

    public Episodes getEpisodes() {
        return episodes;
    }
}
