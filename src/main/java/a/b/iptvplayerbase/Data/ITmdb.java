/*
 * Declares Retrofit calls to the TMDB web API for movie details, movie and series images, lookup
 * by IMDb id and trending lists, each emitted as an RxJava Single. Ids are substituted into the
 * path, while language and page travel as @Query pairs appended after the fixed query string.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.tmdb.Find;
import a.b.iptvplayerbase.Model.tmdb.Images;
import a.b.iptvplayerbase.Model.tmdb.Movie;
import a.b.iptvplayerbase.Model.tmdb.TrendingMovie;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ITmdb {
    @Headers("Content-Type:application/json")
    @GET("movie/{id}?api_key=YOUR_TMDB_API_KEY")
    Single<Movie> buscarPorTmdb(@Path("id") String tmdb, @Query("language") String language);

    /**
     * The image language filter is fixed in the path and already percent-encoded, so no caller
     * argument changes it.
     */
    @Headers("Content-Type:application/json")
    @GET("movie/{id}/images?include_image_language=pt%2Cpt-br%2Cxx%2Cnull&api_key=YOUR_TMDB_API_KEY")
    Single<Images> buscarImagensFilmesPorTmdb(@Path("id") String tmdb);


    @Headers("Content-Type:application/json")
    @GET("tv/{id}/images?api_key=YOUR_TMDB_API_KEY")
    Single<Images> buscarImagensSeriesPorTmdb(@Path("id") String id);

    @Headers("Content-Type:application/json")
    @GET("find/{imdb}?api_key=YOUR_TMDB_API_KEY&external_source=imdb_id")
    Single<Find> buscarPorImdb(@Path("imdb") String imdb, @Query("language") String language);


    /**
     * type and moment fill two path segments, while page is appended as a query pair, so page 2
     * adds &page=2 after the fixed pairs.
     */
    @Headers("Content-Type:application/json")
    @GET("trending/{type}/{moment}?api_key=YOUR_TMDB_API_KEY")
    Single<TrendingMovie> getTrending(@Path("type")String type, @Path("moment")String moment, @Query("page")int page);
}
