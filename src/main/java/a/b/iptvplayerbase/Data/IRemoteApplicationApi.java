/*
 * Declares form-encoded POST calls that register a player, set its stream URL and disconnect it,
 * each carrying the code and activation fields.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.remoteApplication.DefaultResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRemoteApplicationApi {
    /**
     * Each method returns a plain Retrofit Call, so nothing is sent until the caller runs execute
     * or enqueue.
     */
    @FormUrlEncoded
    @POST("smartTv/registerPlayer")
   Call<DefaultResponse> registerPlayer(@Field("code") String code, @Field("activation") String activation);

    @FormUrlEncoded
    @POST("smartTv/setStream")
    Call<DefaultResponse> setStream(@Field("code") String code, @Field("activation") String activation, @Field("url") String url);

    @FormUrlEncoded
    @POST("smartTv/disconnect")
    Call<DefaultResponse> disconnect(@Field("code") String code, @Field("activation") String activation);

}
