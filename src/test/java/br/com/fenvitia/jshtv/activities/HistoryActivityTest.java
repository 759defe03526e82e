/*
 * Checks the watch-history screen opened from the main screen's history icon: what it lists, where
 * its items lead and what its delete actions remove. Streams are marked watched directly through
 * the player, and one live channel is recorded by actually playing it in the live section. Each
 * opening goes through the helper that waits until both the count label and the list show the
 * expected number of items. The store is then read directly to confirm each change. A delete-all
 * run must leave favourites added alongside the history untouched. The last test binds the adapter
 * alone to check the placeholder for a stream without an icon.
 */
package br.com.fenvitia.jshtv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.adapters.HistoryAdapter;
import br.com.fenvitia.jshtv.fragments.LiveFragmentTest;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Host;
import stubs.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Stream named(PlayerIptv player, String type, String name) {
        // Returns the first stream of that type whose name matches exactly; if none matches, get()
        // throws NoSuchElementException.
        return player.getStreams(type).blockingGet().stream().filter(stream -> stream.getName().equals(name)).findFirst().get();
    }

    private static int watched(PlayerIptv player) {
        // Reads the size of the stored watch history on the io scheduler and blocks until it is
        // known.
        return player.getStreamAlreadyWatched().subscribeOn(Schedulers.io()).blockingGet().size();
    }

    /** The history screen opened from the main screen's history icon, once it lists the given number of items. */
    private static HistoryActivity history(MainActivity main, int items) throws ClassNotFoundException {
        Screens.binding(main).imageView5.performClick();
        HistoryActivity history = Host.open(Host.next(main, 120));
        TextView count = history.findViewById(R.id.count);
        // Both the count text and the number of rows the list holds must equal items, so calling
        // this with 0 asserts that the screen is empty.
        assertTrue(Host.await(() -> String.valueOf(items).contentEquals(count.getText())
                && ((RecyclerView) history.findViewById(R.id.rv_lista)).getChildCount() == items, 30));
        return history;
    }

    @Test
    public void watchedStreamsOpenTheirDetailsOrPlayTheirChannelOnTheMainScreen() throws Exception {
        StandInServers servers = Host.servers(app, true);
        try {
            MainActivity main = Host.mainScreen(app);
            PlayerIptv player = ((App) app).getPlayerIptvInstance(main);
            // Recorded as playing them records them; the first channel of the live section is played last.
            Stream movie = player.getStreams("movie").blockingGet().get(0);
            Stream live = named(player, "live", "Canal Esportes");
            for (Stream stream : new Stream[]{movie, live})
                player.streamWatched(stream.getStreamId()).subscribeOn(Schedulers.computation()).blockingAwait();
            assertTrue(Host.await(() -> LiveFragmentTest.live(main).listChannels.getChildCount() > 0, 30));
            LiveFragmentTest.row(LiveFragmentTest.live(main).listChannels, 0).performClick();
            // A request for the first channel's stream path shows it really played, which adds a
            // third history entry next to the movie and the named channel.
            assertTrue(Host.await(() -> LiveFragmentTest.requests(servers, "/live/cliente1/senha1/101.m3u8") > 0, 30));

            HistoryActivity history = history(main, 3);
            assertEquals("Histórico", ((TextView) history.findViewById(R.id.activity_title)).getText().toString());
            RecyclerView list = history.findViewById(R.id.rv_lista);
            Screens.item(list, movie.getName()).performClick();
            Intent details = Host.next(history, 120);
            assertNotNull(details);
            assertEquals(VodInfoActivity.class.getName(), details.getComponent().getClassName());
            assertEquals("movie", details.getStringExtra("streamType"));
            // A -1 default makes a missing streamId extra fail this comparison.
            assertEquals(movie.getStreamId().intValue(), details.getIntExtra("streamId", -1));

            Screens.item(list, live.getName()).performClick();
            Intent started = Host.next(history, 120);
            assertNotNull(started);
            // A live item does not open a details screen; it starts the main screen instead.
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            Host.open(started);
            // Opening that intent must play the clicked channel, which shows up as a request for
            // its stream path.
            assertTrue(Host.await(() -> LiveFragmentTest.requests(servers, "/live/cliente1/senha1/102.m3u8") > 0, 30));
            // The played channel is also saved in shared preferences under the key channelActual,
            // and its name must match the clicked item.
            assertEquals(live.getName(), ((ItemMainLiveListModel) PlayerIptv.getObjectSharedPreferences(app, ItemMainLiveListModel.class, "channelActual")).getName());
        } finally {
            servers.stop();
        }
    }

    @Test
    public void deleteActionsEmptyTheWatchHistoryAndKeepTheFavourites() throws Exception {
        StandInServers servers = Host.servers(app, true);
        try {
            MainActivity main = Host.mainScreen(app);
            PlayerIptv player = ((App) app).getPlayerIptvInstance(main);
            Stream movie = player.getStreams("movie").blockingGet().get(0);
            Stream series = player.getStreams("series").blockingGet().get(0);
            for (Stream stream : new Stream[]{movie, series}) {
                player.streamWatched(stream.getStreamId()).subscribeOn(Schedulers.computation()).blockingAwait();
                // Each stream is both watched and a favourite, so the delete actions below can be
                // seen to touch only the history.
                player.addFavorite(stream).subscribeOn(Schedulers.computation()).blockingAwait();
            }

            // In edit mode a click removes that item, also for the next opening.
            HistoryActivity history = history(main, 2);
            history.findViewById(R.id.btnEdit).performClick();
            // The condition never holds, so this is a pause of about one second while edit mode
            // takes effect.
            Host.await(() -> false, 1);
            Screens.item(history.findViewById(R.id.rv_lista), movie.getName()).performClick();
            // The store removal is asynchronous, so the test polls until one entry remains.
            assertTrue(Host.await(() -> watched(player) == 1, 10));
            HistoryActivity again = history(main, 1);
            assertNull(Screens.item(again.findViewById(R.id.rv_lista), movie.getName()));

            // "Delete all" asks first, then empties the list, also for the next opening.
            again.findViewById(R.id.btnDel).performClick();
            // Confirms straight away; the panel's visibility before confirming is checked in the
            // favourites test.
            again.findViewById(R.id.dialog_confirm).performClick();
            assertEquals(View.GONE, again.findViewById(R.id.delete_all_dialog).getVisibility());
            assertEquals("0", ((TextView) again.findViewById(R.id.count)).getText().toString());
            assertTrue(Host.await(() -> watched(player) == 0, 10));
            // A fresh opening must list nothing, which shows the emptied history persisted.
            history(main, 0);
            // Both favourites survive, because deleting the history must not remove them.
            assertEquals(2, player.getFavorites().subscribeOn(Schedulers.io()).blockingGet().size());
        } finally {
            servers.stop();
        }
    }

    @Test
    public void aTileBoundAgainToAStreamWithoutAnIconShowsThePlaceholder() throws Exception {
        Host.providers(app);
        HistoryAdapter adapter = new HistoryAdapter(null);
        // A single movie stream whose icon argument is null.
        adapter.setData(Collections.singletonList(new Stream("Sem ícone", 1, null, "1", "movie")));
        assertEquals(R.drawable.bg_placehoder, shadowOf(Screens.reboundImage(adapter).getDrawable()).getCreatedFromResId());
    }
}
