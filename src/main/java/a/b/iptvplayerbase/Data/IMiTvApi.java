/*
 * Declares Retrofit calls to an external TV guide service, each returning an RxJava Single. Each
 * {…} placeholder is filled from the matching @Path argument, so getChannel builds its path from a
 * channel id and a start time passed as a millisecond string.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.mitv.Channel;
import a.b.iptvplayerbase.Model.mitv.Guide;
import a.b.iptvplayerbase.Model.mitv.Program;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface IMiTvApi {
    @Headers("Content-Type:application/json")
    @GET("/epg/guide/v3/{date}/country/br/default?timeZoneOffset=480")
    Single<ArrayList<Guide>> getGuide(@Path("date") String date);

    /**
     * These two calls send explicit Accept, Host and User-Agent headers, which getGuide does not.
     */
    @Headers({"Accept: application/json", "Content-Type:application/json", "Host: api.mi.tv", "User-Agent: mitv-android-1.0.372"})
    @GET("/epg/channels/{channelId}/broadcasts/{beginTimeMillis}")
    Single<Channel> getChannel(@Path("channelId") String channelId, @Path("beginTimeMillis") String beginTimeMillis);

    @Headers({"Accept: application/json", "Content-Type:application/json", "Host: api.mi.tv", "User-Agent: mitv-android-1.0.372"})
    @GET("/epg/programs/{programId}/broadcasts")
    Single<Program> getProgram(@Path("programId") String programId);
}
