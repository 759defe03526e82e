/*
 * Runs the startup screen: it authenticates against a middleware panel, logs into the Xtream
 * server that panel returns, then downloads live, movie, series and EPG data in turn before
 * opening MainActivity. getApiUrl may replace the stored panel URL and start another authenticate,
 * so several authentications can be in flight at once. The alreadyLoadData and alreadyGoToMain
 * flags make sure only one of them loads data and only one path navigates. positionAnimationActual
 * and limitAnimationActual drive a frame-by-frame progress image that each finished step moves
 * forward. Three main-looper Handlers schedule authentication retries, Xtream login retries and a
 * delayed update check, and onDestroy or goToMain clears them.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.Data.ApiFetcher;
import a.b.iptvplayerbase.Data.ApiManager;
import a.b.iptvplayerbase.Data.IApi;
import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.Utils.NetworkUtils;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.BuildConfig;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.data.HTVDatabase;
import br.com.fenvitia.jshtv.data.daos.ChannelListPlayerDao;
import br.com.fenvitia.jshtv.data.daos.MainLiveListDao;
import br.com.fenvitia.jshtv.databinding.ActivitySplashScreenBinding;
import br.com.fenvitia.jshtv.databinding.DialogUpdateBinding;
import br.com.fenvitia.jshtv.models.activities.SplashScreenModel;
import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;
import br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel;

import com.annimon.stream.Optional;
import com.dcastalia.localappupdate.DownloadApk;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashScreenActivity extends BaseActivity {

    static {
        // Loads the native library behind the native method G, once, when the class is
        // initialised.
        System.loadLibrary("native-lib");
    }

    /**
     * Index of the animation frame last shown; only animateProgress increments it.
     */
    private int positionAnimationActual = 0;
    /**
     * Highest frame index the animation may reach. Each loading step sets it to position + 1, so
     * the image moves one frame per finished step; 0 means no authentication response has arrived
     * yet.
     */
    private int limitAnimationActual = 0;
    private PlayerIptv mPlayerIptv;
    private IApi mApi;
    private SplashScreenModel mModel;
    private boolean alreadyGoToMain = false;
    /**
     * Atomic because authenticate callbacks run on computation threads and two authentications can
     * succeed close together.
     */
    private final AtomicBoolean alreadyLoadData = new AtomicBoolean(false);
    /**
     * Runs checkUpdate 50 seconds after onCreate unless goToMain or onDestroy removes it first.
     */
    private Handler updateCheckDelayHandler = new Handler(Looper.getMainLooper());
    private Runnable updateCheckDelayRunnable = () -> checkUpdate();
    Dialog dialogUpdate;
    /**
     * Replaced on every managerError call; goToMain uses it to cancel the pending
     * re-authentication.
     */
    private Runnable mErrorCountRunnable;
    private final Handler mErrorCountHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts failed authentications to choose between quick silent retries and slow retries that
     * show a status.
     */
    private int errorCount = 0;
    private Runnable animateProgressRunnable;
    private final Handler animateProgressHandler = new Handler(Looper.getMainLooper());
    private ChannelListPlayerDao mChannelListPlayerDao;
    private MainLiveListDao mMainLiveListDao;
    private ActivitySplashScreenBinding mBinding;
    /**
     * Counts Xtream login retries in loadData, which stop once the count passes 50.
     */
    private int retries = 0;
    private Runnable restriesRunnable;
    private Handler retriesHandler = new Handler(Looper.getMainLooper());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        mModel = new SplashScreenModel();
        mBinding.setModel(mModel);
        mPlayerIptv = ((App) getApplication()).getPlayerIptvInstance(this);

        HTVDatabase instance = HTVDatabase.getInstance(this);
        mChannelListPlayerDao = instance.channelListPlayerDao();
        mMainLiveListDao = instance.mainLiveListDao();
        // Removing any queued run before posting means a single update check is pending.
        updateCheckDelayHandler.removeCallbacks(updateCheckDelayRunnable);
        updateCheckDelayHandler.postDelayed(updateCheckDelayRunnable, 50000);
        setupFullscreen();
        // Both calls start work at once: authenticate uses the saved or default panel right away,
        // and getApiUrl may later start a second authentication if the fetched URL differs.
        getApiUrl();
        authenticate(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the panel URL again every time the screen returns to the foreground, so on first
        // launch it runs twice, here and in onCreate.
        getApiUrl();
    }

    @Override
    protected void onDestroy() {
        // Drops pending authentication retries, login retries and the update check so none of them
        // runs against a destroyed activity.
        mErrorCountHandler.removeCallbacksAndMessages(null);
        retriesHandler.removeCallbacksAndMessages(null);
        updateCheckDelayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void authenticate(boolean fCalledByTimer) {

        // Uses the saved panel when there is one and the built-in default otherwise.
        if (PlayerIptv.getSevenPanel(this) == null) {
            mPlayerIptv.setSevenPanel("https://panel.example/");
        } else {
            mPlayerIptv.setSevenPanel(PlayerIptv.getSevenPanel(this));
        }
        mPlayerIptv.authenticateMiddleware()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(authenticationMiddleware -> {
                    // On the first response, position 0 gives a limit of 1, so the call below
                    // shows frame 1 and stops there.
                    if (limitAnimationActual == 0) {
                        limitAnimationActual = positionAnimationActual + 1;
                    }
                    animateProgress();
                    if (authenticationMiddleware.isSuccess()) {
                        // Only the first successful authentication goes on to loadData. Later
                        // successes still advance the animation but return here.
                        if (!alreadyLoadData.compareAndSet(false, true)) {
                            return;
                        }
                        mPlayerIptv.setXtreamUrl(authenticationMiddleware.getServer());
                        PlayerIptv.setUsername(this, authenticationMiddleware.getUsername());
                        PlayerIptv.setPassword(this, authenticationMiddleware.getPassword());
                        mApi = ApiManager.getInstance(this);
                        loadData(authenticationMiddleware.getServer(), authenticationMiddleware.getUsername(), authenticationMiddleware.getPassword());
                    } else {
                        // On a rejected authentication it fetches the panel URL again and
                        // schedules a retry; the status message carries the device's Wi-Fi and
                        // Ethernet MAC addresses.
                        getApiUrl();
                        managerError(getResources().getString(R.string.authentication_error, NetworkUtils.getMacWifi(this), NetworkUtils.getMacEthernet(this)));
                    }
                })
                .doOnError(throwable -> {
                    getApiUrl();
                    managerError(getResources().getString(R.string.authentication_error_generic));
                    CLog.e(getClass().getSimpleName(), "authenticate", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable);
                }).subscribe(authenticationMiddleware -> { }, throwable -> { });
    }


    private void getApiUrl() {
        ApiFetcher.getUrl()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(url -> {
                    // Re-authenticates only when the fetched URL differs from the saved panel.
                    // That authenticate call reads the panel again through getSevenPanel.
                    if (!PlayerIptv.getSevenPanel(this).equals(url)) {
                        mPlayerIptv.setSevenPanel(url);
                        authenticate(true);
                    }
                })
                .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "getApiUrl", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                .subscribe(url -> { }, throwable -> { });
    }


    private void managerError(String status) {
        // Returns once the activity is destroyed, so no retry is posted that would outlive it.
        if (isDestroyed()) return;
        mErrorCountRunnable = () -> authenticate(false);
        // errorCount goes from 0 to 5, giving six silent retries 5 seconds apart. From the seventh
        // failure on, the status text is shown and retries run every 60 seconds.
        if (errorCount <= 5) {
            mErrorCountHandler.removeCallbacks(mErrorCountRunnable);
            mErrorCountHandler.postDelayed(mErrorCountRunnable, 5000);
            errorCount++;
        } else {
            mModel.setStatus(status);
            mErrorCountHandler.postDelayed(mErrorCountRunnable, 60000);
        }
    }

    /**
     * Advances one frame per call and keeps re-posting itself every 200 ms while the position
     * stays within the limit. For example, with limit 3 and position 2, the call shows frame 3 and
     * posts; the next call reaches 4, which is above 3, and stops.
     */
    private void animateProgress() {
        positionAnimationActual++;
        final int position = positionAnimationActual;
        if (positionAnimationActual <= limitAnimationActual) {
            // Frames past the end of animationImages are skipped rather than indexed; the UI
            // update goes through runOnUiThread because callers run on computation threads.
            if (position<mModel.animationImages.length)
                runOnUiThread(() -> mBinding.imageView17.setImageResource(mModel.animationImages[position]));
            animateProgressRunnable = () -> animateProgress();
            // Once fetchEpg sets the limit to 16, each call moves one frame without re-posting.
            if (limitAnimationActual < 15)
                animateProgressHandler.postDelayed(animateProgressRunnable, 200);
        }
    }

    /**
     * Several success and error paths in loadData end here, so the flag opens MainActivity only
     * once.
     */
    private void goToMain() {
        if (alreadyGoToMain) {
            return;
        }
        alreadyGoToMain = true;
        // Cancels the retry, animation and update check still pending so none of them fires after
        // navigation.
        if (mErrorCountRunnable != null) {
            mErrorCountHandler.removeCallbacks(mErrorCountRunnable);
        }
        if (animateProgressRunnable != null) {
            animateProgressHandler.removeCallbacks(animateProgressRunnable);
        }
        updateCheckDelayHandler.removeCallbacks(updateCheckDelayRunnable);

        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK leaves MainActivity as the only activity in the task,
        // so Back does not return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

    }

    private void loadData(String server, String user, String password) {
        // Makes sure the server ends with a slash; for example, host:8080 becomes host:8080/
        // before it is stored and reused by the retry.
        if (!server.endsWith("/")) {
            server += "/";
        }
        // An effectively final copy, because server is reassigned above and the lambda cannot
        // capture it.
        String urlTemp = server;
        restriesRunnable = () -> loadData(urlTemp, user, password);
        retriesHandler.removeCallbacks(restriesRunnable);
        mPlayerIptv.setXtreamUrl(server);
        mPlayerIptv.authXtream(user, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(error -> {
                    // A false result from authXtream schedules the same login again after 3
                    // seconds. With retries from 0 to 50, that allows up to 51 retries, after
                    // which attempts stop with no message.
                    if (!error) {
                        if (retries <= 50 && !isDestroyed()) {
                            retriesHandler.postDelayed(restriesRunnable, 3000);
                            retries++;
                        }
                        return;
                    }
                    // Moves the animation one frame for the successful login.
                    limitAnimationActual = positionAnimationActual + 1;
                    animateProgress();
                    // Live, VOD, series and EPG are loaded one after another before opening the main screen
                    fetchLiveData()
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.computation())
                            .doOnComplete(() -> {
                                fetchVodData()
                                        .observeOn(Schedulers.computation())
                                        .subscribeOn(Schedulers.computation())
                                        .doOnComplete(() -> {
                                            fetchSeriesData()
                                                    .observeOn(Schedulers.computation())
                                                    .subscribeOn(Schedulers.computation())
                                                    .doOnComplete(() -> {
                                                        fetchEpg()
                                                                .observeOn(Schedulers.computation())
                                                                .subscribeOn(Schedulers.computation())
                                                                .doOnComplete(() -> goToMain())
                                                                .doOnError(throwable -> {
                                                                    // An EPG failure still opens the main screen;
                                                                    // failures in the earlier stages get there through
                                                                    // their subscribe error consumers.
                                                                    CLog.e(getClass().getSimpleName(), "loadData", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable);
                                                                    goToMain();
                                                                }).subscribe(() -> { }, throwable -> { });
                                                    })
                                                    .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "loadData", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(() -> { }, throwable -> goToMain());
                                        })
                                        .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "loadData", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(() -> { }, throwable -> goToMain());
                            })
                            .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "loadData", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(() -> { }, throwable -> goToMain());
                })
                .doOnError(throwable -> {
                    // A login error uses the same 3-second retry budget as a false result.
                    if (retries <= 50 && !isDestroyed()) {
                        retriesHandler.postDelayed(restriesRunnable, 3000);
                        retries++;
                    }
                    CLog.e(this, getClass().getSimpleName(), "checkXtreamConnection", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable);
                }).subscribe(error -> { }, throwable -> { });

    }

    /**
     * Loads live categories and then live streams, turns each stream into a main-list item and a
     * channel-list item, and writes both lists through renoveData, the main list first. It
     * completes only after both writes finish; any failure goes to the emitter's onError.
     */
    private Completable fetchLiveData() {
        return Completable.create(emitter -> mPlayerIptv.loadCategories("live")
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(categories -> {
                    limitAnimationActual = positionAnimationActual + 1;
                    animateProgress();
                    mPlayerIptv.loadStreams("live")
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.computation())
                            .doOnSuccess(streams -> {
                                limitAnimationActual = positionAnimationActual + 1;
                                animateProgress();

                                List<ItemMainLiveListModel> itemMainLiveListModels = new ArrayList<>();
                                List<ItemChannelListPlayerModel> itemChannelListPlayerModels = new ArrayList<>();

                                com.annimon.stream.Stream.of(streams).forEach(stream -> {
                                    // Streams with no category id, or no matching category, keep
                                    // an empty name and index 0.
                                    String category = "";
                                    int categoryIndex = 0;
                                    if (categories.size() > 0) {
                                        if (stream.getCategoryId() != null) {
                                            Optional<Category> categoryOptional = com.annimon.stream.Stream.of(categories)
                                                    .filter(category1 -> category1.getCategoryId().equals(stream.getCategoryId()))
                                                    .findFirst();
                                            if (categoryOptional.isPresent()) {
                                                // The index is the position in the categories list
                                                // of the first category whose id matches the
                                                // stream's.
                                                categoryIndex = categories.indexOf(categoryOptional.get());
                                                category = categoryOptional.get().categoryName;
                                            }
                                        }
                                    }
                                    itemMainLiveListModels.add(new ItemMainLiveListModel(
                                            stream.getStreamId(),
                                            stream.getNum(),
                                            stream.getStreamIcon(),
                                            stream.getName(),
                                            stream.getStreamUrl(this),
                                            stream.getEpgChannelId(),
                                            category
                                    ));
                                    ItemChannelListPlayerModel channel = new ItemChannelListPlayerModel(
                                            stream.getStreamId(),
                                            stream.getTvArchiveDuration(),
                                            false,
                                            stream.getNum(),
                                            stream.getStreamIcon(),
                                            stream.getStreamUrl(this),
                                            stream.getName(),
                                            null,
                                            stream.getEpgChannelId(),
                                            category,
                                            categoryIndex,
                                            mChannelListPlayerDao.isFavorite(stream.getName()) > 0
                                    );
                                    itemChannelListPlayerModels.add(channel);
                                });

                                mMainLiveListDao.renoveData(itemMainLiveListModels)
                                        .observeOn(Schedulers.computation())
                                        .subscribeOn(Schedulers.computation())
                                        .doOnComplete(() -> {
                                            mChannelListPlayerDao.renoveData(itemChannelListPlayerModels)
                                                    .observeOn(Schedulers.computation())
                                                    .subscribeOn(Schedulers.computation())
                                                    .doOnComplete(() -> {
                                                        emitter.onComplete();
                                                    })
                                                    .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "loadData", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(() -> { }, emitter::onError);
                                        })
                                        .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "loadData", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(() -> { }, emitter::onError);
                            })
                            .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "fetchLiveData", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(streams -> { }, emitter::onError);
                })
                .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "fetchLiveData", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(categories -> { }, emitter::onError));
    }

    /**
     * Loads movie categories and streams but stores neither. It only saves one randomly chosen
     * movie title under randomStreamTitle in the default SharedPreferences, then completes.
     */
    private Completable fetchVodData() {
        return Completable.create(emitter -> mPlayerIptv.loadCategories("movie")
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(categories -> {
                    limitAnimationActual = positionAnimationActual + 1;
                    animateProgress();
                    mPlayerIptv.loadStreams("movie")
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.computation())
                            .doOnSuccess(streams -> {
                                // The empty check is required because Random.nextInt throws when
                                // the bound is zero.
                                if (!streams.isEmpty()) {
                                    int index = new Random().nextInt(streams.size());
                                    Stream stream = streams.get(index);
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                                    editor.putString("randomStreamTitle", stream.getName());
                                    editor.apply();
                                }

                                limitAnimationActual = positionAnimationActual + 1;
                                animateProgress();
                                emitter.onComplete();
                            })
                            .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "fetchLiveData", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(streams -> { }, emitter::onError);
                })
                .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "fetchLiveData", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(categories -> { }, emitter::onError));
    }


    /**
     * Loads series categories and streams only to advance the animation; the loaded data is
     * discarded here.
     */
    private Completable fetchSeriesData() {
        return Completable.create(emitter -> mPlayerIptv.loadCategories("series")
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(categories -> {
                    limitAnimationActual = positionAnimationActual + 1;
                    animateProgress();
                    mPlayerIptv.loadStreams("series")
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.computation())
                            .doOnSuccess(streams -> {
                                limitAnimationActual = positionAnimationActual + 1;
                                animateProgress();
                                emitter.onComplete();
                            })
                            .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "fetchLiveData", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(streams -> { }, emitter::onError);
                })
                .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "fetchLiveData", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(categories -> { }, emitter::onError));
    }


    private Completable fetchEpg() {
        return Completable.create(emitter -> mPlayerIptv.getEpg()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(epgResponse -> {
                    // Sets the limit to 16, above the cutoff of 15 in animateProgress, so this
                    // final step shows one frame and schedules nothing more.
                    limitAnimationActual = 16;
                    animateProgress();
                    emitter.onComplete();
                })
                .doOnError(throwable -> {
                    // Forwards the error so loadData's error handler still opens the main screen.
                    emitter.onError(throwable);
                    CLog.e(getClass().getSimpleName(), "fetchEpg", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable);
                }).subscribe(epgResponse -> { }, throwable -> { }));
    }

    private void checkUpdate() {
        // The result is observed on the main thread because showUpdateDialog creates and shows a
        // Dialog.
        ApiManager.getInstanceSeven(this).update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(update -> {
                    // The comparison uses MainActivity.versionChecker, not the private method
                    // below.
                    if (MainActivity.versionChecker(update.getLatestVersion())) {
                        showUpdateDialog(update.getUpdateURL());
                    }
                })
                .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "checkUpdate", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                .subscribe(update -> { }, throwable -> { });
    }


    private boolean versionChecker(String onlineVersion) {
        // Removes the dots and compares the results as numbers; for example, 1.2.3 becomes 123 and
        // 1.2.4 becomes 124, so the result is true. A version with non-numeric parts makes
        // Double.parseDouble throw NumberFormatException.
        String currentVersionNumber = BuildConfig.VERSION_NAME.replace(".", "");
        String onlineVersionNumber = onlineVersion.replace(".", "");
        double oldVersion = Double.parseDouble(currentVersionNumber);
        double newVersion = Double.parseDouble(onlineVersionNumber);
        return oldVersion < newVersion;
    }

    private native String G();

    private void showUpdateDialog(String apkUrl) {
        // Returns when an update dialog is already visible, so repeated checks do not stack
        // dialogs.
        if (dialogUpdate != null && dialogUpdate.isShowing())
            return;

        dialogUpdate = new Dialog(this);
        dialogUpdate.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DialogUpdateBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_update, null, false);
        DialogUpdateModel model = new DialogUpdateModel();
        model.setListener(new DialogUpdateModel.DialogUpdateListener() {
            @Override
            public void doUpdate() {
                // Asks for WRITE_EXTERNAL_STORAGE before downloading the APK from apkUrl with
                // DownloadApk; a denial shows an explanatory alert instead.
                Dexter.withContext(SplashScreenActivity.this)
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {

                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                DownloadApk downloadApk = new DownloadApk(SplashScreenActivity.this);
                                downloadApk.startDownloadingApk(apkUrl);
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                new AlertDialog.Builder(SplashScreenActivity.this)
                                        .setTitle(R.string.unable_update)
                                        .setMessage(R.string.need_permission_to_update)
                                        .setPositiveButton(android.R.string.ok, null)
                                        .show();
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Continues the request straight away without showing a rationale
                                // of its own.
                                token.continuePermissionRequest();
                            }
                        }).check();
            }

            @Override
            public void dismiss() {
                dialogUpdate.dismiss();
            }
        });
        binding.setModel(model);
        dialogUpdate.setContentView(binding.getRoot());
        // Shows the dialog only while the activity is not finishing, because showing a dialog on a
        // closing activity's window can fail.
        if (!isFinishing())
            dialogUpdate.show();

    }


}
