/*
 * Shows the live TV screen: a one-column channel list beside a mini player that plays the chosen
 * channel. populateLiveList reads categories from the local database on a computation thread,
 * drops those with adult terms, loads the matching channels and hands them to setModels on the
 * main thread. setModels builds the adapter and replays the saved channel. The current channel is
 * kept in shared preferences under "channelActual" and its list index under
 * "channelActualPosition", so setModels, setupPlayer and onResume can restore it. Clicking the
 * channel already playing opens LiveFullscreenActivity, and isFullscreenRequested then stops the
 * pause and destroy callbacks from stopping the player.
 */
package br.com.fenvitia.jshtv.fragments;

import a.b.iptvplayerbase.Model.EpgDb;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.Utils.ParentalUtils;
import a.b.iptvplayerbase.exoplayer.PlayerIptvExoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.activities.LiveFullscreenActivity;
import br.com.fenvitia.jshtv.adapters.MainLiveListAdapter;
import br.com.fenvitia.jshtv.data.HTVDatabase;
import br.com.fenvitia.jshtv.data.daos.MainLiveListDao;
import br.com.fenvitia.jshtv.databinding.FragmentLiveBinding;
import br.com.fenvitia.jshtv.interfaces.KeyPressedListener;
import br.com.fenvitia.jshtv.interfaces.LiveFragmentListener;
import br.com.fenvitia.jshtv.interfaces.MainActivityListener;
import br.com.fenvitia.jshtv.interfaces.MainListChannelsListener;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;
import br.com.fenvitia.jshtv.models.fragments.LiveFragmentModel;

import com.annimon.stream.Stream;
import com.google.common.reflect.TypeToken;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveFragment extends Fragment implements MainListChannelsListener, LiveFragmentListener, KeyPressedListener {

    /**
     * Only the two-argument constructor creates the model and sets the PlayerIptv and the
     * listener; the no-argument constructor leaves all three null.
     */
    private LiveFragmentModel mModel;
    private FragmentLiveBinding mBinding;
    private PlayerIptv mPlayerIptv;
    /**
     * Taken from App rather than built here, and replaced whenever the START_STREAM flag asks for
     * a reset.
     */
    private PlayerIptvExoplayer mPlayer;
    private App application;
    private MainActivityListener mMainActivityListener;
    private boolean isFullscreenRequested = false;
    private MainLiveListDao mMainLiveListDao;
    /**
     * Same list the adapter shows, so the index passed to channelClicked and the positions found
     * by setChannelListPosition refer to it.
     */
    private List<ItemMainLiveListModel> mChannels;
    private Handler retriesPopulateHandler = new Handler(Looper.getMainLooper());
    private Runnable retriesPopulateRunnable = () -> populateLiveList(getContext());
    /**
     * URL of the stream last passed to the player; channelClicked compares against it to choose
     * between fullscreen and switching, and onStart replays it.
     */
    private String mUrlActualStream = null;


    public LiveFragment() { }

    public LiveFragment(PlayerIptv playerIptv, MainActivityListener listener) {
        mModel = new LiveFragmentModel(this);
        this.mPlayerIptv = playerIptv;
        mMainActivityListener = listener;
    }

    public static LiveFragment newInstance(PlayerIptv playerIptv, MainActivityListener listener) {
        return new LiveFragment(playerIptv, listener);
    }

    /**
     * Runs on the main thread as the success step of populateLiveList, because it touches the list
     * view.
     */
    public void setModels(List<ItemMainLiveListModel> mChannels) {
        this.mChannels = mChannels;

        // A channel that the history or the favourites opened this screen with becomes the saved one.
        String channelUrl = getActivity().getIntent().getStringExtra("channelUrl");
        getActivity().getIntent().removeExtra("channelUrl");
        // A null or unmatched extra matches no channel, so the saved channel is left as it was; if
        // several channels share the URL, the last one saved wins.
        for (ItemMainLiveListModel channel : mChannels)
            if (channel.getStreamUrl().equals(channelUrl))
                PlayerIptv.saveObjectSharedPreferences(getContext(), "channelActual", channel, new TypeToken<ItemMainLiveListModel>(){}.getType());

        // Read back after the loop, so a channel passed in the intent takes the place of the one
        // saved before.
        ItemMainLiveListModel item = (ItemMainLiveListModel) PlayerIptv.getObjectSharedPreferences(getContext(), ItemMainLiveListModel.class, "channelActual");
        if (item != null) {
            setChannelListPosition(item.getName());
        }

        MainLiveListAdapter adapter = new MainLiveListAdapter(this.mChannels);
        adapter.setListener(this);
        mBinding.listChannels.setNumColumns(1);
        mBinding.listChannels.setAdapter(adapter);

        // Called after the adapter is set, so the list position chosen inside playChannel can be
        // applied to a filled list.
        setupPlayer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_live, container, false);
        mBinding.setModel(mModel);

        application = (App) getActivity().getApplication();

        checkPlayerMustBeReseted();

        mPlayer = application.getPlayerIptvExoplayerInstance(getContext(), mBinding.player);
        mPlayer.useControls(false);

        populateLiveList(getContext());

        return mBinding.getRoot();
    }

    private void checkPlayerMustBeReseted() {
        // When the flag is set, the cached player is cleared and the flag written back to false,
        // so the reset happens once per time the flag is set.
        boolean mustReset = PlayerIptv.getSharedPreferences(getContext()).getBoolean("START_STREAM", false);
        if (mustReset) {
            application.clearPlayerIptvExoplayerInstance();
            SharedPreferences.Editor editor = PlayerIptv.getSharedPreferenceEditor(getContext());
            editor.putBoolean("START_STREAM", false);
            editor.apply();

            // The cleared player is replaced before the saved channel is replayed on it.
            mPlayer = application.getPlayerIptvExoplayerInstance(getContext(), mBinding.player);
            setupPlayer();
        }
    }

    public void populateLiveList(final Context context) {
        mMainLiveListDao = HTVDatabase.getInstance(context).mainLiveListDao();
        // Cancels any pending retry before a new load starts, so two loads are not queued.
        retriesPopulateHandler.removeCallbacks(retriesPopulateRunnable);

        mMainLiveListDao.getCategories()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(categories -> {

                    List<String> categoriesFinal = new ArrayList<>();
                    // Filtering runs only when every category is non-null; with any null entry the
                    // list stays empty. Example: categories ["News", null] leave categoriesFinal
                    // empty.
                    if (categories != null && Stream.of(categories)
                            .allMatch(category -> category != null))
                        categoriesFinal = Stream
                                .of(categories)
                                .filter(category -> !ParentalUtils.hasAdultTerms(category))
                                .toList();

                    // An empty list selects getAll, which is the case when there are no
                    // categories, when any is null, or when the filter removed every one.
                    Single<List<ItemMainLiveListModel>> observable =
                            categoriesFinal.size() == 0 ?
                                    mMainLiveListDao.getAll() :
                                    mMainLiveListDao.getAllOfCategories(categoriesFinal);

                    // The channel load is subscribed inside the category callback; the empty
                    // success and error consumers keep errors, already logged, from reaching
                    // RxJava's global error handler.
                    observable
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation())
                            .doOnSuccess(this::setModels)
                            .doOnError(error ->
                                    CLog.e(getClass().getSimpleName(), "populateLiveList", error.getMessage() != null ? error.getMessage() : "Error ", error))
                            .subscribe(channels -> { }, error -> { });
                })
                .doOnError(error -> CLog.e(getClass().getSimpleName(), "populateLiveList", error.getMessage() != null ? error.getMessage() : "Error ", error))
                .subscribe(categories -> { }, error -> { });
    }

    /**
     * Does nothing when no channel has been saved yet.
     */
    private void setupPlayer() {
        ItemMainLiveListModel item = (ItemMainLiveListModel) PlayerIptv.getObjectSharedPreferences(getContext(), ItemMainLiveListModel.class, "channelActual");
        if (item != null)
            playChannel(item);
    }

    @Override
    public void channelClicked(int index) {
        ItemMainLiveListModel item = mChannels.get(index);
        // Choosing the channel already playing goes to fullscreen instead of restarting the
        // stream.
        if (item.getStreamUrl().equals(mUrlActualStream))
            changePlayerFullscreen();
        else {
            Type itemType = new TypeToken<ItemMainLiveListModel>(){}.getType();
            // Saved before playing, so setupPlayer and onResume find this channel later.
            PlayerIptv.saveObjectSharedPreferences(getContext(), "channelActual", item, itemType);
            playChannel(item);
        }
    }

    /**
     * Resets the mini-player data, records the URL and starts playback, then fetches the programme
     * now on air, moves the list selection, and reports the stream as watched when it has a
     * positive id.
     */
    private void playChannel(ItemMainLiveListModel item) {
        mPlayerIptv.changeChannel();
        mModel.restartChannelDataMiniPlayer();
        mUrlActualStream = item.getStreamUrl();
        mPlayer.play(item.getStreamUrl());

        mModel.setChannelActualName(item.getName());

        // Start and end are shown as hours and minutes. Example: a programme "News" from 20:00 to
        // 21:30 shows as "News (20:00-21:30)".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Single
                .<EpgDb>create(emitter -> {
                    // The EPG lookup is wrapped in an outer Single; only its success is passed on,
                    // and its errors are logged here.
                    mPlayerIptv.getEpgActual(item.getEpgId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation())
                            .doOnSuccess(emitter::onSuccess)
                            .doOnError(error -> CLog.e(getContext(), getClass().getSimpleName(), "playChannel", error.getMessage() != null ? error.getMessage() : "Error ", error))
                            .subscribe(epgDb -> { }, error -> { });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(epgDb -> {
                    Log.d("==>", epgDb.getTitle());
                    mModel.setActualProgramme(String.format(Locale.getDefault(), "%s (%s-%s)", epgDb.getTitle(), sdf.format(epgDb.getStart()), sdf.format(epgDb.getEnd())));
                })
                .doOnError(error -> CLog.e(getContext(), getClass().getSimpleName(), "playChannel", error.getMessage() != null ? error.getMessage() : "Error ", error))
                .subscribe();

        setChannelListPosition(item.getName());

        if (item.getStreamId() > 0) {
            // Channels with a stream id of zero or less are not reported.
            mPlayerIptv.streamWatched(item.getStreamId())
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnComplete(() -> {})
                    .doOnError(error -> CLog.e(getClass().getSimpleName(), "playChannel", error.getMessage() != null ? error.getMessage() : "Error ", error))
                    .subscribe();
        }
    }

    /**
     * Searches the names on a computation thread and then, on the main thread, selects the match
     * and stores its index. A Single takes only its first success, so with duplicate names the
     * first index wins; with no match it never emits, so the selection and the stored position
     * stay unchanged.
     */
    private void setChannelListPosition(String channelName) {
        if (mChannels != null && mChannels.size() != 0)
            Single
                    .<Integer>create(emitter -> {
                        for (int i = 0; i < mChannels.size(); i++)
                            if (mChannels.get(i).getName().equals(channelName))
                                emitter.onSuccess(i);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess(integer -> {
                        CLog.d(getClass().getSimpleName(), "playChannel", "Position list channels = " + String.valueOf(integer));
                        mBinding.listChannels.setSelectedPosition(integer);

                        SharedPreferences.Editor editor = PlayerIptv.getSharedPreferenceEditor(getContext());
                        editor.putInt("channelActualPosition", integer);
                        editor.apply();
                    })
                    .doOnError(error -> CLog.e(getContext(), getClass().getSimpleName(), "playChannel", error.getMessage() != null ? error.getMessage() : "Error ", error))
                    .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped while fullscreen is requested, so the shared player is left running for
        // LiveFullscreenActivity.
        if (!isFullscreenRequested)
            mPlayer.lifeCycle(PlayerIptvExoplayer.ON_DESTROY);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same guard as onDestroy, so going fullscreen does not pause the stream.
        if (!isFullscreenRequested)
            mPlayer.lifeCycle(PlayerIptvExoplayer.ON_PAUSE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The reset check runs before the playing test, so a newly replaced player is the one
        // tested.
        checkPlayerMustBeReseted();
        if (mPlayer != null && !mPlayer.isPlaying()) {
            // Restarts the last stream when the player stopped while the fragment was hidden.
            if (mUrlActualStream != null)
                mPlayer.play(mUrlActualStream);
            mPlayer.lifeCycle(PlayerIptvExoplayer.ON_START);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the full-screen player, pause and destroy handle the player again.
        isFullscreenRequested = false;
        checkPlayerMustBeReseted();
        application.switchExoplayer(mBinding.player, false);

        ItemMainLiveListModel item = (ItemMainLiveListModel) PlayerIptv.getObjectSharedPreferences(getContext(), ItemMainLiveListModel.class, "channelActual");
        // Restores the list selection to the saved channel each time the screen comes back.
        if (item != null)
            setChannelListPosition(item.getName());
    }

    private void changePlayerFullscreen() {
        isFullscreenRequested = true;
        startActivity(new Intent(getContext(), LiveFullscreenActivity.class));
    }

    @Override
    public void openFullscreenLivePlayer() {
        changePlayerFullscreen();
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Returns true only when it handles the key. Up from the mini player moves focus back to
        // the main menu; any other key is left to the caller.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && mBinding.miniPlayer.hasFocus()) {
                mMainActivityListener.focusBackToMenu();
                return true;
            }
        }
        return false;
    }
}
