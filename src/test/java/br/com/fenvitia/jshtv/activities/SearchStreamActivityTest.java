/*
 * Tests of the search screen's on-screen keyboard, and of which results it lists and what they
 * open. Before each test, local servers start and the splash screen runs until it starts its next
 * screen, so the stream data is loaded. Each search screen is opened from an intent that its
 * caller actually started. assertFinds presses keys, then polls the visible rows until their
 * titles equal the expected names or 20 seconds pass.
 */
package br.com.fenvitia.jshtv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.iptvplayerbase.PlayerIptv;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.models.activities.MainActivityModel;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;
import br.com.fenvitia.jshtv.utils.BindingUtils;

import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.Host;
import stubs.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class SearchStreamActivityTest {

    private StandInServers servers;
    private Activity splash;

    @Before
    public void runTheSplashToMain() throws Exception {
        servers = Host.servers(RuntimeEnvironment.getApplication(), true);
        splash = Host.launch(RuntimeEnvironment.getApplication()).get();
        // Waits up to 120 seconds for the splash to start its next screen; the test needs only
        // that one was started.
        assertNotNull(Host.next(splash, 120));
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /** The search screen, given time to load its streams: a query typed earlier is not searched again when they arrive. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Activity search = Host.open(intent);
        // Three seconds pass before any key is pressed, because a query typed before the streams
        // arrive is not searched again.
        Host.await(() -> false, 3);
        return search;
    }

    /** Presses the on-screen keys; the result list is to show the expected names. */
    private static void assertFinds(Activity search, List<String> expected, int... keys) {
        for (int key : keys) search.findViewById(key).performClick();
        RecyclerView list = search.findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        // names is rebuilt from the rows on each poll, so the final assertEquals reports the last
        // list seen.
        Host.await(() -> {
            names.clear();
            // Only attached child rows are read, so results that were never laid out do not count.
            for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
            return names.equals(expected);
        }, 20);
        assertEquals(expected, names);
    }

    @Test
    public void theKeyboardEditsTheQueryAndResultsOpenThePlayerOrTheDetails() throws Exception {
        // Started from the splash activity; its next started intent is what opens the search
        // screen.
        MainActivityModel.startSearchActivity(splash);
        Activity search = open(shadowOf(splash).getNextStartedActivity());
        List<String> channels = Arrays.asList("Canal Notícias", "Canal Esportes", "Canal Filmes", "Canal Kids");
        // Keys append to the query. C, A, N gives "CAN", which matches all four channels; the next
        // call adds A, L, space and K, narrowing the list to one.
        assertFinds(search, channels, R.id.btn_c, R.id.btn_a, R.id.btn_n);
        assertFinds(search, Collections.singletonList("Canal Kids"), R.id.btn_a, R.id.btn_l, R.id.btn_space, R.id.btn_k);
        // Letters go in uppercase, and the space key inserts a space.
        assertEquals("CANAL K", ((TextView) search.findViewById(R.id.search_input)).getText().toString());
        // Delete removes the last character, leaving "CANAL ", which again matches all four
        // channels.
        assertFinds(search, channels, R.id.btn_del);
        // Clear empties the query, and an empty query lists nothing.
        assertFinds(search, Collections.emptyList(), R.id.btn_clear);
        // Digit keys search too: "24" matches only Desenhos 24h.
        assertFinds(search, Collections.singletonList("Desenhos 24h"), R.id.btn_2, R.id.btn_4);

        // "NOT" matches a channel and a movie, and the channel is listed first.
        assertFinds(search, Arrays.asList("Canal Notícias", "Alvo Noturno"), R.id.btn_clear, R.id.btn_n, R.id.btn_o, R.id.btn_t);
        ((RecyclerView) search.findViewById(R.id.list)).getChildAt(0).performClick();
        // A channel result opens the fullscreen live player. It saves the channel under
        // channelActual and sets START_STREAM in the player's shared preferences.
        Intent player = shadowOf(search).getNextStartedActivity();
        assertEquals(LiveFullscreenActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(PlayerIptv.getSharedPreferences(search).getBoolean("START_STREAM", false));
        ItemMainLiveListModel channel = (ItemMainLiveListModel) PlayerIptv.getObjectSharedPreferences(search, new TypeToken<ItemMainLiveListModel>() {}.getType(), "channelActual");
        assertEquals(101, channel.getStreamId());
        assertEquals("Canal Notícias", channel.getName());

        // "PERS" matches only movie 203. Clicking it opens the details screen with streamType
        // movie rather than the player.
        assertFinds(search, Collections.singletonList("Perseguição na Cidade"), R.id.btn_clear, R.id.btn_p, R.id.btn_e, R.id.btn_r, R.id.btn_s);
        ((RecyclerView) search.findViewById(R.id.list)).getChildAt(0).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(VodInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("movie", details.getStringExtra("streamType"));
        assertEquals(203, details.getIntExtra("streamId", 0));
    }

    @Test
    public void searchesFromTheKidsAndSoapBrowsersKeepToTheirCategories() throws Exception {
        // Runs once with soap false and once with soap true.
        for (boolean soap : new boolean[]{false, true}) {
            View tile = new View(splash);
            // The fourth and fifth arguments are !soap and soap, so exactly one of them is true,
            // with "movie" or "series" as the type.
            BindingUtils.browserStreams(tile, soap ? "series" : "movie", null, !soap, soap, 0);
            tile.performClick();
            Activity browser = Host.open(shadowOf(splash).getNextStartedActivity());
            browser.findViewById(R.id.btn_search).performClick();
            Activity search = open(shadowOf(browser).getNextStartedActivity());
            // The letter A alone must list only the titles in that browser's category, two for
            // each pass.
            assertFinds(search, soap ? Arrays.asList("NOVELA | Amor de Verão", "NOVELA | Laços do Destino")
                    : Arrays.asList("A Turma da Floresta", "Aventura no Espaço"), R.id.btn_a);
        }
    }
}
