/*
 * Owns one shared OkHttp client that the API factories in ApiManager pass to Retrofit. The first
 * call to getOkHttpClient builds it with a process-wide cookie store, hour-long timeouts, redirect
 * following and failure logging, and every later call returns that same instance. Each request
 * passes through three interceptors in order: logging, then one that adds an activation header and
 * the stored username and password for the configured panel hosts, then ApiManager's response
 * interceptor. isSameHost decides whether the credentials are added.
 */
package a.b.iptvplayerbase;

import a.b.iptvplayerbase.Data.ApiManager;
import a.b.iptvplayerbase.Utils.CLog;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.dnsoverhttps.DnsOverHttps;
import okhttp3.logging.HttpLoggingInterceptor;

public class BaseApplication extends MultiDexApplication {

    private OkHttpClient mOkHttpClient;
    private boolean forcedDownload = false;
    /**
     * Static, so cookies are kept for the whole process. ACCEPT_ORIGINAL_SERVER stores a cookie
     * only when its domain matches the host that sent it.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public OkHttpClient getOkHttpClient() {
        // The interceptor and event listener lambdas capture this context, and the client is
        // cached, so the context from the first call is used for the client's whole life.
        Context context = getBaseContext();
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .addInterceptor(chain -> {
                    // Stored values are read again on every request, so changes to the username,
                    // password or URLs take effect without rebuilding the client.
                    Request request = chain.request();
                    Request.Builder builder1 = request.newBuilder();
                    if (PlayerIptv.getActivation(context)) {
                        builder1.addHeader("activation", PlayerIptv.getActivation(context) ? "0" : "1");
                    }
                    // Append the stored credentials as query parameters to requests for the configured panel hosts
                    if (PlayerIptv.getUsername(context) != null && PlayerIptv.getPassword(context) != null
                            && (isSameHost(request.url(), PlayerIptv.getApiUrl(context))
                            || isSameHost(request.url(), PlayerIptv.getSevenPanel(context)))) {
                        builder1 = builder1.url(request.url().newBuilder()
                                .addQueryParameter("username", PlayerIptv.getUsername(context))
                                .addQueryParameter("password", PlayerIptv.getPassword(context))
                                .build());
                    }
                    return chain.proceed(builder1.build());
                })
                .addInterceptor(new ApiManager.DInterceptor()
                );
        HttpUrl dns_google = HttpUrl.get("https://dns.google.com/experimental");
        DnsOverHttps dns = new DnsOverHttps.Builder().client(new OkHttpClient()).url(dns_google).build();
        // A new builder and its interceptors are made on every call, but only the first call's
        // builder becomes the client; later calls discard them and return the cached instance.
        if (mOkHttpClient == null) {
            mOkHttpClient = builder
                    .cookieJar(new JavaNetCookieJar(DEFAULT_COOKIE_MANAGER))
                    .readTimeout(60, TimeUnit.MINUTES)
                    .connectTimeout(60, TimeUnit.MINUTES)
                    .retryOnConnectionFailure(true)
                    .followSslRedirects(true)
                    .followRedirects(true)
                    .eventListener(new EventListener() {

                        @Override
                        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException e) {
                            super.connectFailed(call, inetSocketAddress, proxy, protocol, e);
                            // Failures whose exception has a null message are not logged.
                            if (e.getMessage() != null) {
                                CLog.e(context, getClass().getSimpleName(), "getOkHttpClient", e.getMessage(), e);
                            }
                        }

                        @Override
                        public void callFailed(Call call, IOException ioe) {
                            super.callFailed(call, ioe);
                            if (ioe.getMessage() != null) {
                                CLog.e(context, getClass().getSimpleName(), "getOkHttpClient", ioe.getMessage(), ioe);
                            }
                        }
                    })
                    .build();
        }
        return mOkHttpClient;
    }

    private static boolean isSameHost(HttpUrl url, Object base) {
        if (base == null) {
            return false;
        }
        HttpUrl baseUrl = HttpUrl.parse(String.valueOf(base));
        return baseUrl != null && baseUrl.host().equalsIgnoreCase(url.host());
    }
}
