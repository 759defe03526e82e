/*
 * Carries one entry of the Xtream series list as Gson fills it, and also serves as a stored row
 * whose key lives in id. Every mapped field has a getter and setter, so the storage layer can fill
 * a Series field by field. toStream converts the entry into the common Stream type so that code
 * working with Stream can handle series as well. It passes name, series id, cover, category and
 * release date, and copies last_modified into the added slot.
 */
package a.b.iptvplayerbase.Model.xtream.series;

import a.b.iptvplayerbase.Model.xtream.Stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of get_series, also stored as a row of the Series table (see SeriesDaoAccess_Impl).
 * id is the table key and is not part of the JSON.
 */
public class Series implements Serializable {

    /**
     * Starts at 0 after parsing; only setId changes it.
     */
    private int id;
    @SerializedName("num")
    @Expose
    private int num;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("series_id")
    @Expose
    private int seriesId;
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
     * Read from the camel-case key releaseDate, unlike the snake-case keys around it; a response
     * that sends release_date leaves this null.
     */
    @SerializedName("releaseDate")
    @Expose
    private String releaseDate;
    /**
     * Kept as text; toStream copies it unchanged, so the Stream's added value has whatever form
     * the panel sends.
     */
    @SerializedName("last_modified")
    @Expose
    private String lastModified;
    /**
     * rating stays text while rating_5based is a double; Gson fails the whole parse if
     * rating_5based holds non-numeric text.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("rating_5based")
    @Expose
    private double rating5based;
    /**
     * A JSON array of strings that Gson builds into an ArrayList; a missing key leaves null rather
     * than an empty list.
     */
    @SerializedName("backdrop_path")
    @Expose
    private ArrayList<String> backdropPath;
    @SerializedName("youtube_trailer")
    @Expose
    private String youtubeTrailer;
    @SerializedName("episode_run_time")
    @Expose
    private String episodeRunTime;
    /**
     * Kept as a String, the same type that Category returns from getCategoryId.
     */
    @SerializedName("category_id")
    @Expose
    private String categoryId;

    /**
     * The series as a Stream of type series, whose stream id is the series id. last_modified
     * stands in for added, which orders the streams by newest first.
     */
    public Stream toStream() {
        // The constructor takes name, id, cover, category, type and release date in that order;
        // null fields are passed on as null.
        Stream stream = new Stream(name, seriesId, cover, categoryId, Stream.TYPE_STREAM_SERIES, releaseDate);
        // Set after construction because the constructor has no added parameter; whatever text
        // last_modified holds becomes added unchanged.
        stream.setAdded(lastModified);
        return stream;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public double getRating5based() {
        return rating5based;
    }

    public void setRating5based(double rating5based) {
        this.rating5based = rating5based;
    }

    /**
     * Returns the stored list itself, so changes the caller makes also change this Series.
     */
    public ArrayList<String> getBackdropPath() {
        return backdropPath;
    }

    /**
     * Stores the given reference, not a copy.
     */
    public void setBackdropPath(ArrayList<String> backdropPath) {
        this.backdropPath = backdropPath;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtubeTrailer = youtubeTrailer;
    }

    public String getEpisodeRunTime() {
        return episodeRunTime;
    }

    public void setEpisodeRunTime(String episodeRunTime) {
        this.episodeRunTime = episodeRunTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
