/*
 * Runs the full-screen live TV player and drives it from remote-control keys. onCreate wires data
 * binding, the menu, channel and EPG adapters, and a player held by the App. Channel, category and
 * EPG data come through RxJava Singles, and their results are applied on the main thread. The
 * playing channel is saved in shared preferences under "channelActual", and several methods read
 * it back. Handler/Runnable pairs delay zapping (500 ms), delayed channel changes (2 s), numeric
 * entry (1 s) and channel-bar EPG fetches (5 s); each new request cancels the pending one of its
 * kind.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.Model.EpgDb;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.Utils.DateUtils;
import a.b.iptvplayerbase.Utils.ParentalUtils;
import a.b.iptvplayerbase.Utils.StringUtils;
import a.b.iptvplayerbase.exoplayer.PlayerIptvExoplayer;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.adapters.ChannelListPlayerAdapter;
import br.com.fenvitia.jshtv.adapters.EpgListPlayerAdapter;
import br.com.fenvitia.jshtv.adapters.MenuPlayerAdapter;
import br.com.fenvitia.jshtv.data.HTVDatabase;
import br.com.fenvitia.jshtv.data.daos.ChannelListPlayerDao;
import br.com.fenvitia.jshtv.databinding.ActivityLiveFullscreenBinding;
import br.com.fenvitia.jshtv.databinding.DialogPasswordAdultBinding;
import br.com.fenvitia.jshtv.interfaces.LiveFullscreenListener;
import br.com.fenvitia.jshtv.models.activities.LiveFullscreenModel;
import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;
import br.com.fenvitia.jshtv.models.adapters.ItemEpgListPlayerModel;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;
import br.com.fenvitia.jshtv.models.dialog.DialogPasswordAdultModel;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.android.exoplayer2.Player;
import com.google.common.reflect.TypeToken;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The model, the menu adapter and the channel adapter all receive this activity as their
 * LiveFullscreenListener, so list selections, clicks, menu choices and typed numbers come back
 * here as callbacks.
 */
public class LiveFullscreenActivity extends BaseActivity implements LiveFullscreenListener {
    private ActivityLiveFullscreenBinding mBinding;
    private LiveFullscreenModel mModel;
    private MenuPlayerAdapter mMenuPlayerAdapter;
    private AlertDialog mAlertDialogMenuChannelList;
    private ChannelListPlayerAdapter mChannelListPlayerAdapter;
    private ChannelListPlayerDao mChannelListPlayerDao;
    private SharedPreferences mSharedPreferences;
    private EpgListPlayerAdapter mEpgListPlayerAdapter;
    /**
     * Set by playChannel and selectedChannel. The MENU favourite toggle, the EPG timeshift and the
     * timeshift days in loadEpgPanel all read it, and it stays null until one of those two methods
     * has run.
     */
    private ItemChannelListPlayerModel mActualSelectedItemChannelListPlayerModel;
    /**
     * mPlayerIptv serves data calls (EPG, watched marks, timeshift URLs, channel changes), while
     * mPlayer is the ExoPlayer wrapper that actually plays.
     */
    private PlayerIptv mPlayerIptv;
    private PlayerIptvExoplayer mPlayer;
    private Runnable fetchEpgChannelBarRunnable;
    private Handler fetchEpgChannelBarHandle;
    /**
     * Read from "START_STREAM" in onCreate. When it is true, this activity creates the player and
     * forwards pause and destroy to it; otherwise the existing player instance is only moved onto
     * this screen.
     */
    private boolean streamStartInThisActivity;
    /**
     * Null until getCategories succeeds. getStreams uses it to leave out categories that contain
     * adult terms.
     */
    private List<String> mCategories;
    /**
     * Makes the stream reload on Enter happen only the first time Enter leaves the channel list
     * visible.
     */
    private boolean mFirstEnter;
    private Runnable zappingDoneRunnable;
    private Handler zappingDoneHandler;
    private Handler delayChangeChannelHandler;
    private Runnable delayChangeChannelRunnable;
    private List<ItemEpgListPlayerModel> actualListEpg;
    /**
     * Index of the programme airing now in the last EPG list, or -1 when there is none;
     * selectedChannel resets it.
     */
    private int positionEpgActual;
    /**
     * Used by channelClicked to skip replaying the channel that is already on. epgClicked
     * overwrites it with the programme title.
     */
    private String mActualChannelName;
    /**
     * Last URL passed to playChannel. It is compared with the new URL to decide the argument to
     * restartChannelDataMiniPlayer.
     */
    private String mActualChannelUrl;
    private Handler mChannelEnteredHandler;
    private Runnable mChannelEnteredRunnable;

    /**
     * True while a timeshift programme from the EPG panel plays. It blocks populateChannelBar
     * until channelClicked clears it.
     */
    private boolean epgPlaying = false;
    /**
     * When true, Enter keys skip OSD handling and go straight to super.
     */
    private boolean showingDialogChannelLongPressed = false;

    /**
     * The handlers are created at construction so their Runnables can be cancelled and re-posted
     * at any time. zappingDoneHandler is bound to the looper of the constructing thread.
     */
    public LiveFullscreenActivity() {
        fetchEpgChannelBarHandle = new Handler(Looper.getMainLooper());
        mFirstEnter = false;
        zappingDoneHandler = new Handler(Looper.myLooper());
        delayChangeChannelHandler = new Handler(Looper.getMainLooper());
        actualListEpg = new ArrayList<>();
        positionEpgActual = -1;
        mChannelEnteredHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_live_fullscreen);

        App app = ((App) getApplication());

        HTVDatabase db = HTVDatabase.getInstance(this);

        mChannelListPlayerDao = db.channelListPlayerDao();

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Both player objects come from the App. mPlayer may be replaced below when this activity
        // starts the stream itself.
        mPlayerIptv = app.getPlayerIptvInstance(this);

        mPlayer = app.getPlayerIptvExoplayerInstance();

        mMenuPlayerAdapter = new MenuPlayerAdapter(this, this);
        mBinding.sideMenu.setAdapter(mMenuPlayerAdapter);
        mChannelListPlayerAdapter = new ChannelListPlayerAdapter(mPlayerIptv, db, this, R.id.list_channels);
        mBinding.channelList.setAdapter(mChannelListPlayerAdapter);
        mEpgListPlayerAdapter = new EpgListPlayerAdapter(this);
        mBinding.epgList.setAdapter(mEpgListPlayerAdapter);

        mModel = new LiveFullscreenModel(this, mMenuPlayerAdapter, mBinding, this);

        mBinding.setModel(mModel);

        // With "START_STREAM" set, a fresh player is bound to bigPlayer, started and given the
        // saved channel. Otherwise the running player is moved onto bigPlayer and the saved URL
        // only marks the playing row. Both branches expect a channel saved under "channelActual".
        streamStartInThisActivity = PlayerIptv.getSharedPreferences(this).getBoolean("START_STREAM", false);
        if (streamStartInThisActivity) {
            app.clearPlayerIptvExoplayerInstance();
            mPlayer = app.getPlayerIptvExoplayerInstance(this, mBinding.bigPlayer);
            mPlayer.lifeCycle(PlayerIptvExoplayer.ON_START);

            ItemMainLiveListModel itemSaved = getSavedItemMainLiveListModel();

            mPlayer.play(itemSaved.getStreamUrl());
        } else {
            Type type = new TypeToken<ItemMainLiveListModel>() {}.getType();
            ItemMainLiveListModel itemSaved = (ItemMainLiveListModel) PlayerIptv.getObjectSharedPreferences(getBaseContext(), type, "channelActual");
            mChannelListPlayerAdapter.setActualPlayingStreamUrl(itemSaved.getStreamUrl());
            app.switchExoplayer(mBinding.bigPlayer, false);
        }

        // Toggles the model's buffering indicator from the player state, true only in
        // STATE_BUFFERING.
        mPlayer.setEventListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                mModel.setBuffering(state == Player.STATE_BUFFERING);
            }
        });

        setupFullscreen();

        // getStreams clears the list and queries the database asynchronously. loadCached then
        // fills the menu and list at once from the cache, and the database result replaces that
        // cached list when it arrives non-empty.
        getStreams(null, null);

        loadCached();

        // setupOSD resumes playback if needed and fetches categories. The categories trigger
        // another getStreams that applies the adult filter.
        setupOSD();
    }

    /**
     * Returns without effect when no player exists, so nothing is marked, saved or played.
     */
    private void playChannel(ItemChannelListPlayerModel selected, boolean isDelayed) {
        if (mPlayer == null)
            return;

        mActualSelectedItemChannelListPlayerModel = selected;

        mChannelListPlayerAdapter.setActualPlayingStreamUrl(selected.getStreamUrl());

        // Informs the data layer of the switch before the channel is saved and played.
        mPlayerIptv.changeChannel();

        Type type = new TypeToken<ItemMainLiveListModel>() {}.getType();
        // Saving the channel here is what onStart, setupOSD, loadCached and channelListLoaded
        // later read back.
        PlayerIptv.saveObjectSharedPreferences(this, "channelActual", selected.toItemMainLiveListModel(), type);

        String streamUrl = selected.getStreamUrl();

        // Passes true when the URL differs from the last one played, or on the first play, when
        // mActualChannelUrl is still null.
        mModel.restartChannelDataMiniPlayer(mActualChannelUrl == null || !mActualChannelUrl.equals(streamUrl));

        mPlayer.play(streamUrl);

        mActualChannelName = selected.getTitle();

        // Only positive stream ids are reported as watched. The call runs fire-and-forget on the
        // computation scheduler, and errors are only logged.
        if (selected.getStreamId() > 0)
            mPlayerIptv.streamWatched(selected.getStreamId())
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnComplete(() -> { })
                    .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "playChannel", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                    .subscribe();

        // A delayed play comes from channelClicked, which has already filled the bar, so only an
        // immediate play restarts the mini-player data again and fills the bar here.
        if (!isDelayed) {
            mModel.restartChannelDataMiniPlayer(mActualChannelUrl == null || !mActualChannelUrl.equals(streamUrl));

            populateChannelBar(selected);
        }

        // Updated last so that both comparisons above see the previously played URL.
        mActualChannelUrl = streamUrl;
    }

    private void populateChannelBar(ItemChannelListPlayerModel selected) {
        populateChannelBar(selected, true);
    }

    /**
     * Does nothing while a timeshift programme plays, so its details on the bar are not
     * overwritten. The EPG lines are cleared until the fetch returns.
     */
    private void populateChannelBar(ItemChannelListPlayerModel selected, boolean withEpg) {
        if (epgPlaying)
            return;

        mModel.setSelectedChannel(selected);

        mModel.setChannelActualName(selected.getTitle());
        mModel.setChannelPosition(selected.getChannelNum());


        if (!StringUtils.isNullOrEmpty(selected.getIconUrl()))
            mModel.setIcon(selected.getIconUrl());

        mModel.setActualEpg(null, null, null);
        mModel.setNextEpg(null, null, null);

        // Cancelling the pending fetch keeps only the latest channel's EPG. Example: zapping
        // through three channels within 5 s fetches EPG only for the third.
        if (withEpg) {
            if (fetchEpgChannelBarRunnable != null)
                fetchEpgChannelBarHandle.removeCallbacks(fetchEpgChannelBarRunnable);

            mModel.setChannelBarVisible(true, true);

            fetchEpgChannelBarRunnable = () -> {
                mModel.setChannelActualName(selected.getTitle());

                // getAllEpg is asked for two entries: the first is shown as the current programme
                // and the second, if present, as the next. The bar is shown again even when no EPG
                // comes back.
                Single.create(
                        emitter -> mPlayerIptv.getAllEpg(selected.getEpgId(), true, 2)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.computation())
                                .doOnSuccess(epgs -> {
                                    if (epgs != null && epgs.size() > 0) {
                                        EpgDb epgActual = epgs.get(0);

                                        emitter.onSuccess(epgActual);

                                        mModel.setActualEpg(epgActual.getTitle(), epgActual.getStart(), epgActual.getEnd());

                                        if (epgs.size() >= 2) {
                                            EpgDb epgNext = epgs.get(1);

                                            mModel.setNextEpg(epgNext.getTitle(), epgNext.getStart(), epgNext.getEnd());
                                        }
                                    }

                                    mModel.setChannelBarVisible(true, true);
                                })
                                .doOnError(throwable -> CLog.e(this, getClass().getSimpleName(), "playChannel", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                                .subscribe())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.computation())
                        .doOnSuccess(__ -> { })
                        .doOnError(throwable -> CLog.e(this, getClass().getSimpleName(), "playChannel", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                        .subscribe();
            };

            fetchEpgChannelBarHandle.postDelayed(fetchEpgChannelBarRunnable, 5 * 1000L);
        }
    }

    private void getStreams(String category, String search) {
        getStreams(category, search, false);
    }

    /**
     * The adapter is emptied first, so an empty or failed query leaves the list blank.
     */
    private void getStreams(String category, String search, boolean isFavoriteCategory) {
        if (mChannelListPlayerAdapter != null)
            mChannelListPlayerAdapter.setData(new ArrayList<>());

        getSavedItemMainLiveListModel();

        Single.create(
                (SingleOnSubscribe<List<ItemChannelListPlayerModel>>) emitter -> {
                    // Plain listing, the "list of channels" entry and favourites all take this
                    // path. Favourites use getFavorites. Otherwise all channels from non-adult
                    // categories are listed; while categories are still unknown, getCategories is
                    // started and getAll is used, and its success then calls getStreams again.
                    if (category == null && search == null || (category != null && category.equals(getResources().getString(R.string.list_of_channels))) || isFavoriteCategory) {
                        List<String> withoutPornographyCategories = new ArrayList<>();

                        if (mCategories != null && mCategories.size() != 0)
                            withoutPornographyCategories = Stream.of(mCategories)
                                    .filter(value -> !ParentalUtils.hasAdultTerms(value))
                                    .toList();
                        else
                            getCategories();

                        (isFavoriteCategory ? mChannelListPlayerDao.getFavorites()
                                : withoutPornographyCategories.size() == 0 ? mChannelListPlayerDao.getAll()
                                : mChannelListPlayerDao.getAllOfCategories(withoutPornographyCategories))
                                .observeOn(Schedulers.computation())
                                .subscribeOn(Schedulers.computation())
                                .doOnSuccess(emitter::onSuccess)
                                .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "getStreams1", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                                .subscribe();
                    }

                    // Any other named category is loaded with getByCategory.
                    if (category != null && !category.equals(getResources().getString(R.string.list_of_channels))) {
                        mChannelListPlayerDao.getByCategory(category)
                                .observeOn(Schedulers.computation())
                                .subscribeOn(Schedulers.computation())
                                .doOnSuccess(emitter::onSuccess)
                                .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "getStreams2", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                                .subscribe();
                    }

                    // A search pattern, as built by streamSearch, goes to the DAO search.
                    if (search != null)
                        mChannelListPlayerDao.search(search)
                                .observeOn(Schedulers.computation())
                                .subscribeOn(Schedulers.computation())
                                .doOnSuccess(emitter::onSuccess)
                                .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "getStreams3", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                                .subscribe();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(items -> {
                    // Only a non-empty result replaces the list cleared at the start.
                    if (items.size() > 0)
                        mChannelListPlayerAdapter.setData(items);
                })
                .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "getStreams4", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                .subscribe();
    }

    /**
     * Resumes the saved channel when the player is idle, then starts the category load that
     * completes the menu.
     */
    private void setupOSD() {

        ItemMainLiveListModel itemSaved = getSavedItemMainLiveListModel();

        if (!mPlayer.isPlaying() && itemSaved != null && itemSaved.getStreamUrl() != null)
            mPlayer.play(itemSaved.getStreamUrl());

        getCategories();
    }

    /**
     * A result whose entries are all null, including an empty list because allMatch on no elements
     * is true, makes the query run again at once. Otherwise the categories are stored, shown in
     * the menu, used to reload the filtered streams and cached for loadCached.
     */
    private void getCategories() {
        mChannelListPlayerDao
                .getCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(categories -> {
                    boolean isEmptyCategories = Stream.of(categories)
                            .allMatch(value -> value == null);

                    if (isEmptyCategories)
                        getCategories();
                    else {
                        mCategories = categories;

                        mMenuPlayerAdapter.setCategories(categories);

                        getStreams(null, null);

                        PlayerIptv.saveObjectSharedPreferences(this, "categoriesLivePlayer", categories, new TypeToken<List<String>>() {}.getType());
                    }
                })
                .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "setupPlayerFullscreenOsd", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                .subscribe();
    }

    /**
     * Reads back the channel that playChannel saves under "channelActual".
     */
    private ItemMainLiveListModel getSavedItemMainLiveListModel() {
        Type type = new TypeToken<ItemMainLiveListModel>() {}.getType();
        return (ItemMainLiveListModel) PlayerIptv.getObjectSharedPreferences(this, type, "channelActual");
    }

    /**
     * Fills the menu from the "categoriesLivePlayer" cache written by getCategories and the list
     * from "streamsLivePlayer", then shows the saved channel on the bar and schedules its EPG
     * fetch.
     */
    private void loadCached() {
        Type type_menu = new TypeToken<ArrayList<String>>() {}.getType();
        List<String> categoriesSaved = (List<String>) PlayerIptv.getObjectSharedPreferences(this, type_menu, "categoriesLivePlayer");

        if (categoriesSaved != null)
            mMenuPlayerAdapter.setCategories(categoriesSaved);

        Type type_canais = new TypeToken<List<ItemChannelListPlayerModel>>() {}.getType();
        List<ItemChannelListPlayerModel> canaisSaved = (List<ItemChannelListPlayerModel>) PlayerIptv.getObjectSharedPreferences(this, type_canais, "streamsLivePlayer");

        if (canaisSaved != null)
            mChannelListPlayerAdapter.setData(canaisSaved);

        if (getSavedItemMainLiveListModel() != null)
            populateChannelBar(getSavedItemMainLiveListModel().toItemChannelListPlayerModel());
    }

    /**
     * Acts only on ACTION_UP. A key returns true only when a branch consumes it; every other key,
     * digits included, also reaches super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            List<ItemChannelListPlayerModel> canaisList = ((ChannelListPlayerAdapter) mBinding.channelList.getAdapter()).getData();

            int selectedPosition;

            switch (event.getKeyCode()) {
                // Each digit goes to the model's channel selector; the key is not consumed.
                case KeyEvent.KEYCODE_1:
                    mModel.setChannelSelector(1);
                    break;
                case KeyEvent.KEYCODE_2:
                    mModel.setChannelSelector(2);
                    break;
                case KeyEvent.KEYCODE_3:
                    mModel.setChannelSelector(3);
                    break;
                case KeyEvent.KEYCODE_4:
                    mModel.setChannelSelector(4);
                    break;
                case KeyEvent.KEYCODE_5:
                    mModel.setChannelSelector(5);
                    break;
                case KeyEvent.KEYCODE_6:
                    mModel.setChannelSelector(6);
                    break;
                case KeyEvent.KEYCODE_7:
                    mModel.setChannelSelector(7);
                    break;
                case KeyEvent.KEYCODE_8:
                    mModel.setChannelSelector(8);
                    break;
                case KeyEvent.KEYCODE_9:
                    mModel.setChannelSelector(9);
                    break;
                case KeyEvent.KEYCODE_0:
                    mModel.setChannelSelector(0);
                    break;

                // Left and right are consumed only when the model reports that it moved something
                // on the OSD.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (mModel.osdHorizontalControl(LiveFullscreenModel.MOVIMENT_OSD_HORIZONTAL_RIGHT))
                        return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (mModel.osdHorizontalControl(LiveFullscreenModel.MOVIMENT_OSD_HORIZONTAL_LEFT))
                        return true;
                    break;

                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    if (showingDialogChannelLongPressed)
                        break;

                    // Enter is consumed when the model handles it. The first time that leaves the
                    // channel list visible, the full list is reloaded once.
                    if (mModel.osdOnEnterKey()) {
                        if (mModel.isChannelListVisible() && !mFirstEnter) {
                            getStreams(null, null);
                            mFirstEnter = true;
                        }

                        return true;
                    }
                    break;
                // DOWN zaps to the previous entry and wraps to the last. Example: position 0 gives
                // -1, which becomes getItemCount() - 1. With no list selection, the saved
                // "channelActualPosition" is used. If that is also -1, or the list is empty,
                // nothing plays but the key is still consumed.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Zapping works only with the channel list hidden. With the list shown, DOWN
                    // and UP fall through to super and move inside the list.
                    if (!mModel.isChannelListVisible()) {
                        selectedPosition = mBinding.channelList.getSelectedPosition();

                        if (selectedPosition == -1)
                            selectedPosition = PlayerIptv.getSharedPreferences(this).getInt("channelActualPosition", -1);

                        int nextPosition = -1;

                        if (selectedPosition != -1 && !canaisList.isEmpty()) {
                            nextPosition = selectedPosition - 1;

                            if (nextPosition < 0 || nextPosition >= canaisList.size())
                                nextPosition = (((ChannelListPlayerAdapter) mBinding.channelList.getAdapter()).getItemCount() - 1);

                            ItemChannelListPlayerModel selected = canaisList.get(nextPosition);

                            zapingFlow(selected, nextPosition);
                        }

                        return true;
                    }
                    break;
                // UP zaps to the next entry and wraps to the first. Example: 10 channels at
                // position 9 gives 10 > 9, so position 0. With an empty list nothing plays.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (!mModel.isChannelListVisible()) {
                        selectedPosition = mBinding.channelList.getSelectedPosition();

                        if (selectedPosition == -1)
                            selectedPosition = PlayerIptv.getSharedPreferences(this).getInt("channelActualPosition", -1);

                        int nextPosition = 0;

                        if (selectedPosition != -1 && !canaisList.isEmpty()) {
                            nextPosition = selectedPosition + 1;

                            if (nextPosition > canaisList.size() - 1)
                                nextPosition = 0;

                            ItemChannelListPlayerModel selected = canaisList.get(nextPosition);

                            zapingFlow(selected, nextPosition);
                        }

                        return true;
                    }
                    break;

                // Back is consumed when the model closes part of the OSD; otherwise super applies
                // the default back handling.
                case KeyEvent.KEYCODE_BACK:
                    if (mModel.osdOnBack())
                        return true;
                    break;

                // Only with the channel list visible. The single entry offers adding or removing
                // the favourite mark for the channel last selected in the list. A new dialog is
                // built only when none is showing.
                case KeyEvent.KEYCODE_MENU:
                    if (mModel.isChannelListVisible()) {
                        List<String> menuItens = new ArrayList<String>() {
                            {
                                add(!mActualSelectedItemChannelListPlayerModel.isFavorite() ? getResources().getString(R.string.add_favorite) : getResources().getString(R.string.remove_favorite));
                            }
                        };

                        ArrayAdapter<String> menuAdapter =
                                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, menuItens);

                        if (mAlertDialogMenuChannelList == null || !mAlertDialogMenuChannelList.isShowing()) {
                            mAlertDialogMenuChannelList = new AlertDialog.Builder(this)
                                    .setAdapter(menuAdapter, (dialog, which) -> {
                                        if (
                                                menuAdapter.getItem(which).equals(getResources().getString(R.string.add_favorite)) ||
                                                        menuAdapter.getItem(which).equals(getResources().getString(R.string.remove_favorite))) {
                                            // The favourite is updated by channel title. After
                                            // completion the local flag is flipped and a success
                                            // dialog is stored in the same field, so further MENU
                                            // presses are ignored while it is open.
                                            mChannelListPlayerDao.updateFavorite(mActualSelectedItemChannelListPlayerModel.getTitle(), !mActualSelectedItemChannelListPlayerModel.isFavorite())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribeOn(Schedulers.computation())
                                                    .doOnComplete(() -> {
                                                        mActualSelectedItemChannelListPlayerModel.setFavorite(!mActualSelectedItemChannelListPlayerModel.isFavorite());

                                                        mAlertDialogMenuChannelList = new AlertDialog.Builder(this)
                                                                .setTitle(R.string.success)
                                                                .setPositiveButton(android.R.string.ok, null)
                                                                .show();
                                                    })
                                                    .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "dispatchKeyEvent", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                                                    .subscribe();
                                        }
                                    })
                                    .show();
                        }
                    }
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Moves the list selection and fills the bar at once, but delays playing by 500 ms. Each press
     * cancels the pending play, so three quick UP presses play only the third channel, 500 ms
     * after the last press.
     */
    private void zapingFlow(ItemChannelListPlayerModel selected, int nextPosition) {
        mBinding.channelList.setSelectedPosition(nextPosition);

        mModel.setChannelBarVisible(true, false);

        populateChannelBar(selected);

        if (zappingDoneRunnable != null)
            zappingDoneHandler.removeCallbacks(zappingDoneRunnable);

        zappingDoneRunnable = () -> channelClicked(selected, false);

        zappingDoneHandler.postDelayed(zappingDoneRunnable, 500);
    }

    @Override
    public void channelClicked(ItemChannelListPlayerModel selected) {
        channelClicked(selected, false);
    }

    /**
     * Clearing epgPlaying first lets the bar update again after timeshift playback. Any pending
     * delayed change is cancelled, so only the latest click can play.
     */
    @Override
    public void channelClicked(ItemChannelListPlayerModel selected, boolean isDelayed) {
        epgPlaying = false;

        mModel.hideAllOsd();

        mModel.setChannelBarVisible(true, false);

        populateChannelBar(selected);

        if (delayChangeChannelRunnable != null)
            delayChangeChannelHandler.removeCallbacks(delayChangeChannelRunnable);

        // The delayed path plays 2 s later. Both paths skip playback when the title equals the one
        // already playing, which then only refreshes the bar.
        if (isDelayed) {
            delayChangeChannelRunnable = () -> {
                if (mActualChannelName == null || !mActualChannelName.equals(selected.getTitle()))
                    playChannel(selected, true);
            };

            delayChangeChannelHandler.postDelayed(delayChangeChannelRunnable, 2 * 1000);
        } else {
            if (mActualChannelName == null || !mActualChannelName.equals(selected.getTitle()))
                playChannel(selected, false);
        }
    }

    @Override
    public void menuClicked(String menuName) {
        if (menuName.equals(getResources().getString(R.string.search))) {
            mModel.setSearchVisible(true);

            getStreams(null, null);

            mModel.setEpgTitle(getResources().getString(R.string.search));
        } else if (menuName.equals(getResources().getString(R.string.list_of_channels))) {
            mModel.setListChannelTitle(menuName);

            getStreams(null, null);
        } else if (menuName.equals(getResources().getString(R.string.favorite))) {
            mModel.setListChannelTitle(menuName);

            getStreams(null, null, true);
        } else if (ParentalUtils.hasAdultTerms(menuName)) {

            final Dialog dialog = new Dialog(this);

            DialogPasswordAdultBinding dialogBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(this),
                    R.layout.dialog_password_adult,
                    null,
                    false);

            DialogPasswordAdultModel model = new DialogPasswordAdultModel();

            model.setListener(new DialogPasswordAdultModel.DialogPasswordAdultListener() {
                @Override
                public void passwordInputChecker(String password) {
                    // The entered password must equal the stored parental-control password. On a
                    // match the category loads at the top and the dialog closes; otherwise the
                    // digits are cleared and the failure is shown.
                    if (mSharedPreferences.getString("parentalControlPassword", "0000").equals(password)) {
                        mModel.setListChannelTitle(menuName);

                        getStreams(menuName, null);

                        mBinding.channelList.setSelectedPosition(0);
                        mBinding.channelList.scrollToPosition(0);

                        dialog.dismiss();
                    } else {
                        model.clearAllDigits();
                        model.setAuthenticationFailed(true);
                    }
                }

                @Override
                public void dismiss() {
                    dialog.dismiss();
                }
            });

            dialogBinding.setModel(model);

            dialog.setContentView(dialogBinding.getRoot());

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            ViewTreeObserver vto = dialogBinding.rootLayout.getViewTreeObserver();

            // After the first layout the dialog is made 300 px wider than its content, with
            // wrap-content height. The listener then removes itself so that later layouts do not
            // widen it again.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int width = dialogBinding.rootLayout.getWidth() + 300;
                    int height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    dialog.getWindow().setLayout(width, height);

                    ViewTreeObserver obs = dialogBinding.rootLayout.getViewTreeObserver();

                    obs.removeOnGlobalLayoutListener(this);
                }
            });

            dialog.show();
        } else {
            // Any other category loads with the selection reset to the first row.
            mModel.setListChannelTitle(menuName);

            getStreams(menuName, null);

            mBinding.channelList.setSelectedPosition(0);
            mBinding.channelList.scrollToPosition(0);
        }
    }

    /**
     * Called when a list row gets the selection. It hides the EPG panel and resets its current
     * index, shows the row in the model, and records it for the MENU favourite toggle and for EPG
     * playback.
     */
    @Override
    public void selectedChannel(ItemChannelListPlayerModel selected) {
        positionEpgActual = -1;

        mModel.setEpgVisible(false);


        mModel.setSelectedChannel(selected);

        mActualSelectedItemChannelListPlayerModel = selected;
    }

    @Override
    public void loadEpgPanel(String epgId, boolean loading, boolean withFocus, int channelNum) {
        mModel.setEpgVisible(true);

        mEpgListPlayerAdapter.setData(new ArrayList<>());

        Date dateNow = new Date();

        Single.create(
                (SingleOnSubscribe<List<ItemEpgListPlayerModel>>) emitter -> mPlayerIptv.getEpgOfDay(epgId, new Date())
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .doOnSuccess(epgs -> {
                            if (epgs.size() > 0) {
                                // startOfToday is today 00:00:00 and endOfToday is today 23:59:59. A
                                // programme overlapping today shows only HH:mm for its start.
                                // Example: 20:00–21:30 today gives "20:00 - 21:30", while
                                // 01:00–02:00 tomorrow gives "EEE, dd/MM/yy 01:00 - 02:00".
                                Calendar calendarToday = Calendar.getInstance();
                                calendarToday.set(Calendar.HOUR_OF_DAY, 0);
                                calendarToday.set(Calendar.MINUTE, 0);
                                calendarToday.set(Calendar.SECOND, 0);
                                Date startOfToday = calendarToday.getTime();

                                calendarToday.set(Calendar.HOUR_OF_DAY, 23);
                                calendarToday.set(Calendar.MINUTE, 59);
                                calendarToday.set(Calendar.SECOND, 59);
                                Date endOfToday = calendarToday.getTime();

                                SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                SimpleDateFormat sdfCompleta = new SimpleDateFormat("EEE, dd/MM/yy HH:mm", Locale.getDefault());

                                // positionEpgActual ends as the last index whose start and end
                                // enclose now, both ends included. Example: three programmes with
                                // now inside the second gives 1.
                                actualListEpg = Stream.of(epgs)
                                        .mapIndexed((index, epg) -> {
                                            if (epg.getStart().getTime() <= dateNow.getTime() && epg.getEnd().getTime() >= dateNow.getTime())
                                                positionEpgActual = index;

                                            return new ItemEpgListPlayerModel(
                                                    epg.getTitle(),
                                                    String.format(
                                                            Locale.getDefault(),
                                                            "%s - %s",
                                                            epg.getEnd().after(startOfToday) && epg.getStart().before(endOfToday) ? sdfHora.format(epg.getStart()) : sdfCompleta.format(epg.getStart()),
                                                            sdfHora.format(epg.getEnd())
                                                    ),
                                                    epg.getStart().getTime() <= dateNow.getTime() && epg.getEnd().getTime() >= dateNow.getTime(),
                                                    channelNum,
                                                    epg.getStart(),
                                                    epg.getEnd());
                                        }).toList();

                                emitter.onSuccess(actualListEpg);
                            }
                        })
                        .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "loadEpgPanel", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                        .subscribe())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(epgItems -> {
                    // When a channel has been selected, its timeshift days are copied onto every
                    // row before the list is shown.
                    if (mActualSelectedItemChannelListPlayerModel != null) {
                        List<ItemEpgListPlayerModel> models = Stream.of(epgItems)
                                .map(model -> {
                                    model.setDaysTimeshift(mActualSelectedItemChannelListPlayerModel.getDaysTimeshift());

                                    return model;
                                })
                                .toList();

                        mEpgListPlayerAdapter.setData(models);
                    } else
                        mEpgListPlayerAdapter.setData(epgItems);

                    // Only a positive index moves the selection; index 0 and -1 leave it as it is.
                    if (positionEpgActual > 0)
                        mBinding.epgList.setSelectedPosition(positionEpgActual);

                    if (withFocus)
                        mBinding.epgList.requestFocus();
                })
                .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "loadEpgPanel", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                .subscribe();
    }

    @Override
    public void streamSearch(String value) {
        getStreams(null, "%" + value + "%");
    }

    @Override
    public void channelListLoaded() {
        ItemMainLiveListModel itemSaved = getSavedItemMainLiveListModel();

        List<ItemChannelListPlayerModel> list = mChannelListPlayerAdapter.getData();

        if (list != null && list.size() > 0) {
            Stream.of(list)
                    .forEachIndexed((index, mainLiveListModel) -> {
                        if (mainLiveListModel.getTitle().equals(itemSaved.getName()))
                            mBinding.channelList.setSelectedPosition(index);
                    });
        }
    }

    @Override
    public void restartSideMenuPosition() {
        mBinding.sideMenu.setSelectedPosition(0);
    }

    @Override
    public void channelEntered(String channel) {
        if (mChannelEnteredRunnable != null)
            mChannelEnteredHandler.removeCallbacks(mChannelEnteredRunnable);

        mChannelEnteredRunnable = () -> {
            mChannelListPlayerDao.getAll()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess(list -> {
                        if (list != null && list.size() > 0) {
                            Optional<ItemChannelListPlayerModel> result = Stream.of(list)
                                    .filter(element -> element.getChannelNum() == Integer.parseInt(channel))
                                    .findFirst();

                            if (result.isPresent()) {
                                playChannel(result.get(), false);
                                channelListLoaded();
                            } else
                                Toast.makeText(this, R.string.invalid_channel, Toast.LENGTH_SHORT).show();
                        }
                    })
                    .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "channelEntered", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                    .subscribe();

            mModel.setChannelSelector("");
        };
        mChannelEnteredHandler.postDelayed(mChannelEnteredRunnable, 1000);
    }

    @Override
    public void epgClicked(ItemEpgListPlayerModel selected) {
        epgPlaying = true;

        String streamUrl = mPlayerIptv.getTimeshiftUrl(
                mActualSelectedItemChannelListPlayerModel.getStreamId(),
                selected.getStart(),
                DateUtils.diffInMinutes(selected.getStart(), selected.getEnd()));

        mPlayer.play(streamUrl);

        // Storing the programme title means a later click on the same channel no longer matches,
        // so live playback starts again.
        mActualChannelName = selected.getTitle();

        mModel.setSelectedChannel(mActualSelectedItemChannelListPlayerModel);

        mModel.setChannelActualName(mActualSelectedItemChannelListPlayerModel.getTitle());
        mModel.setChannelPosition(mActualSelectedItemChannelListPlayerModel.getChannelNum());


        if (!StringUtils.isNullOrEmpty(mActualSelectedItemChannelListPlayerModel.getIconUrl()))
            mModel.setIcon(mActualSelectedItemChannelListPlayerModel.getIconUrl());

        // The bar shows the programme as current and no next entry.
        mModel.setActualEpg(selected.getTitle(), selected.getStart(), selected.getEnd());
        mModel.setNextEpg(null, null, null);

        mModel.hideAllOsd();


        if (mActualSelectedItemChannelListPlayerModel.getStreamId() > 0)
            mPlayerIptv.streamWatched(mActualSelectedItemChannelListPlayerModel.getStreamId())
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnComplete(() -> { })
                    .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "playChannel", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                    .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (streamStartInThisActivity)
            mPlayer.lifeCycle(PlayerIptvExoplayer.ON_DESTROY);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (streamStartInThisActivity)
            mPlayer.lifeCycle(PlayerIptvExoplayer.ON_PAUSE);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.play(getSavedItemMainLiveListModel().getStreamUrl());
            mPlayer.lifeCycle(PlayerIptvExoplayer.ON_START);
        }
    }
}
