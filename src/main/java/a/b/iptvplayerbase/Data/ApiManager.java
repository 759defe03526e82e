/*
 * Builds Retrofit service proxies for the app's remote APIs and supplies the response interceptor
 * that the shared client runs last. Each factory pairs the application's cached OkHttp client with
 * a base URL: the stored API URL, the seven panel URL, a fixed mi.tv host or the TMDB constant.
 * All but the XML factory add a lenient Gson that maps only @Expose fields, drops empty
 * collections and parses floats from strings. The one-argument factories cast the context to
 * Activity to reach BaseApplication, so callers must pass an Activity.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.BaseApplication;
import a.b.iptvplayerbase.PlayerIptv;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.github.mervick.aes_everywhere.legacy.Aes256;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ApiManager {

    static {
        // getE and G are native methods resolved from this library; if loading fails, class
        // initialization fails and none of the factories here can be used.
        System.loadLibrary("native-lib");
    }

    public static IApi getInstance(Context context) {
        // Any context that is not an Activity, such as the application context, throws
        // ClassCastException here.
        return getInstance(context, ((BaseApplication) ((Activity) context).getApplication()).getOkHttpClient());
    }

    /**
     * Overload for callers that supply their own client. A new Gson and Retrofit instance is built
     * on every call and nothing is cached; Retrofit throws IllegalArgumentException when the base
     * URL does not end in a slash.
     */
    public static IApi getInstance(Context context, OkHttpClient okHttpClient) {
        // With excludeFieldsWithoutExposeAnnotation, model fields lacking @Expose are neither read
        // nor written. setLenient lets malformed JSON such as unquoted names parse. The pattern
        // applies to Date fields.
        Gson gson = new GsonBuilder().setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(Collection.class, new CollectionAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        return new Retrofit.Builder()
                .baseUrl(PlayerIptv.getApiUrl(context))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IApi.class);
    }

    public static IMiTvApi getMiTvInstance(Context context) {
        return getMiTvInstance(context, ((BaseApplication) ((Activity) context).getApplication()).getOkHttpClient());
    }

    /**
     * Same Gson setup as getInstance but a fixed host, so the stored API URL has no effect on this
     * service.
     */
    public static IMiTvApi getMiTvInstance(Context context, OkHttpClient okHttpClient) {
        Gson gson = new GsonBuilder().setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(Collection.class, new CollectionAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        return new Retrofit.Builder()
                .baseUrl("http://api.mi.tv/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IMiTvApi.class);
    }

    /**
     * Same configuration as getInstance, but it creates the IRemoteApplicationApi interface.
     */
    public static IRemoteApplicationApi getInstanceRemoteApplication(Context context) {
        OkHttpClient okHttpClient = ((BaseApplication) ((Activity) context).getApplication()).getOkHttpClient();
        Gson gson = new GsonBuilder().setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(Collection.class, new CollectionAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        return new Retrofit.Builder()
                .baseUrl(PlayerIptv.getApiUrl(context))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IRemoteApplicationApi.class);
    }

    public static ISevenApi getInstanceSeven(Context context) {
        OkHttpClient okHttpClient = ((BaseApplication) ((Activity) context).getApplication()).getOkHttpClient();
        // Callers must null-check the result. The client is fetched before this check, so a
        // non-Activity context throws even when no panel is stored.
        if (PlayerIptv.getSevenPanel(context) == null) {
            return null;
        }
        Gson gson = new GsonBuilder().setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(Collection.class, new CollectionAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        return new Retrofit.Builder()
                .baseUrl(PlayerIptv.getSevenPanel(context))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ISevenApi.class);
    }

    /**
     * Simple XML conversion replaces Gson, so the IApi methods parse XML bodies; responses still
     * pass through DInterceptor on the shared client.
     */
    public static IApi getInstanceXml(Context context) {
        OkHttpClient okHttpClient = ((BaseApplication) ((Activity) context).getApplication()).getOkHttpClient();
        return new Retrofit.Builder()
                .baseUrl(PlayerIptv.getApiUrl(context))
                .client(okHttpClient)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IApi.class);
    }

    public static ITmdb getInstanceTmdb(Context context) {
        // Unlike the other factories, no FloatTypeAdapter is registered, and the date pattern
        // expects a literal T and a numeric zone offset such as +0000.
        Gson gson = new GsonBuilder().setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(Collection.class, new CollectionAdapter())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        return new Retrofit.Builder()
                .baseUrl(PlayerIptv.TMDB_API_URL)
                .client(((BaseApplication) ((Activity) context).getApplication()).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ITmdb.class);
    }

    /**
     * Used only when writing JSON. Returning null for a null or empty collection makes the field
     * come out as JSON null instead of [], so Gson leaves it out of objects while null
     * serialization is off. Each element goes through the context, so its own adapters apply.
     */
    public static class CollectionAdapter implements JsonSerializer<Collection<?>> {
        @Override
        public JsonElement serialize(Collection<?> collection, Type type, JsonSerializationContext context) {
            if (collection == null || collection.isEmpty()) {
                return null;
            }
            else {
                JsonArray array = new JsonArray();
                for (Object child : collection) {
                    JsonElement element = context.serialize(child);
                    array.add(element);
                }
                return array;
            }
        }
    }

    /**
     * Registered for boxed Float only, so primitive float fields keep Gson's default handling.
     * nextString accepts both numbers and strings, so 3.5 and "3.5" both give 3.5f. Text that
     * Float.valueOf rejects, e.g. "" or "N/A", becomes null instead of aborting the whole parse.
     * Booleans, objects and arrays still throw from nextString.
     */
    public static class FloatTypeAdapter extends TypeAdapter<Float> {
        @Override
        public Float read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String stringValue = reader.nextString();
            try {
                return Float.valueOf(stringValue);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @Override
        public void write(JsonWriter writer, Float value) throws IOException {
            // Null is written explicitly as a JSON null; any other value is written as a number.
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }

    /**
     * Runs last in the shared client's interceptor chain, after the header and credential changes.
     * Unsuccessful or bodiless responses are passed on, with 301 and 302 rewritten to 307.
     * Successful bodies are read fully into memory, passed through Aes256.decrypt with the key
     * from getE, and replaced with a new body of the same content type.
     */
    public static class DInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // This if has no braces, so it governs only the inner if/else; both branches return,
            // so decryption is reached only for successful responses that have a body.
            if (!response.isSuccessful() || response.body() == null)
                // Turn 301/302 redirects into 307 so the request method is preserved
                if (response.code() == 301 || response.code() == 302) {
                    // Only the status code changes; the headers, including Location, and the
                    // original body are kept.
                    Response.Builder newResponse = response.newBuilder().code(307);
                    return newResponse.build();
                }
                else {
                    return response;
                }
            Response.Builder newResponse = response.newBuilder();
            String contentType = response.header("Content-Type");
            // JSON is assumed when the header is missing or empty; an unparseable header value
            // makes MediaType.get throw IllegalArgumentException below.
            if (TextUtils.isEmpty(contentType)) contentType = "application/json";
            // string() consumes and closes the original body, which is why a new body must be
            // attached. The whole body is held in memory as a single string.
            String content = response.body().string();
            // Decrypt the body when possible; otherwise keep it unchanged
            try {
                // Whatever exception decrypt throws, content keeps the text as read, so plain and
                // encrypted responses are both handled through the same client.
                content = Aes256.decrypt(content, getE());
            } catch (Exception ignored) {
            }
            // The text is encoded with the charset of that media type; when it names none, OkHttp
            // uses UTF-8 and appends that charset to the type.
            ResponseBody body = ResponseBody.create(MediaType.get(contentType), content);
            newResponse.body(body);
            return newResponse.build();
        }

        /**
         * Implemented in native-lib; its result is passed to decrypt as the passphrase for every
         * successful response body.
         */
        public static native String getE();
    }

    private native String G();

}
