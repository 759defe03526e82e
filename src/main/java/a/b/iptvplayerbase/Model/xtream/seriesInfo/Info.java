/*
 * Gson target for the info block of series info; every field is plain text, null when its key is
 * missing, and read only through getters.
 */
package a.b.iptvplayerbase.Model.xtream.seriesInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The info block of get_series_info.
 */
public class Info implements Serializable {

    /**
     * Holds the text the panel sends, with no URL check.
     */
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("plot")
    @Expose
    private String plot;
    @SerializedName("cast")
    @Expose
    private String cast;
    @SerializedName("director")
    @Expose
    private String director;
    @SerializedName("genre")
    @Expose
    private String genre;
    /**
     * Read from the camel-case key releaseDate, as in the series list, and never parsed into a
     * date.
     */
    @SerializedName("releaseDate")
    @Expose
    private String releaseDate;

    public String getCover() {
        return cover;
    }

    public String getPlot() {
        return plot;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }
}
