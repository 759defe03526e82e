/*
 * Declares the Retrofit endpoints for the IPTV server's player_api.php and xmltv.php. Each returns
 * an RxJava Single that Retrofit fills by converting the response body into the declared model
 * type. Most methods fix the action in the path's query string and let @Query parameters append
 * further pairs, so overloads of one action differ only by the filter they add. Relative paths
 * resolve against the base URL of the Retrofit instance that creates this interface.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.xmltv.XmlTv;
import a.b.iptvplayerbase.Model.xtream.Authentication;
import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Epg;
import a.b.iptvplayerbase.Model.xtream.Info;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.Model.xtream.series.Series;
import a.b.iptvplayerbase.Model.xtream.seriesInfo.Season;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface IApi {
    /**
     * With no action in the path, player_api.php is called with only username and password, and
     * the reply is read as an Authentication.
     */
    @Headers("Content-Type:application/json")
    @GET("player_api.php")
    Single<Authentication> authentication(@Query("username") String username, @Query("password") String password);

    @Headers("Content-Type:application/json")
    @GET("xmltv.php")
    Single<XmlTv> getEpg();

    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_live_categories")
    Single<ArrayList<Category>> getLiveCategories();

    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_live_streams")
    Single<ArrayList<Stream>> getLiveStreams();

    /**
     * category_id is appended after the fixed action, so categoryId 5 requests
     * player_api.php?action=get_live_streams&category_id=5.
     */
    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_live_streams")
    Single<ArrayList<Stream>> getLiveStreams(@Query("category_id")int categoryId);

    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_vod_categories")
    Single<ArrayList<Category>> getVodCategories();

    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_vod_streams")
    Single<ArrayList<Stream>> getVodStreams();

    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_vod_streams")
    Single<ArrayList<Stream>> getVodStreams(@Query("category_id") int categoryId);

    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_vod_info")
    Single<Info> getVodInfo(@Query("vod_id") int vodId);

    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_series_categories")
    Single<ArrayList<Category>> getSeriesCategories();

    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_series")
    Single<ArrayList<Series>> getSeries();

    /**
     * Unlike the other category filters, this one takes the id as a String, which Retrofit writes
     * into the query as given.
     */
    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_series")
    Single<ArrayList<Series>> getSeries(@Query("category_id")String categoryId);

    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_series_info")
    Single<Season> getSeriesInfo(@Query("series_id") int seriesId);

    /**
     * get_simple_data_table and get_short_epg both map onto the same Epg model for a single
     * stream_id.
     */
    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_simple_data_table")
    Single<Epg> getEpgByStream(@Query("stream_id") int streamId);

    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_short_epg")
    Single<Epg> getEpgActualComing(@Query("stream_id") int streamId);

    /**
     * limit is sent as its own query pair, so limit 3 adds &limit=3 after stream_id.
     */
    @Headers("Content-Type:application/json")
    @GET("player_api.php?action=get_short_epg")
    Single<Epg> getEpgActualComing(@Query("stream_id") int streamId, @Query("limit")int limit);

}
