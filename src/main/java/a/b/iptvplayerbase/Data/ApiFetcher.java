/*
 * Fetches a small JSON document over HTTP with OkHttp and reads its url field through Gson into
 * UrlDaApi. The request is wrapped in a Single, so each subscription makes one fresh blocking
 * call.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.UrlDaApi;

import com.google.gson.Gson;

import io.reactivex.Single;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the panel's current address from a fixed document, {"url": "..."}, so the panel can move
 * without an app update.
 */
public class ApiFetcher {

    public static final String URL_DA_API = "http://panel.example/panel-url.json";

    /**
     * One client serves every call, so requests share its connection pool and threads.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    /**
     * Blocks on the request when subscribed, so subscribe off the main thread. A body without a url
     * ends in an error.
     */
    public static Single<String> getUrl() {
        return Single.fromCallable(() -> {
            Request request = new Request.Builder().url(URL_DA_API).build();
            try (Response response = HTTP_CLIENT.newCall(request).execute()) {
                // The try block closes the response once the body is read. A JSON syntax error in
                // the body fails the Single.
                return new Gson().fromJson(response.body().string(), UrlDaApi.class).getUrl();
            }
        });
    }
}
