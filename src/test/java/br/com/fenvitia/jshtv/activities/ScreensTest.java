/*
 * Smoke test that opens each screen with the extras its caller sends, then waits up to 20 seconds
 * for one view of that screen's layout to be shown. The servers start inside the test and stop in
 * stopServers(). The main screen and the details screen are reached the way a user reaches them,
 * so the intents they start are the ones opened next. The remaining screens are opened from
 * intents built here.
 */
package br.com.fenvitia.jshtv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.fenvitia.jshtv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Host;
import stubs.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void stopServers() {
        servers.stop();
    }

    /** The screen opened with the intent, after it had time to load, showing the view. */
    private static Activity open(Intent intent, int viewId) throws ClassNotFoundException {
        Activity screen = Host.open(intent);
        // The screen's simple class name is the assertion message, so a failure names the screen
        // that never showed its view.
        assertTrue(screen.getClass().getSimpleName(), Host.await(() -> screen.findViewById(viewId) != null && screen.findViewById(viewId).isShown(), 20));
        return screen;
    }

    @Test
    public void eachScreenOpensWithItsCallersExtrasAndShowsItsLayout() throws Exception {
        servers = Host.servers(app, true);
        MainActivity main = Host.mainScreen(app);
        assertTrue(main.findViewById(R.id.content_frame).isShown());

        ViewGroup channels = main.findViewById(R.id.list_channels);
        assertTrue(Host.await(() -> channels.getChildCount() > 0, 20));
        // Two clicks a second apart come before the wait for the next started screen, which must
        // show R.id.big_player.
        channels.getChildAt(0).performClick();
        Host.await(() -> false, 1);
        channels.getChildAt(0).performClick();
        open(Host.next(main, 30), R.id.big_player);

        Activity details = open(new Intent(app, VodInfoActivity.class).putExtra("streamType", "movie").putExtra("streamId", 201), R.id.title);
        // The details title loads asynchronously, so it is polled until it starts with the movie's
        // name.
        assertTrue(Host.await(() -> ((TextView) details.findViewById(R.id.title)).getText().toString().startsWith("O Último Farol"), 20));
        details.findViewById(R.id.btn_fullscreen).performClick();
        // The intent that the fullscreen button started is opened as is, and the player's title
        // must equal that intent's title extra.
        Intent play = Host.next(details, 30);
        Activity player = open(play, R.id.player);
        assertEquals(play.getStringExtra("title"), ((TextView) player.findViewById(R.id.title)).getText().toString());

        // The stream browser gets the same four extras, with order 0 and neither the kids nor the
        // soap flag set.
        open(new Intent(app, StreamBrowserActivity.class).putExtra("streamType", "movie").putExtra("isKid", false).putExtra("isSoap", false).putExtra("order", 0), R.id.list_stream);
        open(new Intent(app, SearchStreamActivity.class), R.id.search_input);
        open(new Intent(app, SettingsActivity.class), R.id.switch_block_adult);
        // The history screen is checked through its title text, which must read the history string
        // resource.
        assertEquals(app.getString(R.string.history), ((TextView) open(new Intent(app, HistoryActivity.class), R.id.activity_title).findViewById(R.id.activity_title)).getText().toString());
        open(new Intent(app, FavoritesActivity.class), R.id.rv_lista);
    }
}
