/*
 * Checks the live section of the main screen: which channels are listed and whose icons are
 * fetched, playing a clicked channel in the mini player, opening the full-screen player,
 * remote-key focus, the player being released and restored with the activity lifecycle, and
 * replaying a channel picked from search. The public static helpers startMain, live, row and
 * requests can be used by other tests; startMain expects the StandInServers to be running already,
 * because it waits for the channel list to fill. Each test stops its servers, and the second also
 * resets RxJava's hooks, in finally.
 */
package br.com.fenvitia.jshtv.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.iptvplayerbase.PlayerIptv;

import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.activities.LiveFullscreenActivity;
import br.com.fenvitia.jshtv.activities.MainActivity;
import br.com.fenvitia.jshtv.activities.SplashScreenActivity;
import br.com.fenvitia.jshtv.databinding.FragmentLiveBinding;
import br.com.fenvitia.jshtv.databinding.ItemMainLiveListBinding;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.Host;
import stubs.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    /**
     * Runs the app from the splash to the main screen, whose first section is live, stops the
     * finished splash as Android does and waits for the channel list.
     */
    public static ActivityController<MainActivity> startMain() throws ClassNotFoundException {
        ActivityController<SplashScreenActivity> splash = Host.launch(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> main = Host.mainScreen(splash);
        // The splash is taken through pause, stop and destroy so only the main screen is left
        // running.
        splash.pause().stop().destroy();
        assertTrue(Host.await(() -> live(main.get()).listChannels.getChildCount() > 0, 60));
        return main;
    }

    public static FragmentLiveBinding live(MainActivity main) {
        // The first fragment in the manager is taken as the live section, which the main screen
        // shows first.
        return DataBindingUtil.getBinding(main.getSupportFragmentManager().getFragments().get(0).getView());
    }

    public static View row(RecyclerView list, int position) {
        // Scrolling makes the RecyclerView bind the row; the row is null if it is not laid out
        // before the wait ends.
        list.scrollToPosition(position);
        Host.await(() -> list.getLayoutManager().findViewByPosition(position) != null, 10);
        return list.getLayoutManager().findViewByPosition(position);
    }

    public static long requests(StandInServers servers, String part) {
        // Counts every recorded request whose text contains part, for example "/images/ch101.png".
        return servers.getRequests().stream().filter(request -> request.contains(part)).count();
    }

    @Test
    public void listsTheChannelsAndPlaysTheClickedOneInTheMiniPlayer() throws Exception {
        StandInServers servers = Host.servers(RuntimeEnvironment.getApplication(), true);
        try {
            MainActivity main = startMain().get();
            FragmentLiveBinding live = live(main);
            List<String> names = new ArrayList<>();
            // Each row is scrolled to before it is read, so rows that start off screen are bound
            // too.
            for (int position = 0; position < live.listChannels.getAdapter().getItemCount(); position++) {
                ItemMainLiveListBinding item = DataBindingUtil.getBinding(row(live.listChannels, position));
                names.add(item.textView2.getText().toString());
            }
            // The adult category's channel is left out.
            assertEquals(Arrays.asList("Canal Notícias", "Canal Esportes", "Canal Filmes", "Canal Kids", "Desenhos 24h"), names);
            for (String icon : Arrays.asList("ch101", "ch102", "ch103", "ch104", "ch105"))
                assertTrue(Host.await(() -> requests(servers, "/images/" + icon + ".png") > 0, 20));

            row(live.listChannels, 0).performClick();
            // Clicking a channel must make the player request that channel's playlist, here the
            // one for stream 101.
            assertTrue(Host.await(() -> requests(servers, "/live/cliente1/senha1/101.m3u8") > 0, 30));
            assertEquals("Canal Notícias", live.textView3.getText().toString());
            // The guide line must hold one of the channel's programmes followed by its times, as
            // in "Boletim (09:00-10:00)".
            assertTrue(Host.await(() -> live.textView5.getText().toString()
                    .matches("(Jornal da Manhã|Boletim|Entrevista|Economia Hoje) \\(\\d\\d:\\d\\d-\\d\\d:\\d\\d\\)"), 10));
            // The picked channel is saved under "channelActual" in shared preferences.
            assertEquals("Canal Notícias", ((ItemMainLiveListModel) PlayerIptv.getObjectSharedPreferences(main, ItemMainLiveListModel.class, "channelActual")).getName());
            // Exactly one channel change must reach the servers.
            assertTrue(Host.await(() -> servers.getChannelChanges().size() == 1, 10));
            PlayerIptv playerIptv = new PlayerIptv(main);
            // The history is written in the background, so it is read on the io scheduler and
            // polled until stream 101 shows up.
            assertTrue(Host.await(() -> playerIptv.getStreamAlreadyWatched().subscribeOn(Schedulers.io()).blockingGet()
                    .stream().anyMatch(stream -> stream.getStreamId() == 101), 10));

            // The playing channel clicked again, or the mini player, opens the full-screen player.
            row(live.listChannels, 0).performClick();
            assertEquals(LiveFullscreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            live.miniPlayer.performClick();
            assertEquals(LiveFullscreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

            // A remote's key leaves touch mode; UP from the mini player goes back to the menu.
            live.miniPlayer.requestFocusFromTouch();
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
            assertTrue(main.findViewById(R.id.menu_tv_box).isFocused());
        } finally {
            servers.stop();
        }
    }

    @Test
    public void theMiniPlayerPausesAfterTheFullScreenPlayerAndReplaysASearchPickWithNoErrorReported() throws Exception {
        StandInServers servers = Host.servers(RuntimeEnvironment.getApplication(), true);
        List<Throwable> errors = new ArrayList<>();
        try {
            ActivityController<MainActivity> controller = startMain();
            MainActivity main = controller.get();
            // The handler is set only after startup, so errors are collected from this test's
            // steps alone.
            RxJavaPlugins.setErrorHandler(errors::add);
            App app = (App) main.getApplication();
            // a channel with no guide plays; the full-screen player opens on top and is closed
            FragmentLiveBinding live = live(main);
            // Row 4 is "Desenhos 24h", a channel without a guide; the second click on the playing
            // row opens the full-screen player.
            row(live.listChannels, 4).performClick();
            assertTrue(Host.await(() -> requests(servers, "/live/cliente1/senha1/105.m3u8") > 0, 30));
            row(live.listChannels, 4).performClick();
            // The main screen is paused and stopped as if covered by the full-screen player, and
            // is then brought back.
            controller.pause().stop().restart().resume();
            controller.pause();
            // Pausing the main screen must release the mini player's player.
            assertNull(app.getPlayerIptvExoplayerInstance().getPlayer());
            controller.stop().restart().resume();
            // Resuming must create the player again.
            assertNotNull(app.getPlayerIptvExoplayerInstance().getPlayer());

            // a live pick of the search, then the live section opened again from the menu
            PlayerIptv.getSharedPreferenceEditor(main).putBoolean("START_STREAM", true).apply();
            long before = requests(servers, "/live/cliente1/senha1/105.m3u8");
            main.findViewById(R.id.menu_movies_box).requestFocus();
            // The condition is never true, so this only waits out the full timeout while the
            // movies section is shown.
            Host.await(() -> false, 2);
            main.findViewById(R.id.menu_tv_box).requestFocus();
            // Opening live again with the flag set must request the playlist of stream 105 once
            // more.
            assertTrue(Host.await(() -> requests(servers, "/live/cliente1/senha1/105.m3u8") > before, 30));
            assertEquals("Desenhos 24h", live(main).textView3.getText().toString());
            // With true as the default, the flag must be stored as false; removing it would fail
            // this check.
            assertFalse(PlayerIptv.getSharedPreferences(main).getBoolean("START_STREAM", true));
            assertEquals(new ArrayList<>(), errors);
        } finally {
            RxJavaPlugins.reset();
            servers.stop();
        }
    }
}
