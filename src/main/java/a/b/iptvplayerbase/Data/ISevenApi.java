/*
 * Declares Retrofit calls for an update check, a login, VPN info and channel changes. The map
 * passed to each @QueryMap method becomes one query pair per entry.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.Update;
import a.b.iptvplayerbase.Model.VpnInfo;
import a.b.iptvplayerbase.Model.f7.AuthenticationMiddleware;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ISevenApi {
    @GET("htv1/update")
    Single<Update> update();

    @GET("htv1/authentication")
    Single<AuthenticationMiddleware> loginMac(@QueryMap Map<String, String> params);

    @GET("htv1/info")
    Single<List<VpnInfo>> getVpnInfo(@QueryMap Map<String, String> params);

    /**
     * As a Completable, changeChannel discards any response body and signals only success or
     * failure.
     */
    @GET("htvott1/changeChannel")
    Completable changeChannel(@QueryMap Map<String, String> queryMap);
}
