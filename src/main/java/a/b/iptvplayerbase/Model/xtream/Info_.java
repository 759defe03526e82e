/*
 * Holds a movie's details from a VOD info response, filled by Gson and read through getters; only
 * movieImage can change after parsing.
 */
package a.b.iptvplayerbase.Model.xtream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The info block of get_vod_info: the movie's details and its TMDB/IMDb ids.
 */
public class Info_ implements Serializable {

    /**
     * Both ids are kept as the text the panel sends; either is null when its key is missing.
     */
    @SerializedName("tmdb_id")
    @Expose
    private String tmdbId;
    @SerializedName("imdb_id")
    @Expose
    private String imdbId;
    /**
     * The only field with a setter, so a caller can replace the panel's image after parsing.
     */
    @SerializedName("movie_image")
    @Expose
    private String movieImage;
    /**
     * Kept as plain text and never parsed into a date, so its form is whatever the panel sends.
     */
    @SerializedName("releasedate")
    @Expose
    private String releasedate;
    @SerializedName("genre")
    @Expose
    private String genre;
    @SerializedName("plot")
    @Expose
    private String plot;
    @SerializedName("director")
    @Expose
    private String director;
    @SerializedName("cast")
    @Expose
    private String cast;

    public String getTmdbId() {
        return tmdbId;
    }

    public String getImdbId() {
        return imdbId;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getGenre() {
        return genre;
    }

    public String getPlot() {
        return plot;
    }

    public String getDirector() {
        return director;
    }

    public String getCast() {
        return cast;
    }
}
