/*
 * Keeps one shared IPTV helper and one shared ExoPlayer-based player for the whole process,
 * handing the same instances to every caller. The player is built lazily with the first view given
 * and can be moved to another view through switchExoplayer. clearPlayerIptvExoplayerInstance
 * releases it so the next request builds a fresh one. A process-wide lifecycle observer pauses the
 * player when the app goes to the background and resumes it on return.
 */
package br.com.fenvitia.jshtv;

import a.b.iptvplayerbase.BaseApplication;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.exoplayer.PlayerIptvExoplayer;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.exoplayer2.ui.PlayerView;

public class App extends BaseApplication implements LifecycleObserver {

    static {
        // Runs once when the class is first loaded, before getA or getD can be called; if the
        // library cannot be found, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    private PlayerIptv mPlayerIptv;

    /**
     * The view the shared player renders into; the getters and switchExoplayer read and replace
     * it, so it must track the player's current view.
     */
    private PlayerView mPlayerView;

    private PlayerIptvExoplayer mPlayer;

    @Override
    public void onCreate() {
        super.onCreate();

        // Observing the process lifecycle makes ON_START and ON_STOP fire for the app as a whole,
        // not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public PlayerIptv getPlayerIptvInstance(Context context) {
        if (mPlayerIptv == null)
            mPlayerIptv = new PlayerIptv(context);
        return mPlayerIptv;
    }

    public void switchExoplayer(PlayerView playerView, boolean controller) {
        // Without a player this only records the view, which a later
        // getPlayerIptvExoplayerInstance call will then use.
        if (mPlayer != null && mPlayerView != null) {
            mPlayer.switchView(mPlayerView, playerView);
        }
        mPlayerView = playerView;
        // Only true is applied; false leaves the view's current controller setting as it is.
        if (controller)
            mPlayerView.setUseController(controller);
    }

    public PlayerIptvExoplayer getPlayerIptvExoplayerInstance() {
        return mPlayer;
    }

    public PlayerIptvExoplayer getPlayerIptvExoplayerInstance(Context context, PlayerView playerView) {
        return getPlayerIptvExoplayerInstance(context, playerView, null);
    }

    public PlayerIptvExoplayer getPlayerIptvExoplayerInstance(Context context, PlayerView playerView, String userAgent) {
        // A view already stored wins over the one passed in; context and userAgent only matter when
        // the player is first built.
        if (mPlayerView == null) {
            mPlayerView = playerView;
        }
        if (mPlayer == null) {
            mPlayer = new PlayerIptvExoplayer(context, mPlayerView, userAgent);
        }
        return mPlayer;
    }

    public void clearPlayerIptvExoplayerInstance() {
        // With no player this does nothing, so a stored view is kept.
        if (mPlayer != null) {
            mPlayer.releasePlayer();
            mPlayer = null;
            mPlayerView = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        CLog.d(this.getClass().getSimpleName(), "onAppBackgrounded", "APP BACKGROUNDED");
        if (mPlayer != null)
            mPlayer.lifeCycle(PlayerIptvExoplayer.ON_PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        CLog.d(this.getClass().getSimpleName(), "onAppForegrounded", "APP FOREGROUNDED");
        if (mPlayer != null)
            mPlayer.lifeCycle(PlayerIptvExoplayer.ON_RESUME);
    }

    public native String getA();

    public native String getD();

}
