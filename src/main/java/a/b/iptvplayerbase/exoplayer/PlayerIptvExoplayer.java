/*
 * Wraps an ExoPlayer SimpleExoPlayer bound to a given PlayerView and plays one URL at a time. The
 * constructors only store the context and view, build the data source factory, install a
 * process-wide cookie manager and prepare track selector parameters; no player exists until
 * initializePlayer runs, usually through lifeCycle. play() either remembers the URL until a player
 * is built or loads it from the start. The inner event listener shares a retry counter with play()
 * and replays the current URL after errors. The inner error provider turns decoder failures into
 * localized messages for the view.
 */
package a.b.iptvplayerbase.exoplayer;

import a.b.iptvplayerbase.R;
import a.b.iptvplayerbase.exoplayer.interfaces.IExoPlayerListener;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;

public class PlayerIptvExoplayer implements PlaybackPreparer {

    /**
     * Event codes accepted by lifeCycle(); any other value matches no case and does nothing.
     */
    public static final int ON_START = 256;
    public static final int ON_RESUME = 257;
    public static final int ON_PAUSE = 258;
    public static final int ON_STOP = 259;
    public static final int ON_DESTROY = 260;

    private DefaultTrackSelector trackSelector;
    private DebugTextViewHelper debugViewHelper;
    private TrackGroupArray lastSeenTrackGroupArray;

    /**
     * Shared by every instance; ACCEPT_ORIGINAL_SERVER makes it keep only cookies whose domain
     * matches the server that sent them.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private List<MediaItem> mediaItems;
    private DataSource.Factory dataSourceFactory;
    private SimpleExoPlayer mPlayer;
    private PlayerView mPlayerView;
    private MediaItem mMediaItem;
    private IExoPlayerListener mExoPlayerListener;
    /**
     * Kept so that each player rebuilt by initializePlayer gets the same external listener.
     */
    private Player.EventListener mEventListener;

    private DefaultTrackSelector.Parameters trackSelectorParameters;


    /**
     * URL requested while no player existed; initializePlayer plays it once and then clears it.
     */
    private String mUrl;
    /**
     * Last URL actually loaded into a player; error retries replay this value.
     */
    private String mActualUrl;
    // Errors retried in a row on mActualUrl since it last played or the player was built.
    private int mErrorRetries;

    private Context mContext;

    private static final String KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters";
    private static final String KEY_WINDOW = "window";
    private static final String KEY_POSITION = "position";
    private static final String KEY_AUTO_PLAY = "auto_play";

    public PlayerIptvExoplayer(Context context, PlayerView playerView) {
        setup(context, playerView, null);
    }

    public PlayerIptvExoplayer(Context context, PlayerView playerView, String userAgent) {
        setup(context, playerView, userAgent);
    }

    /**
     * Shared by both constructors; a null userAgent is passed on to Utils unchanged.
     */
    private void setup(Context context,PlayerView playerView,String userAgent) {
        this.mContext = context;
        this.mPlayerView = playerView;

        dataSourceFactory = Utils.getDataSourceFactory(mContext,userAgent);

        // Compares by reference, so a second instance does not reinstall the same manager, but any
        // other default handler is replaced.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        mPlayerView.setErrorMessageProvider(new PlayerErrorMessageProvider(mContext));

        // Default parameters; updateTrackSelectorParameters overwrites them so a rebuilt player
        // keeps the user's track choices.
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder( /* context= */mContext)
                .build();
    }

    /**
     * Builds a new player on every call and assigns it to mPlayer without releasing an existing
     * one; it always returns true.
     */
    protected boolean initializePlayer() {
        RenderersFactory renderersFactory = Utils.buildRenderersFactory(mContext, false);
        DefaultMediaSourceFactory mediaSourceFactory =
                new DefaultMediaSourceFactory(dataSourceFactory).setAdViewProvider(mPlayerView);

        // A fresh selector per player, seeded with the saved parameters; the retry counter also
        // restarts for the new player.
        trackSelector = new DefaultTrackSelector(mContext);
        trackSelector.setParameters(trackSelectorParameters);
        lastSeenTrackGroupArray = null;
        mErrorRetries = 0;

        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(mContext, renderersFactory)
                .setMediaSourceFactory(mediaSourceFactory)
                .setTrackSelector(trackSelector);


        mPlayer = builder.build();
        // The internal listener is added first, then any external listener that was set before
        // this player existed.
        mPlayer.addListener(new PlayerEventListener());
        if (mEventListener != null)
            mPlayer.addListener(mEventListener);
        mPlayer.addAnalyticsListener(new EventLogger(trackSelector));
        mPlayer.setAudioAttributes(AudioAttributes.DEFAULT, /* handleAudioFocus= */ true);

        // show player and preconfigure it
        mPlayerView.setPlaybackPreparer(this);
        mPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        mPlayerView.setPlayer(mPlayer);

        // Consumes a URL given to play() while mPlayer was null; clearing it means a later rebuild
        // does not replay it.
        if(mUrl!=null) {
            play(mUrl);
            mUrl = null;
        }

        return true;
    }

    /**
     * With no player, only the URL is stored, and the last such call wins; with a player, url must
     * be non-null because url.equals is called on it.
     */
    public void play(String url) {
        if(mPlayer == null) {
            mUrl = url;
            return;
        } else {
            // Only a new URL resets the count, so a retry through play(mActualUrl) keeps counting
            // toward the limit.
            if (!url.equals(mActualUrl))
                mErrorRetries = 0;
            mActualUrl = url;
            // play
            mPlayer.setPlayWhenReady(true);
            mPlayer.seekTo(0, 0);
            this.mMediaItem = MediaItem.fromUri(url);
            mPlayer.setMediaItem(mMediaItem);
            mPlayer.prepare();
        }
    }

    /**
     * Reports the play-when-ready flag, so it is true while buffering and false after stop() even
     * though the media stays loaded.
     */
    public boolean isPlaying() {
        if(mPlayer==null)
            return false;
        return mPlayer.getPlayWhenReady();
    }

    /**
     * Only pauses; the player and its media item stay loaded, so setting play-when-ready again
     * resumes.
     */
    public void stop() {
        if(mPlayer==null)
            return;
        mPlayer.setPlayWhenReady(false);
    }

    /**
     * This and the methods below that use mPlayer assume a built player; mPlayer is null before
     * initializePlayer and after releasePlayer.
     */
    public void togglePlayPause() {
        mPlayer.setPlayWhenReady(!mPlayer.getPlayWhenReady());
    }

    /**
     * rewind and forward move 1000 ms; the fast variants move 5000 ms.
     */
    public void rewind() {
        changePositionButtons(false, 1000);
    }

    public void fastRewind() {
        changePositionButtons(false, 5000);
    }

    public void forward() {
        changePositionButtons(true, 1000);
    }

    public void fastForward() {
        changePositionButtons(true, 5000);
    }

    public long getCurrentPosition() {
        return mPlayer.getContentPosition();
    }

    /**
     * Always leaves playback running, even if it was paused before the seek.
     */
    public void seekTo(int window, long posMs) {
        mPlayer.setPlayWhenReady(false);
        mPlayer.seekTo(window, posMs);
        mPlayer.setPlayWhenReady(true);
    }

    public void seekTo(long posMs) {
        seekTo(0, posMs);
    }

    public float getVolume() {
        return mPlayer.getVolume();
    }

    public void setVolume(float volume) {
        mPlayer.setVolume(volume);
    }

    public ExoPlaybackException getPlaybackError() {
        return mPlayer.getPlayerError();
    }

    public DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    public DefaultTrackSelector.Parameters getTrackSelectorParameters() {
        return trackSelectorParameters;
    }

    /**
     * Copies the live selector's parameters so the next initializePlayer restores them; it must
     * run while trackSelector exists and before a rebuild.
     */
    public void updateTrackSelectorParameters() {
        trackSelectorParameters = trackSelector.getParameters();
    }

    public SimpleExoPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Always seeks in window 0. Rewinding 1000 from position 400 gives -600, which is clamped to
     * 0; forward 1000 from 59500 with duration 60000 gives 60500, which falls back to 54500.
     */
    private void changePositionButtons(boolean forward, long deltaMs) {
        long position = forward ? mPlayer.getCurrentPosition() + deltaMs
                : mPlayer.getCurrentPosition() - deltaMs;

        // With a known duration of 60000 ms and position 58000, forward by 5000 gives 63000, so it
        // falls back to 53000 instead. With an unknown duration the library reports C.TIME_UNSET,
        // and forward keeps its target.
        if(forward && mPlayer.getDuration() != C.TIME_UNSET && position>=mPlayer.getDuration())
            position = mPlayer.getContentPosition() - 5000;

        if(!forward && position<0)
            position = 0;

        mPlayer.seekTo(0,position);

        // after seeking show controller
        mPlayerView.showController();

        Log.d("===>", (forward ? "forwarded ":"rewinded ") + deltaMs + "ms to " + position);
    }

    /**
     * Called by the PlayerView as its PlaybackPreparer, for example from the controller's retry,
     * to prepare the current item again.
     */
    @Override
    public void preparePlayback() {
        mPlayer.prepare();
    }

    public void useControls(boolean useControls) {
        mPlayerView.setUseController(useControls);
    }

    public void showControls() {
        mPlayerView.showController();
    }

    public boolean isControlsVisible() {
        return mPlayerView.isControllerVisible();
    }

    /**
     * Moves the player's output to newTarget and makes it the view used by every later call.
     */
    public void switchView(PlayerView oldTarget, PlayerView newTarget) {
        PlayerView.switchTargetView(mPlayer, oldTarget, newTarget);
        mPlayerView = newTarget;
    }

    /**
     * Cycles resize modes by adding one, relying on ExoPlayer's consecutive values: FIT,
     * FIXED_WIDTH, FIXED_HEIGHT, FILL, ZOOM, then back to FIT.
     */
    public void aspectRatioChange() {
        int aspectRatio = mPlayerView.getResizeMode();

        if(aspectRatio == AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        else
            mPlayerView.setResizeMode(aspectRatio + 1);
    }

    /**
     * Does nothing without a player; nulling mPlayer is what lets ON_RESUME rebuild it. Track
     * parameters are not saved here.
     */
    public void releasePlayer() {
        if(mPlayer==null)
            return;

        mPlayer.release();
        mPlayer = null;
    }

    /**
     * Above API 23 the player is built on start and released on stop; at 23 and below it is built
     * on resume. Pause releases it on every API level.
     */
    public void lifeCycle(int whichLifeCycle) {
        switch (whichLifeCycle) {
            case ON_START:
                if (Util.SDK_INT > 23) {
                    initializePlayer();
                    if (mPlayerView != null) {
                        mPlayerView.onResume();
                    }
                }
                break;
            case ON_RESUME:
                // The null check also covers API above 23, where a pause without a stop has
                // already released the player.
                if (Util.SDK_INT <= 23 || mPlayer == null) {
                    initializePlayer();
                    if (mPlayerView != null) {
                        mPlayerView.onResume();
                    }
                }
                break;
            case ON_PAUSE:
                if (Util.SDK_INT <= 23) {
                    if (mPlayerView != null) {
                        mPlayerView.onPause();
                    }
                }
                releasePlayer();
                break;
            case ON_STOP:
                if (Util.SDK_INT > 23) {
                    if (mPlayerView != null) {
                        mPlayerView.onPause();
                    }
                }
                releasePlayer();
                break;
            case ON_DESTROY:
                break;
        }
    }

    /**
     * Attaches to the current player, if any, and to each player initializePlayer() builds later.
     */
    public void setEventListener(Player.EventListener listener) {
        // A listener set earlier stays attached to the current player; only the stored reference
        // is replaced.
        mEventListener = listener;
        if(mPlayer!=null)
            mPlayer.addListener(listener);
    }

    /**
     * Returns code 0 with the generic message unless a renderer error was caused by decoder
     * initialization.
     */
    private class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

        private Context context;

        public PlayerErrorMessageProvider(Context context) {
            this.context = context;
        }

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = context.getResources().getString(R.string.error_generic);

            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;

                    // A null codecInfo means no usable decoder was found, so the message names the
                    // MIME type; otherwise a decoder was found but failed to start, and its name
                    // is shown.
                    if (decoderInitializationException.codecInfo == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = context.getResources().getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString =
                                    context.getResources().getString(
                                            R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = context.getResources().getString(
                                            R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString = context.getResources().getString(
                                        R.string.error_instantiating_decoder,
                                decoderInitializationException.codecInfo.name);
                    }
                }
            }
            return Pair.create(0, errorString);
        }

    }

    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Reaching READY clears the counter, so a later failure gets a fresh set of retries.
            if (playbackState == Player.STATE_READY)
                mErrorRetries = 0;
            // True only for STATE_BUFFERING; IDLE, READY and ENDED all report false.
            if(mExoPlayerListener!=null)
                mExoPlayerListener.setBuffering(playbackState == Player.STATE_BUFFERING);
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // The post-increment compares before counting: values 0, 1 and 2 trigger replays, and
            // the fourth consecutive error leaves the counter at 4 without a replay.
            Log.e(this.getClass().getSimpleName(), e.getMessage() == null ? "err" : e.getMessage());
            // Retries the last URL passed to play() from the start of window 0, up to 3 times in a
            // row until it plays; then the error stays shown.
            if (mErrorRetries++ < 3)
                play(mActualUrl);
        }

        @Override
        public void onTracksChanged(
                TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

    }

}
