/*
 * Gives an app one entry point to an Xtream-style IPTV panel, an XMLTV guide, a MiTV guide service
 * and a Seven middleware, and mirrors panel data into Room tables. Fetch methods such as
 * loadCategories, loadStreams and getEpg call the network, replace the local rows and only then
 * emit. Getters such as getStreams, getCategories and getAllEpg read those rows back and filter
 * them. The api field must be set by setXtreamUrl or authXtream before fetching, and mEpg holds
 * the guide in memory between calls. Credentials, URLs and flags live in a private "PlayerIptv"
 * preferences file, encrypted with Aes256 by the static helpers.
 */
package a.b.iptvplayerbase;

import a.b.iptvplayerbase.Data.ApiManager;
import a.b.iptvplayerbase.Data.BaseDatabase;
import a.b.iptvplayerbase.Data.CategoryDaoAccess;
import a.b.iptvplayerbase.Data.EpgDbDaoAccess;
import a.b.iptvplayerbase.Data.FavoritosDaoAccess;
import a.b.iptvplayerbase.Data.IApi;
import a.b.iptvplayerbase.Data.IMiTvApi;
import a.b.iptvplayerbase.Data.ISevenApi;
import a.b.iptvplayerbase.Data.SeriesDaoAccess;
import a.b.iptvplayerbase.Data.StreamDaoAccess;
import a.b.iptvplayerbase.Model.EpgDb;
import a.b.iptvplayerbase.Model.Favoritos;
import a.b.iptvplayerbase.Model.f7.AuthenticationMiddleware;
import a.b.iptvplayerbase.Model.mitv.Guide;
import a.b.iptvplayerbase.Model.xmltv.Programme;
import a.b.iptvplayerbase.Model.xmltv.XmlTv;
import a.b.iptvplayerbase.Model.xtream.Authentication;
import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Info;
import a.b.iptvplayerbase.Model.xtream.UserInfo;
import a.b.iptvplayerbase.Model.xtream.series.Series;
import a.b.iptvplayerbase.Model.xtream.seriesInfo.Season;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.Utils.Convertors;
import a.b.iptvplayerbase.Utils.DatabaseUtils;
import a.b.iptvplayerbase.Utils.NetworkUtils;
import a.b.iptvplayerbase.Utils.ParentalUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import androidx.room.EmptyResultSetException;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.github.mervick.aes_everywhere.legacy.Aes256;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlayerIptv {
    /**
     * Implemented in the native-lib library that the static initializer below loads, so a call can
     * only succeed once that library has loaded.
     */
    private native String V();

    static {
        // Runs once when the class initialises, so creating a PlayerIptv throws
        // UnsatisfiedLinkError if native-lib is not packaged for the device's ABI.
        System.loadLibrary("native-lib");
    }

    public final static String CURRENT_LANGUAGE = "pt-BR";
    public final static String TAG = "PlayerIptv";
    private IMiTvApi miTvApi;
    private ISevenApi mSevenApi;
    /**
     * Stays null until setXtreamUrl, authXtream, getInfoVod or getSeriesInfo assigns it.
     * loadCategories, loadStreams, loadSeries, getSeries(String), getAllEpgWithPreviousDays and
     * verifyDisponibleConnections use it without a null check, so one of the assigning calls has
     * to run first.
     */
    private IApi api = null;
    private Context context;
    /**
     * In-memory guide shared by getEpg and both getAllEpg overloads. When it is non-empty,
     * getAllEpg(false) returns it and skips the database entirely.
     */
    private List<EpgDb> mEpg;
    int tentativasDePopulacaodeEpg = 0;
    private SharedPreferences sharedPreferences;
    List<EpgDb> todoEpg = null;
    private CategoryDaoAccess mCategoriasDaoAccess;
    private EpgDbDaoAccess mEpgDbDaoAccess;
    private StreamDaoAccess mStreamDaoAccess;
    private SeriesDaoAccess mSeriesDaoAccess;
    private FavoritosDaoAccess mFavoritosDaoAccess;
    /**
     * Read and advanced by streamWatched when marking a stream hits a locked database.
     */
    public int tentativasMarcarStreamAssistido = 0;
    public static final String TMDB_API_URL = "https://api.themoviedb.org/3/";
    public static final String TMDB_API_KEY = "YOUR_TMDB_API_KEY";
    public static final String EXTENCAO_STREAM = "m3u8";

    /**
     * Filter modes for getCategories(type, withParental), applied in filterCategories.
     * CATEGORIES_ALL and any unknown value keep every category that passed the adult check.
     */
    public static final int CATEGORIES_ALL = 100;
    public static final int CATEGORIES_KIDS = 101;
    public static final int CATEGORIES_SOAP = 102;
    public static final int CATEGORIES_EXCLUDE_KIDS_SOAP = 103;

    /**
     * Takes every DAO from the one BaseDatabase returned by DatabaseUtils, so all the tables
     * written here share a single Room database. The Seven and MiTV clients are fetched eagerly,
     * while the Xtream client (api) is not.
     */
    public PlayerIptv(Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        miTvApi = ApiManager.getMiTvInstance(context);
        mSevenApi = ApiManager.getInstanceSeven(context);
        BaseDatabase mBaseDatabase  = DatabaseUtils.obterBancoDeDados(context);
        mStreamDaoAccess = mBaseDatabase.streamDaoAccess();
        mSeriesDaoAccess = mBaseDatabase.seriesDaoAccess();
        mEpgDbDaoAccess = mBaseDatabase.epgDaoAccess();
        mFavoritosDaoAccess = mBaseDatabase.favoritosDaoAccess();
        mCategoriasDaoAccess = mBaseDatabase.categoryDaoAccess();
        // Replaces RxJava's process-wide error handler. Errors that can no longer be delivered,
        // such as a second onError on an emitter that has already finished, are logged through
        // CLog instead of crashing the app. Each new PlayerIptv installs a handler again.
        RxJavaPlugins.setErrorHandler(e -> CLog.e(context, getClass().getSimpleName(), "ctor",
                e.getMessage() != null ? e.getMessage() : "RxJava Error", e));
    }

//region Public Methods

    public void enableFirebase(boolean ativo) {
        // Writes to the default SharedPreferences, which are the ones authXtream, getAllEpg and
        // loadEpg read before sending exceptions to Crashlytics.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("firebaseEnabled", ativo);
        editor.apply();
    }

    public Single<List<Category>> loadCategories(final String type) {
        // Chooses the panel call from the type string. Only "series", "live" and "movie" start a
        // request; any other value leaves categoryList null and subscribes nothing.
        return Single.create(emitter -> {
            Single<? extends List<Category>> categoryList= null;
            switch (type) {
                case "series":
                    categoryList = api.getSeriesCategories();
                    break;
                case "live":
                    categoryList = api.getLiveCategories();
                    break;
                case "movie":
                    categoryList = api.getVodCategories();
                    break;
            }
            if (categoryList != null) {
                categoryList
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .doOnSuccess(arrayList -> {
                            // An empty server answer is passed on as an empty list without
                            // touching the table, so categories stored earlier for this type are
                            // kept.
                            if (arrayList.size() == 0) {
                                emitter.onSuccess(new ArrayList<>());
                            } else {
                                // map returns the same Category objects after setting their type,
                                // so the list emitted below carries the type tags too.
                                List<Category> categoryList1 = Stream.of(arrayList).map(category ->  {
                                    category.setCategoryType(type);
                                    return category;
                                }).toList();

                                // The emitter fires only after atualizarDados completes. A caller
                                // can therefore read the new rows through getCategories as soon as
                                // this Single succeeds.
                                mCategoriasDaoAccess.atualizarDados(type, categoryList1)
                                        .observeOn(Schedulers.io())
                                        .subscribeOn(Schedulers.io())
                                        .doOnComplete(() -> emitter.onSuccess(arrayList))
                                        .doOnError(emitter::onError)
                                        .subscribe();
                            }
                        })
                        .doOnError(e -> {
                            emitter.onError(e);
                            CLog.e(context, getClass().getSimpleName(), "carregarCategorias258", e.getMessage(), e);
                        })
                        .subscribe();
            }
        });
    }

    public Single<List<a.b.iptvplayerbase.Model.xtream.Stream>> loadStreams(final String type) {
        return Single.create(emitter -> {
            // Series are saved twice: once as Stream rows so they appear with live and movie
            // streams, and once as full Series rows for getSeries().
            if (type.equals("series")) {
                api.getSeries()
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .doOnSuccess(series -> {
                            List<a.b.iptvplayerbase.Model.xtream.Stream> streams = Stream.of(series).map(serie -> {
                                // Each Series becomes a Stream and is marked adult when
                                // ParentalUtils finds adult terms in its name. The flag is
                                // computed once here and stored with the row.
                                a.b.iptvplayerbase.Model.xtream.Stream stream = serie.toStream();
                                stream.setAdult(ParentalUtils.hasAdultTerms(stream.getName()));
                                return stream;
                            }).collect(Collectors.toCollection(ArrayList::new));
                            // The three writes run one after another: series Stream rows are
                            // replaced, then the series table is cleared, then it is refilled. The
                            // emitter succeeds only after the last write, and the first failure in
                            // the chain is reported.
                            mStreamDaoAccess.atualizarDados("series", streams).observeOn(Schedulers.computation())
                                    .subscribeOn(Schedulers.computation()).doOnComplete(() -> {
                                // Clearing before addAll keeps series that the panel no longer
                                // returns from staying in the table.
                                mSeriesDaoAccess.clear().observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                        .doOnComplete(() -> {
                                            mSeriesDaoAccess.addAll(series).observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                                    .doOnComplete(() -> emitter.onSuccess(streams))
                                                    .doOnError(e -> {
                                                        emitter.onError(e);
                                                        CLog.e(this.context, getClass().getSimpleName(), "checkXtreamConnection", e.getMessage() != null ? e.getMessage() : "Error ", e);
                                                    }).subscribe();
                                        }).doOnError(e -> {
                                    emitter.onError(e);
                                    CLog.e(this.context, getClass().getSimpleName(), "checkXtreamConnection", e.getMessage() != null ? e.getMessage() : "Error ", e);
                                }).subscribe();
                            }).doOnError(e -> {
                                emitter.onError(e);
                                CLog.e(context, getClass().getSimpleName(), "carregarCategorias258", e.getMessage(), e);
                            }).subscribe();
                        }).doOnError(e -> {
                    emitter.onError(e);
                    CLog.e(context, getClass().getSimpleName(), "carregarCategorias258", e.getMessage(), e);
                }).subscribe();
            } else {
                // Live and movie streams are stored as the panel returns them, without the adult
                // flag the series path sets. Any type other than "live" or "movie" makes no
                // request.
                Single<ArrayList<a.b.iptvplayerbase.Model.xtream.Stream>> streamList = null;
                switch (type) {
                    case "live":
                        streamList = api.getLiveStreams();
                        break;
                    case "movie":
                        streamList = api.getVodStreams();
                        break;
                }
                if (streamList != null) {
                    streamList
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.computation())
                            .doOnSuccess(arrayList -> mStreamDaoAccess.atualizarDados(type, arrayList)
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(() -> emitter.onSuccess(arrayList), emitter::onError))
                            .doOnError(e -> {
                                emitter.onError(e);
                                CLog.e(context, getClass().getSimpleName(), "loadStreams302", e.getMessage(), e);
                            })
                            .subscribe();
                }
            }
        });
    }

    public Single<List<EpgDb>> getEpg() {
        return Single.create(emitter -> {
            // Downloads the full XMLTV document each time, with no date check. This differs from
            // loadEpg, which fetches only when the last save is no later than today's midnight.
            Single<XmlTv> xmlTvSingle = ApiManager.getInstanceXml(context).getEpg();
            xmlTvSingle
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess(xmlTv -> {
                        // A null document or one with no programmes fails with an exception, and
                        // both mEpg and the table are left unchanged.
                        if (xmlTv != null && xmlTv.getProgrammes() != null && xmlTv.getProgrammes().size() > 0) {
                            // withoutNulls drops programmes that transformarEmEpgDb turns into
                            // null. The result is collected into an ArrayList, which is what makes
                            // the cast on the next line valid. mEpg is replaced before the save is
                            // attempted, so the cache already holds the new guide even if the save
                            // fails.
                            mEpg = Stream.of(xmlTv.getProgrammes()).map(Programme::transformarEmEpgDb).withoutNulls().collect(Collectors.toCollection(ArrayList::new));
                            mEpgDbDaoAccess.atualizarDados(this.context, (ArrayList<EpgDb>) mEpg)
                                    .subscribeOn(Schedulers.computation())
                                    .observeOn(Schedulers.computation())
                                    .doOnSuccess(aBoolean -> {
                                        CLog.d(this.getClass().getSimpleName(), "loadXtreamData", "EPG saved = " + aBoolean);
                                        emitter.onSuccess(mEpg);
                                    })
                                    .doOnError(e -> {
                                        CLog.d(this.getClass().getSimpleName(), "loadXtreamData", "EPG saved error!");
                                        emitter.onError(e);
                                    })
                                    .subscribe();
                        } else {
                            emitter.onError(new Exception("Withou epg"));
                        }

                    })
                    .doOnError(e -> {
                        emitter.onError(e);
                        CLog.e(this.context, this.getClass().getSimpleName(), "loadXtreamData", "Error downoloading epg", e);
                    }).subscribe();
        });
    }

    public void setXtreamUrl(String url) {
        // A URL containing "pastebin" points to a text resource whose body is the real panel URL.
        // It is resolved asynchronously, so api still refers to the old instance, or null, when
        // this method returns.
        if(url.contains("pastebin")) {
            getUrlFromPasteBin(url);
        } else {
            setApiUrl(context, url);
            // The URL is saved in preferences before the instance is fetched from ApiManager.
            api = ApiManager.getInstance(context);
        }
    }

    private void getUrlFromPasteBin(String url) {
        // A fresh OkHttpClient is built for this single request, and enqueue runs the callback on
        // OkHttp's background thread.
        final OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();

        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole response body is stored verbatim as the panel URL, including any
                // surrounding whitespace or newline. It is encrypted through setApiUrl like a URL
                // set directly.
                setApiUrl(context, response.body().string());
                api = ApiManager.getInstance(context);
            }
        });
    }

    public void setSevenPanel(String url) {
        // Delegates to the static setter, which stores the value encrypted under "sevenPanel".
        setSevenPanel(context, url);
    }

    public Single<Boolean> authXtream() {
        // Both nulls make the overload fall back to the credentials saved by a previous successful
        // login.
        return authXtream(null, null);
    }

    public Single<Boolean> authXtream(String user, String pass) {
        // Creates the client lazily from ApiManager when no URL has been set through this
        // instance.
        if (api == null)
            api = ApiManager.getInstance(context);

        if (user == null)
            user = getUsername(context);

        if (pass == null)
            pass = getPassword(context);

        // The username is attached to Crashlytics reports only when firebaseEnabled is set in the
        // default preferences.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPref.getBoolean("firebaseEnabled", false))
            FirebaseCrashlytics.getInstance().setCustomKey("username", user);
        // Effectively final copies are needed because the reassigned parameters cannot be captured
        // by the lambda below.
        String finalUser = user;
        String finalPass = pass;
        return Single.create(emitter -> {

            if (finalUser == null|| finalPass == null)
                emitter.onSuccess(false);

            api.authentication(finalUser, finalPass)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .doOnError(err -> {
                        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firebaseEnabled", false)) {
                            FirebaseCrashlytics.getInstance().recordException(err);
                        }
                        emitter.onSuccess(false);
                    })
                    .doOnSuccess(authentication -> {
                        if (authentication.isAccInCreation()) {
                            emitter.onSuccess(false);
                        }

                        if (authentication != null) {
                            if (authentication.getUserInfo() != null) {
                                if (authentication.getUserInfo().getAuth() != 1)
                                    emitter.onSuccess(false);
                                if (authentication.getUserInfo().getAuth() == 1) {
                                    if (!authentication.getUserInfo().getStatus().equals("Active")) {
                                        // Requires the constructor's context to be an Activity.
                                        // With any other Context this cast throws
                                        // ClassCastException when the account status is not
                                        // "Active".
                                        if (!((Activity) context).isFinishing()) {
                                            emitter.onSuccess(false);
                                        }
                                        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firebaseEnabled", false)) {
                                            FirebaseCrashlytics.getInstance().recordException(new Exception(finalUser + " inactive"));
                                        }
                                    } else if (authentication.getUserInfo().getAuth() == 1) {
                                        // The saved username and password come from the panel's
                                        // user_info, not from the arguments. Later calls to
                                        // getUsername and getPassword therefore return what the
                                        // server reported.
                                        saveUserData(authentication);
                                        // expDate is stored as the raw string from the panel, and
                                        // getExpirationDate later reads it as seconds since the
                                        // epoch.
                                        setExpirationDate(context, authentication.getUserInfo().getExpDate());
                                        emitter.onSuccess(true);
                                    } else {
                                        emitter.onSuccess(false);
                                        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firebaseEnabled", false)) {
                                            FirebaseCrashlytics.getInstance().recordException(new Exception(authentication.toString()));
                                        }
                                    }
                                }
                            }
                        }

                    }).subscribe();

        });
    }

    public Single<AuthenticationMiddleware> authenticateMiddleware() {
       // Builds the same device payload as generateTokenSeven: fixed UUID and token values, an
       // empty IP, the current time in epoch milliseconds, the lowercased Wi-Fi and Ethernet MACs,
       // ANDROID_ID and appMobile=0. It is then encrypted and posted to loginMac.
       return Single.create(emitter -> {
           // The Seven client is fetched again on each call, so a panel saved through
           // setSevenPanel after construction can take effect here.
           mSevenApi = ApiManager.getInstanceSeven(context);
           String null_emsg;
           String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
           null_emsg = "?UUID=" + "YOUR_SEVEN_UUID" +
                   "&token=" + "YOUR_SEVEN_TOKEN" +
                   "&IP=" +
                   "&time=" + Calendar.getInstance().getTime().getTime() +
                   "&wifi=" + NetworkUtils.getMacWifi(context).toLowerCase() +
                   "&lan=" + NetworkUtils.getMacEthernet(context).toLowerCase() +
                   "&key=" + android_id +
                   "&appMobile=" + "0";

           Map<String, String> postParams = new HashMap<>();
           try {
               String null_emsg_aeses = Aes256.encrypt(null_emsg, "YOUR_AES_KEY");
               // The server receives the whole query string as one Aes256-encrypted form field
               // named "e".
               postParams.put("e", null_emsg_aeses);

               if (mSevenApi != null) {
                   mSevenApi.loginMac(postParams)
                           .observeOn(Schedulers.computation())
                           .subscribeOn(Schedulers.computation())
                           .doOnSuccess(emitter::onSuccess)
                           .doOnError(error -> {
                               CLog.e(this.getClass().getSimpleName(), "authenticateMiddleware", error.getMessage() != null ? error.getMessage() : "Error ", error);
                               emitter.onError(error);
                           }).subscribe();
               }
           } catch (Exception e) {
               // Encryption failures are only logged here and are not passed to the emitter.
               CLog.e(this.getClass().getSimpleName(), "authenticateMiddleware", e.getMessage() != null ? e.getMessage() : "error", e);
           }
       });
    }

    public void changeChannel() {
        // Fire-and-forget: a fresh encrypted token is generated and posted to the Seven
        // changeChannel endpoint. Errors from either step are only logged, and the caller gets no
        // result.
        generateTokenSeven().observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(mapCrypted -> {
                    final ISevenApi mSevenApi = ApiManager.getInstanceSeven(context);
                    mSevenApi.changeChannel(mapCrypted).observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.computation())
                            .doOnComplete(() ->{})
                            .doOnError(err->{
                                CLog.e(getClass().getSimpleName(), "authenticateMiddleware", err.getMessage() != null ? err.getMessage() : "Error ", err);
                            }).subscribe();

                }).doOnError(err -> {
                    CLog.e(getClass().getSimpleName(), "changeChannel", err.getMessage() != null ? err.getMessage() : "Error ", err);
                }).subscribe();
    }

    private Single<Map<String, String>> generateTokenSeven() {
        // Emits the form map {"e": encrypted payload} that Seven endpoints expect, or onError if
        // encryption throws. It builds the same payload as authenticateMiddleware but does not
        // send it.
        return Single.create(emitter -> {

            String null_emsg;
            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            null_emsg = "?UUID=" + "YOUR_SEVEN_UUID" +
                    "&token=" + "YOUR_SEVEN_TOKEN" +
                    "&IP=" +
                    "&time=" + Calendar.getInstance().getTime().getTime() +
                    "&wifi=" + NetworkUtils.getMacWifi(context).toLowerCase() +
                    "&lan=" + NetworkUtils.getMacEthernet(context).toLowerCase() +
                    "&key=" + android_id +
                    "&appMobile=" + "0";

            Map<String, String> postParams = new HashMap<>();
            try {
                String null_emsg_aeses = Aes256.encrypt(null_emsg, "YOUR_AES_KEY");
                postParams.put("e", null_emsg_aeses);
                emitter.onSuccess(postParams);

            } catch (Exception e) {
                CLog.e(this.getClass().getSimpleName(), "authenticateMiddleware", e.getMessage() != null ? e.getMessage() : "error", e);
                emitter.onError(e);
            }
        });
    }

    public void clearUserData() {
        // Clears both the default preferences (firebaseEnabled, parental) and the "PlayerIptv"
        // file, which holds credentials, apiUrl, sevenPanel, expDate, blockAdult and activation.
        // Room tables and the api field are not touched.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        getSharedPreferenceEditor(context).clear().apply();
    }

    public String getUsername() {
        return PlayerIptv.getUsername(context);
    }

    public String getPassword() {
        return PlayerIptv.getPassword(context);
    }

    public Single<ArrayList<Series>> loadSeries() {
        // Goes straight to the network and does not store the result; use loadStreams("series") to
        // refresh the local tables.
        return api.getSeries();
    }

    public Single<Info> getInfoVod(int streamId) {
        // Creates the client lazily, so this works even before setXtreamUrl if ApiManager can
        // build one from stored settings.
        if (api == null)
            api = ApiManager.getInstance(context);

        return api.getVodInfo(streamId);
    }

    public Single<ArrayList<Series>> getSeries(String categoryId) {
        return api.getSeries(categoryId);
    }

    public Single<List<Series>> getSeries() {
        // Reads the local series table that loadStreams("series") fills, while
        // getSeries(categoryId) asks the panel.
        return mSeriesDaoAccess.getAll();
    }

    public Single<Season> getSeriesInfo(int seriesId) {
        if (api == null)
            api = ApiManager.getInstance(context);

        return api.getSeriesInfo(seriesId);
    }

    public Single<List<EpgDb>> getAllEpgWithPreviousDays(int streamId) {
        // Gets the panel's own per-stream listings instead of the XMLTV table. A null response or
        // an empty listing gives an empty list rather than an error.
        return Single.create(emitter -> api.getEpgByStream(streamId)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .doOnSuccess(epgServer -> {
                    if (epgServer != null && epgServer.getEpgListings() != null && epgServer.getEpgListings().size() > 0) {
                        emitter.onSuccess(Convertors.epgListingToEpgDb(epgServer.getEpgListings()));
                    } else {
                        emitter.onSuccess(new ArrayList<>());
                    }
                })
                .doOnError(e -> {
                    emitter.onError(e);
                    CLog.e(context, this.getClass().getSimpleName(), "getAllEpgWithPreviousDays", e.getMessage(), e);
                })
                .subscribe());
    }

    public Single<EpgDb> getEpgActual(String channelId) {
        // Looks up, in the local table only, the programme on channelId at the current moment.
        return mEpgDbDaoAccess.getEpgOfDateHour(channelId, new Date());
    }

    public Single<List<EpgDb>> getEpgOfDay(String channelId, Date data) {
        return mEpgDbDaoAccess.getAllInDate(channelId, data);
    }

    public Single<List<EpgDb>> getAllEpg(String channelId) {
        // A limit of -1 means no limit, and false keeps programmes from every day.
        return getAllEpg(channelId, false, -1);
    }

    public Single<List<EpgDb>> getAllEpg(String channelId, boolean somenteDataAtual, int limite) {
        // Starts from the whole guide given by getAllEpg(), so it reads the mEpg cache or the
        // table, and then narrows it down in memory.
        return Single.create(emitter -> getAllEpg()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe(list -> {
                    if (list == null || list.size() == 0) {
                        emitter.onSuccess(new ArrayList<>());
                        return;
                    }

                    Stream<EpgDb> epgStream = Stream.of(list).filter(e -> e.getChannelId().equals(channelId));
                    Calendar calendar = Calendar.getInstance();
                    // Upper bound is 23:59:59 today in the device time zone. Milliseconds are not
                    // reset, so they keep the current value.
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    Date finalDateFilter = calendar.getTime();
                    Date dataAtual = new Date();
                    if (somenteDataAtual) {
                        // Keeps programmes whose end lies between now and that bound. At 14:20, a
                        // show ending at 15:00 stays, one that ended at 14:00 is dropped, and one
                        // running until 00:30 tomorrow is dropped as well.
                        epgStream = epgStream.filter(e -> {
                            return e.getEnd().after(dataAtual) && e.getEnd().before(finalDateFilter);
                        });
                    }

                    if (limite != -1)
                        epgStream = epgStream.limit(limite);

                    ArrayList<EpgDb> epgDbs = epgStream.sortBy(EpgDb::getStart).collect(Collectors.toCollection(ArrayList::new));
                    emitter.onSuccess(epgDbs);
                }, emitter::onError)
        );
    }

    public Single<List<EpgDb>> getAllEpg() {
        return getAllEpg(false);
    }

    public Single<List<EpgDb>> getAllEpg(boolean forcarAtualizacao) {
        return Single.create(emitter -> {
            // Cache hit: mEpg is returned as it is, and forcarAtualizacao=true is the only way to
            // bypass it.
            if (mEpg != null && mEpg.size() > 0 && !forcarAtualizacao) {
                emitter.onSuccess(mEpg);
            } else {
                try {
                    if (forcarAtualizacao) {
                        // Forced refresh goes through loadEpg, and the list it emits becomes the
                        // new cache.
                        loadEpg().subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).doOnSuccess(list -> {
                            emitter.onSuccess(list);
                            mEpg = list;
                        }).doOnError(err -> {
                            emitter.onError(err);
                            CLog.e(context, getClass().getSimpleName(), "getAllEpg", err.getMessage(), err);
                        }).subscribe();
                    } else {
                        mEpgDbDaoAccess.obterTodos().observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation()).doOnSuccess(epgDbs -> {
                            // The cache keeps a copy sorted by start, while the emitter receives
                            // the rows in the order the DAO returned them.
                            mEpg = Stream.of(epgDbs).sortBy(EpgDb::getStart).toList();
                            emitter.onSuccess(epgDbs);
                        }).doOnError(err -> {
                            emitter.onError(err);
                            CLog.e(context, getClass().getSimpleName(), "getAllEpg", err.getMessage(), err);
                        }).subscribe();
                    }
                } catch (IllegalStateException e) {
                    emitter.onError(e);
                    if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firebaseEnabled", false))
                        FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
    }

    private Single<List<EpgDb>> loadEpg() {
        return Single.create(emitter -> {

            // Midnight today in the device time zone. It is both the default for a missing
            // last-save time and the threshold for a new download.
            Calendar dataPreferencia = Calendar.getInstance();
            dataPreferencia.set(Calendar.HOUR_OF_DAY, 0);
            dataPreferencia.set(Calendar.MINUTE, 0);
            dataPreferencia.set(Calendar.SECOND, 0);
            dataPreferencia.set(Calendar.MILLISECOND, 0);

            // The last XMLTV save time is read from the instance's default preferences using the
            // key in pref_last_save_xmltv. A missing key counts as midnight today.
            Date sharedPreference = new Date(sharedPreferences.getLong(context.getString(R.string.pref_last_save_xmltv), dataPreferencia.getTime().getTime()));

            Calendar definitionDate = Calendar.getInstance();
            definitionDate.setTime(sharedPreference);
            definitionDate.set(Calendar.HOUR_OF_DAY, 0);
            definitionDate.set(Calendar.MINUTE, 0);
            definitionDate.set(Calendar.SECOND, 0);
            definitionDate.set(Calendar.MILLISECOND, 0);

            // Downloads only when the last save is at or before today's midnight. A save from
            // yesterday at 20:00 or a missing key triggers a fetch, while a save at 09:00 today
            // does not.
            if (sharedPreference.compareTo(dataPreferencia.getTime()) <= 0) {
                Single<XmlTv> xmlTvSingle = ApiManager.getInstanceXml(context).getEpg();
                xmlTvSingle
                        .subscribeOn(Schedulers.computation())
                        .observeOn(Schedulers.computation())
                        .subscribe(xmlTv -> {
                            if (xmlTv != null && xmlTv.getProgrammes() != null && xmlTv.getProgrammes().size() > 0) {
                                // Programmes are sorted by the start time of their converted form
                                // and then converted again by map, so transformarEmEpgDb runs
                                // twice for each programme.
                                ArrayList<EpgDb> epgDbs = Stream.of(xmlTv.getProgrammes())
                                        .sortBy(programme -> programme.transformarEmEpgDb().getStart())
                                        .map(Programme::transformarEmEpgDb)
                                        .collect(Collectors.toCollection(ArrayList::new));
                                try {
                                    // blockingGet holds this computation thread until the table is
                                    // replaced. A locked database is only reported, and the
                                    // downloaded list is still emitted so callers get the guide
                                    // even when it was not saved.
                                    mEpgDbDaoAccess.atualizarDados(this.context, epgDbs).blockingGet();
                                } catch (SQLiteDatabaseLockedException exception) {
                                    if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firebaseEnabled", false))
                                        FirebaseCrashlytics.getInstance().recordException(exception);
                                }

                                emitter.onSuccess(epgDbs);

                            } else {
                                emitter.onSuccess(new ArrayList<>());
                            }
                        }, emitter::onError);
            }
        });

    }

    public String getTimeshiftUrl(int streamId, Date startDate, long durationMinutes) {
        // The start time is formatted as yyyy-MM-dd:HH-mm, with a dash between hour and minute;
        // for example 20:30 becomes 20-30.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.getDefault());
        // Five minutes are added to the duration, so durationMinutes=60 requests duration=65. Base
        // URL, username and password come from preferences and appear in clear text in the query.
        return String.format(Locale.getDefault(), "%s/streaming/timeshift.php?stream=%d&start=%s&duration=%d&username=%s&password=%s", getApiUrl(context), streamId, simpleDateFormat.format(startDate), durationMinutes + 5, getUsername(context), getPassword(context));
    }

    private void saveUserData(Authentication auth) {
        // Both values go through the static setters, so they are encrypted and written to the
        // "PlayerIptv" file.
        setUsername(context, auth.getUserInfo().getUsername());
        setPassword(context, auth.getUserInfo().getPassword());
    }

    public Completable addFavorite(a.b.iptvplayerbase.Model.xtream.Stream stream) {
        // Favoritos.doStream builds the record from the stream and is also given the DAO.
        return mFavoritosDaoAccess.add(Favoritos.doStream(mFavoritosDaoAccess, stream));
    }

    public Completable removeFavorite(a.b.iptvplayerbase.Model.xtream.Stream stream) {
        // Favorites are removed by stream id, so any Stream object with the same id removes the
        // entry.
        return mFavoritosDaoAccess.delete(stream.getStreamId());
    }

    public Single<Boolean> isFavorited(final a.b.iptvplayerbase.Model.xtream.Stream stream) {
        return Single.create(emitter -> {
            mFavoritosDaoAccess.hasRecordStreamId(stream.getStreamId())
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess(integer -> emitter.onSuccess(integer >= 1))
                    .doOnError(err -> {
                        emitter.onSuccess(false);
                        CLog.e(context, getClass().getSimpleName(), "isFavorited", err.getMessage() != null ? err.getMessage() : "Error ", err);
                    }).subscribe();
        });
    }

    public Single<List<Favoritos>> getFavorites() {
        return mFavoritosDaoAccess.getAll();
    }

    public Single<List<a.b.iptvplayerbase.Model.xtream.Stream>> getFavoritesOfStreamList(List<a.b.iptvplayerbase.Model.xtream.Stream> streams) {
        // Matching against the stored favorites is done inside Favoritos.getAll, which receives
        // the context, the DAO and the candidate streams.
        return Favoritos.getAll(context, mFavoritosDaoAccess, streams);
    }

    public void clearFavorites() {
        // Subscribes on a new named thread and returns at once; callers get no completion signal
        // or error.
        new Thread(() -> mFavoritosDaoAccess.removerTudo().subscribe(), "clearFavorites").start();
    }

    public Single<ArrayList<a.b.iptvplayerbase.Model.xtream.Stream>> getStreams() {
        return getStreams(null);
    }

    public Single<ArrayList<a.b.iptvplayerbase.Model.xtream.Stream>> getStreams(String type) {
        // A null category, -1 as limit and true keep every stream of the type, apart from the
        // adult filter that getFiltredStreams applies.
        return getStreams(type, null, -1, true);
    }

    public Single<ArrayList<a.b.iptvplayerbase.Model.xtream.Stream>> getStreams(String type, boolean withAdultChannels) {
        return getStreams(type, null, -1, withAdultChannels);
    }

    public Single<ArrayList<a.b.iptvplayerbase.Model.xtream.Stream>> getStreams(String categoryId, int limit, boolean withAdultChannels) {
        return getStreams(null, categoryId, limit, withAdultChannels);
    }

    public Single<ArrayList<a.b.iptvplayerbase.Model.xtream.Stream>> getStreams(String type, String categoryId, int limit, boolean withAdultChannels) {
        return Single.create(emitter -> {
            // A null type reads every stored stream, series rows included. Otherwise only the rows
            // saved under that type are read.
            if (type != null) {
                mStreamDaoAccess.obterStreamsPorTipo(type).
                        observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())

                        .subscribe(streams -> {
                            getFiltredStreams(streams, categoryId, limit, emitter, withAdultChannels);
                        });
            } else {
                mStreamDaoAccess.obterTodos()
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .subscribe(streams -> {
                            getFiltredStreams(streams, categoryId, limit, emitter, withAdultChannels);
                        });
            }

        });
    }

    public Single<a.b.iptvplayerbase.Model.xtream.Stream> getStreamByName(String streamName) {
        return Single.create(emitter -> {
            // A stream is returned only when a row with this exact name exists. When none matches,
            // the Maybe completes empty and that is turned into an EmptyResultSetException.
            mStreamDaoAccess.obterStreamPorNome(streamName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnSuccess(emitter::onSuccess)
                    .doOnComplete(() -> emitter.onError(new EmptyResultSetException("No stream named " + streamName)))
                    .doOnError(error -> {
                        emitter.onError(error);
                        CLog.e(this.context, this.getClass().getSimpleName(), "getStreamByName", error.getMessage(), error);
                    }).subscribe();
        });

    }

    public Single<ArrayList<Category>> getCategories() {
        return getCategories(null, CATEGORIES_ALL);
    }

    public Single<ArrayList<Category>> getCategories(String type, int withParental) {
        // Categories are hidden by the "parental" flag in the default preferences, default true,
        // and it is read when this method is called, not on subscription. Streams are filtered by
        // "blockAdult" in the "PlayerIptv" file instead.
        boolean hideAdult = sharedPreferences.getBoolean("parental", true);

        return Single.create(emitter -> {
            if (type != null) {
                mCategoriasDaoAccess.obterCategoriasPorTipo(type)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .doOnSuccess(categories -> {
                            filterCategories(emitter, categories, hideAdult, withParental);
                        }).subscribe();

            } else {
                mCategoriasDaoAccess.obterTodos()
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .doOnSuccess(categories -> {
                            filterCategories(emitter, categories, hideAdult, withParental);
                        }).subscribe();
            }
        });
    }

    public Single<Category> getCategoryById(String categoryId) {
        return Single.create(emitter -> {
            mCategoriasDaoAccess.obterPorId(categoryId)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .onErrorResumeNext(throwable -> {
                        if (throwable instanceof EmptyResultSetException) {
                            // A missing id gives an empty new Category instead of an error, so
                            // callers must check its fields. Any other failure is passed on
                            // unchanged.
                            return Single.just(new Category());
                        }
                        return Single.error(throwable);
                    })
                    .subscribe(emitter::onSuccess, emitter::onError);
        });

    }

    private void filterCategories(SingleEmitter<ArrayList<Category>> emitter, List<Category> categories, boolean hideAdult, int withParental) {
        Stream<Category> categoryStream = Stream.of(categories);
        // The adult check runs first, so the mode filters below only ever see categories that
        // passed it.
        if (hideAdult) {
            categoryStream = categoryStream.filter(cat -> !ParentalUtils.hasAdultTerms(cat.getCategoryName()));
        }

        switch (withParental) {
            case CATEGORIES_KIDS:
                categoryStream = categoryStream.filter(cat -> ParentalUtils.hasKidsTerms(cat.getCategoryName()));
                break;
            case CATEGORIES_SOAP:
                categoryStream = categoryStream.filter(cat -> ParentalUtils.hasSoapTerm(cat.getCategoryName()));
                break;
            case CATEGORIES_EXCLUDE_KIDS_SOAP:
                // With CATEGORIES_EXCLUDE_KIDS_SOAP, a category matching either the kids terms or
                // the soap terms is removed; for example, one matching only the soap terms is
                // dropped.
                categoryStream = categoryStream.filter(cat -> !ParentalUtils.hasKidsTerms(cat.getCategoryName()) && !ParentalUtils.hasSoapTerm(cat.getCategoryName()));
                break;
            case CATEGORIES_ALL:
            default:
        }
        emitter.onSuccess(categoryStream.collect(Collectors.toCollection(ArrayList::new)));
    }

    public Completable streamWatched(int streamId) {
        // The int id is turned into its decimal string, for example 42 becomes "42", before the
        // same DAO call is made.
        return streamWatched("" + streamId);
    }

    public Completable streamWatched(String streamId) {
        return Completable.create(emitter -> {
            try {
                // The DAO call runs synchronously on whichever thread subscribes, so the caller's
                // subscribeOn decides where the write happens.
                mStreamDaoAccess.marcarAssistido(streamId);
                emitter.onComplete();
            } catch (SQLiteDatabaseLockedException e) {
                CLog.d("PlayerIptv", "streamWatched", "Save stream watched error");
                if (tentativasMarcarStreamAssistido % 5 != 0) {
                    new Handler().postDelayed(() -> streamWatched(streamId), 2000);
                    tentativasMarcarStreamAssistido++;
                }
            }
        });
    }

    public Completable streamUnwatched(int streamId) {
        // Unlike streamWatched, this returns the DAO's own Completable, so the write happens only
        // when it is subscribed.
        return mStreamDaoAccess.desmarcarAssistido(streamId);
    }

    public Completable clearStreamsWatched() {
        return mStreamDaoAccess.desmarcarTodosAssistidos();
    }

    public Single<List<a.b.iptvplayerbase.Model.xtream.Stream>> getStreamAlreadyWatched() {
        return getStreamAlreadyWatched(null);
    }

    public Single<List<a.b.iptvplayerbase.Model.xtream.Stream>> getStreamAlreadyWatched(String type) {

        return Single.create(emitter -> {
            List<a.b.iptvplayerbase.Model.xtream.Stream> selecteds = new ArrayList<>();
            // Reads every stored stream, then the ids marked as watched for the type (all ids when
            // type is null), and keeps the streams whose id is among them. For example, streams 1,
            // 2 and 3 with watched ids [2, 3] give streams 2 and 3.
            getStreams()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .doOnSuccess(streams -> {
                        getStreamIdAlreadyWatched(type)
                                .subscribeOn(Schedulers.computation())
                                .observeOn(Schedulers.computation())
                                .doOnSuccess(listStreamId -> {
                                    Stream.of(streams).filter(stream -> listStreamId.contains(stream.getStreamId())).forEach(stream -> {
                                        // Duplicate rows are skipped using Stream.equals, and the
                                        // order follows the stream list, not the order in which
                                        // streams were watched.
                                        if (!selecteds.contains(stream))
                                            selecteds.add(stream);
                                    });
                                    emitter.onSuccess(selecteds);
                                })
                                .doOnError(err -> {
                                    CLog.e(context, getClass().getSimpleName(), "getStreamAlreadyWatched", err.getMessage(), err);
                                    emitter.onError(err);
                                }).subscribe();
                    })
                    .subscribe();
        });
    }

    private Single<List<Integer>> getStreamIdAlreadyWatched(String type) {
        return Single.create(emitter -> {

            // Both branches send query errors back as an empty id list, so getStreamAlreadyWatched
            // then emits an empty result instead of failing.
            if (type == null) {
                mStreamDaoAccess.obterTodosAssistidos()
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .subscribe(streams -> {
                            filterStreamsWatched(emitter, streams);
                        }, e -> {
                            emitter.onSuccess(new ArrayList<>());
                            CLog.e(context, this.getClass().getSimpleName(), "getStreamIdAlreadyWatched", e.getMessage(), e);
                        });
            } else {
                mStreamDaoAccess.obterTodosAssistidos(type)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .subscribe(streams -> {
                            filterStreamsWatched(emitter, streams);
                        }, e -> {
                            emitter.onSuccess(new ArrayList<>());
                            CLog.e(context, this.getClass().getSimpleName(), "getStreamIdAlreadyWatched", e.getMessage(), e);
                        });
            }

        });
    }

    private void filterStreamsWatched(SingleEmitter<List<Integer>> emitter, List<a.b.iptvplayerbase.Model.xtream.Stream> streams) {
        // Only the ids are kept, and getStreamAlreadyWatched matches them with List.contains.
        List<Integer> list = Stream.of(streams).map(a.b.iptvplayerbase.Model.xtream.Stream::getStreamId).toList();
        emitter.onSuccess(list);
    }

    public Single<Boolean> verifyDisponibleConnections() {
        return Single.create(emitter -> {
            // Logs in again with the stored credentials to read the panel's current connection
            // counts.
            api.authentication(PlayerIptv.getUsername(context), PlayerIptv.getPassword(context))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .doOnSuccess(authentication -> {
                        if (authentication != null && authentication.getUserInfo() != null) {
                            UserInfo userInfo = authentication.getUserInfo();
                            // Both counts arrive as strings and are parsed as ints; a non-numeric
                            // value throws NumberFormatException.
                            int difference = Integer.parseInt(userInfo.getActiveCons()) - Integer.parseInt(userInfo.getMaxConnections());
                            CLog.d("PlayerIptv", "verifyDisponibleConnections", String.format("Connections: %s / %s = %d", userInfo.getActiveCons(), userInfo.getMaxConnections(), difference));
                            // The result is true whenever the two counts differ. Active 1 of max 2
                            // gives -1, then 1, so true; active 2 of max 2 gives 0, so false.
                            // Errors are answered with false.
                            difference = difference < 0 ? difference * -1 : difference;
                            emitter.onSuccess(difference > 0);
                        }
                    })
                    .doOnError(error -> {
                        emitter.onSuccess(false);
                        CLog.e(context, getClass().getSimpleName(), "verifyDisponibleConnections", error.getMessage(), error);
                    })
                    .subscribe();
        });
    }

    private void getFiltredStreams(List<a.b.iptvplayerbase.Model.xtream.Stream> streams, String categoryId, int limit, SingleEmitter<ArrayList<a.b.iptvplayerbase.Model.xtream.Stream>> emitter, boolean withAdultChannels) {
        Stream<a.b.iptvplayerbase.Model.xtream.Stream> streamList = Stream.of(streams);

        if (categoryId != null) {
            // Matches the category id with equals, so every stored stream must have a non-null
            // category id when a filter is given.
            streamList = streamList.filter(stream -> stream.getCategoryId().equals(categoryId));
        }

        // The adult filter follows the "blockAdult" preference, default true, and checks each
        // stream's name against ParentalUtils' adult terms.
        if (isBlockedAdult(context)) {
            streamList = streamList.filter(stream -> !ParentalUtils.hasAdultTerms(stream.getName()));
        }

        // Only a positive limit trims the list, so 0 and -1 both return every remaining stream.
        if (limit > 0) {
            streamList = streamList.limit(limit);
        }

        emitter.onSuccess(streamList.collect(Collectors.toCollection(ArrayList::new)));
    }

    public Single<ArrayList<Guide>> getMiTvGuide(String date) {
        // The date string is passed to the MiTV client unchanged, and its format is whatever that
        // API expects.
        return miTvApi.getGuide(date);
    }

//endregion

//region Static Methods

    public static String getUsername(Context context) {
        // Returns null for a null context, a missing key or a value that fails to decrypt.
        // Decryption failures are reported to Crashlytics whatever firebaseEnabled says.
        if (context == null) return null;
        SharedPreferences sharedPref = context.getSharedPreferences("PlayerIptv", Context.MODE_PRIVATE);
        String username = sharedPref.getString(context.getString(R.string.pref_xtream_user), null);

        if (username == null) return null;

        try {
            username = Aes256.decrypt(username, "YOUR_AES_KEY");

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
            return null;
        }

        return username;
    }

    public static String getPassword(Context context) {
        // Same path as getUsername, using the pref_xtream_password key and the same key string for
        // decryption.
        if (context == null) return null;

        SharedPreferences sharedPref = context.getSharedPreferences("PlayerIptv", Context.MODE_PRIVATE);
        String password = sharedPref.getString(context.getString(R.string.pref_xtream_password), null);

        if (password == null) return null;

        try {
            password = Aes256.decrypt(password, "YOUR_AES_KEY");

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
            return null;
        }

        return password;
    }

    public static String getExpirationDate(Context context) {
        if (context == null) return "Error!";

        SharedPreferences sharedPref = context.getSharedPreferences("PlayerIptv", Context.MODE_PRIVATE);
        try {
            SimpleDateFormat sfd = new SimpleDateFormat("dd/MM/yyyy");
            // expDate holds seconds since the epoch, so it is multiplied by 1000 to get the
            // milliseconds Date needs. A missing key reads as "0", the epoch itself, in the device
            // time zone.
            Long expDate = Long.parseLong(sharedPref.getString("expDate", "0")) * 1000;
            return sfd.format(new Date(expDate));
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            // Any parse or format failure returns this fixed string instead of an error.
            return "01/01/1960";
        }
    }

    public static void setUsername(Context context, String user) {

        // Sends the user id to Analytics and Crashlytics only when firebaseEnabled is set in the
        // "PlayerIptv" file.
        if (getSharedPreferences(context).getBoolean("firebaseEnabled", false)) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.setUserId(user);
            FirebaseCrashlytics.getInstance().setCustomKey("username", user);
        }
        SharedPreferences.Editor edit = getSharedPreferenceEditor(context);
        try {
            // Encrypted before storing, so getUsername can decrypt it with the same key string.
            user = Aes256.encrypt(user, "YOUR_AES_KEY");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
        }
        edit.putString(context.getString(R.string.pref_xtream_user), user);
        // apply writes to disk in the background, but the new value is visible to reads in this
        // process right away.
        edit.apply();
    }

    public static void setPassword(Context context, String password) {
        SharedPreferences.Editor edit = getSharedPreferenceEditor(context);
        try {
            password = Aes256.encrypt(password, "YOUR_AES_KEY");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
        }
        edit.putString(context.getString(R.string.pref_xtream_password), password);
        edit.apply();
    }

    public static void setExpirationDate(Context context, String expirationDate) {
        SharedPreferences.Editor editor = getSharedPreferenceEditor(context);
        // Stored exactly as received, and getExpirationDate expects it to be seconds since the
        // epoch written as a decimal string.
        editor.putString("expDate", expirationDate);
        editor.apply();
        if (getSharedPreferences(context).getBoolean("firebaseEnabled", false))
            FirebaseCrashlytics.getInstance().setCustomKey("ExpDate", expirationDate);
    }

    public static SharedPreferences.Editor getSharedPreferenceEditor(Context context) {
        // Returns null for a null context, and callers that dereference the editor must rule that
        // out first.
        if (context == null) return null;

        SharedPreferences pref = context.getSharedPreferences("PlayerIptv", Context.MODE_PRIVATE);
        return pref.edit();
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("PlayerIptv", Context.MODE_PRIVATE);
    }

    public static String getApiUrl(Context context) {
        if (context == null) return null;

        boolean enableFirebase = getSharedPreferences(context).getBoolean("firebaseEnabled", false);

        // The "apiUrl" value is stored encrypted, and a missing key gives null before any
        // decryption is attempted.
        String apiUrl = getSharedPreferences(context).getString("apiUrl", null);

        if (apiUrl == null) return null;

        try {
            apiUrl = Aes256.decrypt(apiUrl, "YOUR_AES_KEY");

        } catch (Exception e) {
            // This helper alone checks firebaseEnabled before reporting a decryption failure to
            // Crashlytics.
            if (enableFirebase)
                FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
            return null;
        }

        return apiUrl;
    }

    public static void setApiUrl(Context env, String value) {
        // A null context silently skips the write, so api stays bound to the previous URL.
        if (env == null)
            return;

        SharedPreferences.Editor edit = getSharedPreferenceEditor(env);
        try {
            value = Aes256.encrypt(value, "YOUR_AES_KEY");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
        }
        edit.putString("apiUrl", value);
        edit.apply();
    }

    public static String getSevenPanel(Context env) {
        if (env == null) return null;

        SharedPreferences sharedPref = env.getSharedPreferences("PlayerIptv", Context.MODE_PRIVATE);
        // Same encrypted pattern as getApiUrl, using the "sevenPanel" key.
        String apiUrl = sharedPref.getString("sevenPanel", null);

        if (apiUrl == null) return null;

        try {
            apiUrl = Aes256.decrypt(apiUrl, "YOUR_AES_KEY");

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
            return null;
        }

        return apiUrl;
    }

    public static void setSevenPanel(Context env, String value) {
        if (env == null)
            return;

        SharedPreferences.Editor edit = getSharedPreferenceEditor(env);
        try {
            value = Aes256.encrypt(value, "YOUR_AES_KEY");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
        }
        // The value written here is what getSevenPanel decrypts.
        edit.putString("sevenPanel", value);
        edit.apply();
    }

    public static void setBlockAdult(Context env, boolean block) {
        if (env == null) return;

        SharedPreferences.Editor edit = PlayerIptv.getSharedPreferenceEditor(env);
        // Read back by isBlockedAdult, which getFiltredStreams calls for every stream query.
        edit.putBoolean("blockAdult", block);
        edit.apply();
    }

    public static boolean isBlockedAdult(Context env) {
        // Blocking is the default both for a null context and for a missing key.
        if (env == null) return true;
        return getSharedPreferences(env).getBoolean("blockAdult", true);
    }

    public static void saveObjectSharedPreferences(Context context, String key, Object o, Type type) {
        if (context == null) return;

        SharedPreferences.Editor edit = getSharedPreferenceEditor(context);
        Gson gson = new Gson();
        String json = null;
        try {
            // The explicit Type lets Gson serialise generic collections with their element type.
            // Any failure in serialising or encrypting is logged and nothing is written.
            json = gson.toJson(o, type);
            json = Aes256.encrypt(json, "YOUR_AES_KEY");
            edit.putString(key, json);
            edit.apply();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static Object getObjectSharedPreferences(Context context, Type type, String key) {

        Gson gson = new Gson();
        String json = getSharedPreferences(context).getString(key, null);
        // Returns null when the key is missing or when decryption or parsing fails. The caller
        // casts the result to the type it passed in.
        if (json == null) return null;

        Object o = null;
        try {
            json = Aes256.decrypt(json, "YOUR_AES_KEY");
            o = gson.fromJson(json, type);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
        }
        return o;
    }

    public static boolean getActivation(Context context) {
        // False until setActivation(true) has been called on an instance; clearUserData resets it.
        return getSharedPreferences(context).getBoolean("activation", false);
    }

    public void setActivation(boolean value) {
        // Writes to the same "PlayerIptv" file that the static getActivation reads.
        SharedPreferences.Editor editor = getSharedPreferenceEditor(context);
        editor.putBoolean("activation", value);
        editor.apply();
    }

//endregion
}
