/*
 * Fetches a URL through the application's shared OkHttpClient, either as a GET or as a
 * form-encoded POST. Gson turns the response body into an instance of the class given at
 * construction. Both calls block the calling thread until the whole body has been read.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.BaseApplication;

import com.annimon.stream.Stream;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GenericOkHttp<T> {
    private Class<T> type;
    private BaseApplication application;

    public GenericOkHttp(Class<T> type, BaseApplication application) {
        this.type = type;
        this.application = application;
    }

    public T get(String url) throws IOException {

        Request request = new Request.Builder().url(url).build();
        Response response = application.getOkHttpClient().newCall(request).execute();

        // The body is read to a string whatever the HTTP status, so Gson receives whatever text
        // the server sent.
        String body = response.body().string();
        Gson gson = new Gson();

        return gson.fromJson(body, type);
    }

    public T post(String url, List<String> parames) throws IOException {
        OkHttpClient client = application.getOkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();

        // each entry is "name:value"; the value runs from the first ':' to the end
        Stream.of(parames).forEach(s -> {
            // The limit of 2 keeps later colons in the value: "time:10:30" gives the name "time"
            // and the value "10:30". An entry without any ':' has no vars[1] and throws
            // ArrayIndexOutOfBoundsException.
            String[] vars = s.split(":", 2);
            formBuilder.add(vars[0], vars[1]);
        });
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder().url(url).post(formBody).build();

        Response response = client.newCall(request).execute();
        String body = response.body().string();
        Gson gson = new Gson();


        return gson.fromJson(body, type);
    }

}
