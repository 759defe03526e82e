/*
 * Holds one Xtream catalog entry, whether a live channel, a movie or a series, as Gson reads it
 * from JSON, plus local fields for watch count, adult flag, id and release date. The methods that
 * take a context build the playback URL from the stored account settings and run asynchronous
 * lookups. getTmdbInfos chains the VOD info request into a TMDB lookup by tmdb id. getImdbInfos
 * queries TMDB with the IMDb id of an Info that setInfo must have stored first. The stream type
 * string decides both the URL shape and the sort priority, so those methods need it to be
 * non-null.
 */
package a.b.iptvplayerbase.Model.xtream;

import a.b.iptvplayerbase.Data.ApiManager;
import a.b.iptvplayerbase.Model.tmdb.Movie;
import a.b.iptvplayerbase.Model.tmdb.MovieResult;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.Utils.StringUtils;

import android.content.Context;
import android.util.Log;

import com.annimon.stream.Optional;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class Stream implements Serializable {

    /**
     * These values are compared with streamType. For non-live entries, streamType is also inserted
     * into the playback URL as a path segment.
     */
    public static final String TYPE_STREAM_LIVE = "live";
    public static final String TYPE_STREAM_VOD = "movie";
    public static final String TYPE_STREAM_SERIES = "series";

    @SerializedName("num")
    @Expose
    private int num;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("stream_type")
    @Expose
    private String streamType;
    @SerializedName("stream_id")
    @Expose
    private Integer streamId;
    @SerializedName("stream_icon")
    @Expose
    private String streamIcon;
    @SerializedName("epg_channel_id")
    @Expose
    private String epgChannelId;
    @SerializedName("added")
    @Expose
    private String added;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("custom_sid")
    @Expose
    private String customSid;
    @SerializedName("tv_archive")
    @Expose
    private int tvArchive;
    @SerializedName("direct_source")
    @Expose
    private String directSource;
    @SerializedName("tv_archive_duration")
    @Expose
    private int tvArchiveDuration;

    @SerializedName("container_extension")
    @Expose
    private String containerExtension;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("rating_5based")
    @Expose
    private float rating5based;

    private int watchedTimes = 0;

    private boolean isAdult = false;

    public int id;

    /**
     * Transient, so a Stream passed through Java serialization arrives without it and must be
     * given an Info again through setInfo.
     */
    public transient Info info;

    private String releaseDate;



    public Stream() {

    }

    /**
     * Builds a minimal entry with only the id and extension. getStreamUrl still needs a stream
     * type, because it calls equals on that value.
     */
    public Stream(Integer streamId, String containerExtension) {
        this.streamId = streamId;
        this.containerExtension = containerExtension;
    }
    public Stream(String name, Integer streamId, String streamIcon, String containerExtension) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.containerExtension = containerExtension;
    }

    public Stream(String name, Integer streamId, String streamIcon, String categoryId, String streamType) {
      this.name = name;
      this.streamId = streamId;
      this.streamIcon = streamIcon;
      this.categoryId = categoryId;
      this.streamType = streamType;
  }
    public Stream(String name, Integer streamId, String streamIcon, String categoryId, String streamType,String releaseDate) {
      this.name = name;
      this.streamType = streamType;
      this.streamId = streamId;
      this.streamIcon = streamIcon;
      this.categoryId = categoryId;
      this.releaseDate = releaseDate;
  }

    /**
     * Delegates to the shared ApiManager, keyed by this entry's streamId.
     */
    public Single<Info> getVodInfo(Context context){
        return ApiManager.getInstance(context).getVodInfo(streamId);
    }

    public Single<Movie> getTmdbInfos(Context context){
        // Chains the VOD info lookup into a TMDB lookup keyed by its tmdb id. A VOD or TMDB lookup
        // error reaches the emitter and is logged.
        return Single.create( emitter ->{
           // The outer VOD request and the inner TMDB request both subscribe on their own, so the
           // emitter is completed by whichever callback fires first.
           getVodInfo(context)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess(vodInfo -> {

                      // Requests the Portuguese (Brazil) TMDB record for the tmdb id found in the
                      // VOD info.
                      ApiManager.getInstanceTmdb(context).buscarPorTmdb(vodInfo.getInfo().getTmdbId(),"pt-BR")
                                .observeOn(Schedulers.computation())
                                .subscribeOn(Schedulers.computation())
                                .doOnSuccess(tmdb -> {
                                    // The full poster URL is written into the freshly fetched VOD
                                    // info, not into this entry's info field.
                                    vodInfo.getInfo().setMovieImage(generateImageUrlTmdb(tmdb.getPosterPath()));
                                    emitter.onSuccess(tmdb);
                                }).doOnError(throwable -> {
                                    emitter.onError(throwable);
                                    CLog.e(context,getClass().getSimpleName(),"checkXtreamConnection",throwable.getMessage() != null ? throwable.getMessage() : "Error ",throwable);
                                }).subscribe();

                    })
                    .doOnError(throwable -> {
                        emitter.onError(throwable);
                        CLog.e(context, getClass().getSimpleName(), "carregarCategorias258", throwable.getMessage(), throwable);
                    })
                    .subscribe();
        });
    }
    /**
     * Reads info when a subscriber arrives. If setInfo was never called, the null access happens
     * inside the create callback, and Single.create turns that into an error for the subscriber.
     */
    public Single<MovieResult> getImdbInfos(Context context){
        return Single.create( emitter ->{


                            ApiManager.getInstanceTmdb(context).buscarPorImdb(info.getInfo().getImdbId(),"pt-BR")
                                    .observeOn(Schedulers.computation())
                                    .subscribeOn(Schedulers.computation())
                                    .doOnSuccess(tmdb -> {
                                        // Only the first TMDB match is used. With no match,
                                        // get(0) throws and the caller gets that error.
                                        MovieResult movieResult = tmdb.getMovieResults().get(0);
                                        if (movieResult != null && !StringUtils.isNullOrWhitespace(movieResult.getPosterPath())){
                                            // Stores the poster path as TMDB returned it, without
                                            // the base URL that getTmdbInfos adds through
                                            // generateImageUrlTmdb.
                                            info.getInfo().setMovieImage(movieResult.getPosterPath());
                                        }
                                        emitter.onSuccess(movieResult);
                                    }).doOnError(throwable -> {
                                        emitter.onError(throwable);
                                        CLog.e(context,getClass().getSimpleName(),"checkXtreamConnection",throwable.getMessage() != null ? throwable.getMessage() : "Error ",throwable);
                                    }).subscribe();

                });
    }

    /**
     * Formats the poster path into the fixed TMDB original-size image base, inserting the path
     * unchanged after the last slash.
     */
    private String generateImageUrlTmdb(String posterPath){
        return String.format("https://image.tmdb.org/t/p/original/%s",posterPath);
    }


    /**
     * Live entries always get an m3u8 URL under /live. Other types use streamType as the path
     * segment and the container extension, falling back to m3u8 when the extension is blank. For
     * example, a movie with user u, password p, id 42 and extension mkv gives
     * base/movie/u/p/42.mkv.
     */
    public String getStreamUrl(Context context) {
        String url = PlayerIptv.getApiUrl(context);
        // Removes one trailing slash, so the formats below, which add their own slash, don't
        // produce a double slash.
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        if (getStreamType().equals(TYPE_STREAM_LIVE)) {
            return String.format("%s/live/%s/%s/%s.%s", url, PlayerIptv.getUsername(context), PlayerIptv.getPassword(context), getStreamId(), "m3u8");
        } else {
            return String.format("%s/%s/%s/%s/%s.%s", url, streamType, PlayerIptv.getUsername(context), PlayerIptv.getPassword(context), getStreamId(), !StringUtils.isNullOrWhitespace(containerExtension) ? containerExtension : "m3u8");
        }

    }

    /**
     * Returns the name of the first category whose id equals this entry's categoryId, or null when
     * none matches. A null categoryId here matches nothing, but a category with a null id in the
     * list throws.
     */
    public String getCategoryName(List<Category> categories) {
        Optional<String> categoryNameOptional = com.annimon.stream.Stream.of(categories).filter(category -> category.getCategoryId().equals(getCategoryId())).map(category -> category.getCategoryName()).findFirst();
        if (categoryNameOptional.isPresent()) {
            return categoryNameOptional.get();
        } else {
            return null;
        }
    }
    /**
     * Gives movies 1, series 3, and live or any other type 0 for ordering. A null streamType
     * throws NullPointerException from the switch.
     */
    public int priorityOfStreamType(){
        switch (getStreamType()){
            case Stream.TYPE_STREAM_VOD:
                return 1;
            case Stream.TYPE_STREAM_SERIES:
                return 3;
            case Stream.TYPE_STREAM_LIVE:
            default:
                return 0;
        }
    }



    public Integer getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStreamType() {
        return streamType;
    }

    public Integer getStreamId() {
        return streamId;
    }

    /**
     * The replace call changes every occurrence of "small" anywhere in the URL, not only in the
     * file name.
     */
    public String getStreamIcon() {
        // Prefer the larger variant of the icon
        return streamIcon == null ? null : streamIcon.replace("small", "big");
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public String getAdded() {
        return added;
    }

    /**
     * Returns 0 when added is null or not a plain integer. Integer.parseInt throws
     * NumberFormatException for both cases, and that exception is logged and caught here.
     */
    public int getAddAsInt() {
        try {
            return Integer.parseInt(added);
        } catch (NumberFormatException e) {
            Log.d("PlayerIptv", e.getMessage());
        }
        return 0;
    }


    public String getCategoryId() {
        return categoryId;
    }

    public String getCustomSid() {
        return customSid;
    }

    public Integer getTvArchive() {
        return tvArchive;
    }

    public String getDirectSource() {
        return directSource;
    }

    public int getTvArchiveDuration() {
        return tvArchiveDuration;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public Info getInfo() {
        return info;
    }

    public int getId() {
        return id;
    }

    /**
     * Null or empty text gives 0, and "7.5" gives 7.5f. Blank or non-numeric text makes
     * Float.parseFloat throw NumberFormatException, which this method does not catch.
     */
    public float getRatingAsFloat() {
        return rating != null && rating.length() > 0 ? Float.parseFloat(rating) : 0;
    }

    public String getRating() {
        return rating;
    }

    public float getRating5based() {
        return rating5based;
    }

    public String getReleaseDate() {
        return releaseDate;
    }





    public void setId(int id) {
        this.id = id;
    }

    /**
     * Must be called before getImdbInfos, which reads the IMDb id from this value.
     */
    public void setInfo(Info info) {
        this.info = info;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setStreamId(Integer streamId) {
        this.streamId = streamId;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public void setTvArchive(int tvArchive) {
        this.tvArchive = tvArchive;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public void setTvArchiveDuration(int tvArchiveDuration) {
        this.tvArchiveDuration = tvArchiveDuration;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRating5based(float rating5based) {
        this.rating5based = rating5based;
    }

    public int getWatchedTimes() {
        return watchedTimes;
    }

    public void setWatchedTimes(int watchedTimes) {
        this.watchedTimes = watchedTimes;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public void setAdult(boolean adult) {
        isAdult = adult;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }


}
