/*
 * Checks wiring at the App level under Robolectric. The manifest's Application must be App and
 * must hand out a single PlayerIptv. Live playback must also resume after the app goes to the
 * background and comes back, both in MainActivity's channel list and in LiveFullscreenActivity.
 * Playback is measured by counting requests for channel 101's playlist at the servers from
 * Host.servers. LiveFragmentTest's helpers start the main screen and click the channel rows.
 */
package br.com.fenvitia.jshtv;

import static br.com.fenvitia.jshtv.fragments.LiveFragmentTest.live;
import static br.com.fenvitia.jshtv.fragments.LiveFragmentTest.requests;
import static br.com.fenvitia.jshtv.fragments.LiveFragmentTest.row;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import br.com.fenvitia.jshtv.activities.LiveFullscreenActivity;
import br.com.fenvitia.jshtv.activities.MainActivity;
import br.com.fenvitia.jshtv.databinding.FragmentLiveBinding;
import br.com.fenvitia.jshtv.fragments.LiveFragmentTest;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.Host;
import stubs.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void manifestApplicationStartsWithTheNativeLibrary() {
        // Robolectric builds the manifest's Application and runs App.onCreate; App's static block loads native-lib.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        App app = (App) RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same instance comes back whether an activity or null is passed, so the App keeps one
        // PlayerIptv rather than one per context.
        assertSame(app.getPlayerIptvInstance(activity), app.getPlayerIptvInstance(null));
    }

    @Test
    public void returningFromTheBackgroundResumesLivePlayback() throws Exception {
        StandInServers servers = Host.servers(RuntimeEnvironment.getApplication(), true);
        try {
            ActivityController<MainActivity> main = LiveFragmentTest.startMain();
            FragmentLiveBinding live = live(main.get());
            // Clicking the first row starts the channel in the embedded player, whose resume is
            // checked first.
            row(live.listChannels, 0).performClick();
            assertResumesAfterBackground(servers, main, live.player);

            // Clicking the same row again starts LiveFullscreenActivity, which is captured from
            // the shadow and built into its own controller.
            row(live.listChannels, 0).performClick();
            Intent fullscreen = shadowOf(main.get()).getNextStartedActivity();
            // main pauses before the fullscreen controller is built and stops after it, the order
            // in which one activity normally covers another.
            main.pause();
            ActivityController<LiveFullscreenActivity> screen = Host.controller(fullscreen);
            main.stop();
            assertResumesAfterBackground(servers, screen, screen.get().findViewById(R.id.big_player));
        } finally {
            servers.stop();
        }
    }

    /**
     * Sends the screen and the process to the background and back, the process events driven
     * here too because ProcessLifecycleOwner counts started activities over the whole JVM.
     */
    private static void assertResumesAfterBackground(StandInServers servers, ActivityController<?> screen, PlayerView player) {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Playback counts as running once the channel's playlist has been requested at least once.
        assertTrue(Host.await(() -> requests(servers, "/live/cliente1/senha1/101.m3u8") > 0, 30));
        screen.pause().stop();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // The condition never holds, so this simply waits out the limit, letting playback stop
        // before the count is sampled.
        Host.await(() -> false, 1);
        // The count is taken only after the pause, so the check below sees only requests made
        // after returning.
        long before = requests(servers, "/live/cliente1/senha1/101.m3u8");
        // Restart, then the process ON_START, then resume follows the order of a real return from
        // the background.
        screen.restart();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        screen.resume();
        assertTrue(Host.await(() -> requests(servers, "/live/cliente1/senha1/101.m3u8") > before, 30));
        // The view must still show the App's shared ExoPlayer, not a newly created one.
        assertSame(((App) RuntimeEnvironment.getApplication()).getPlayerIptvExoplayerInstance().getPlayer(), player.getPlayer());
        // The player must be set to play and must have a media item loaded.
        assertTrue(player.getPlayer().getPlayWhenReady() && player.getPlayer().getCurrentMediaItem() != null);
    }
}
