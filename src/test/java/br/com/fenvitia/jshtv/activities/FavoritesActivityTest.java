/*
 * Drives the favourites screen through the main screen and checks what it lists, where its tiles
 * lead and what its delete actions leave in the player's favourites store. The first test opens
 * the screen with nothing stored while it collects RxJava's unhandled errors. The second test
 * fills the store directly through the player and then opens, clicks and edits the screen. The
 * store is read again after each change, because the list and the store are updated separately.
 * The third test binds the adapter on its own to check the image a tile shows when its stream has
 * no icon.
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
import br.com.fenvitia.jshtv.adapters.FavoriteAdapter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Host;
import stubs.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    @Test
    public void withNothingStoredTheScreenStaysEmptyAndNoErrorReachesTheGlobalHandler() throws Exception {
        // The first screen makes the app's player, which installs its own global handler.
        Robolectric.buildActivity(FavoritesActivity.class).setup();
        // The collector is installed only after the first screen exists, so that the player's own
        // handler, installed when that screen was made, does not replace it.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
            // The result is ignored: the wait only gives late errors up to five seconds to arrive
            // before the emptiness check below.
            Host.await(() -> !errors.isEmpty(), 5);
            assertTrue(errors.toString(), errors.isEmpty());
            // An empty store must give an adapter with zero items, not an error.
            assertEquals(0, ((RecyclerView) favorites.findViewById(R.id.rv_lista)).getAdapter().getItemCount());
        } finally {
            // Restores RxJava's default handling so the collector does not carry over into later
            // tests.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void favouriteMoviesAndSeriesOpenTheirDetailsAndAreRemovedOneOrAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServers servers = Host.servers(app, true);
        try {
            MainActivity main = Host.mainScreen(app);
            PlayerIptv player = ((App) app).getPlayerIptvInstance(main);
            // Added as the details screen's favourite button adds them.
            Stream movie = player.getStreams("movie").blockingGet().get(0);
            Stream series = player.getStreams("series").blockingGet().get(0);
            // Each write runs on the computation scheduler, and the test waits for it to finish so
            // that the screen opened next reads both favourites.
            for (Stream stream : new Stream[]{movie, series})
                player.addFavorite(stream).subscribeOn(Schedulers.computation()).blockingAwait();

            Screens.binding(main).imageView4.performClick();
            // The click on the main screen's icon only records an intent; the intent is fetched
            // and then started here.
            FavoritesActivity favorites = Host.open(Host.next(main, 120));
            TextView count = favorites.findViewById(R.id.count);
            RecyclerView list = favorites.findViewById(R.id.rv_lista);
            // Waits until the count reads "2" and both tiles are bound, because the list fills
            // asynchronously.
            assertTrue(Host.await(() -> "2".contentEquals(count.getText())
                    && Screens.item(list, movie.getName()) != null && Screens.item(list, series.getName()) != null, 30));

            Screens.item(list, series.getName()).performClick();
            Intent details = Host.next(favorites, 120);
            assertNotNull(details);
            assertEquals(VodInfoActivity.class.getName(), details.getComponent().getClassName());
            assertEquals("series", details.getStringExtra("streamType"));
            // The -1 default makes a missing streamId extra fail the comparison rather than pass
            // by chance.
            assertEquals(series.getStreamId().intValue(), details.getIntExtra("streamId", -1));

            // In edit mode a click removes that favourite, also for the next opening.
            favorites.findViewById(R.id.btnEdit).performClick();
            // The condition never holds, so this wait is a pause of about one second while edit
            // mode takes effect.
            Host.await(() -> false, 1);
            View tile = Screens.item(list, movie.getName());
            // The delete overlay is checked on a focused tile, so the tile takes focus as a remote
            // would give it.
            tile.requestFocusFromTouch();
            assertEquals(View.VISIBLE, tile.findViewById(R.id.overlay_delete).getVisibility());
            tile.performClick();
            // The count drops at once on the click, while the store removal below completes later
            // and is polled for.
            assertEquals("1", count.getText().toString());
            assertTrue(Host.await(() -> player.getFavorites().subscribeOn(Schedulers.io()).blockingGet().size() == 1, 10));
            Screens.binding(main).imageView4.performClick();
            // A fresh screen reads the store again, which shows that the removal persisted and was
            // not only a change to the list.
            FavoritesActivity again = Host.open(Host.next(main, 120));
            TextView countAgain = again.findViewById(R.id.count);
            RecyclerView listAgain = again.findViewById(R.id.rv_lista);
            assertTrue(Host.await(() -> "1".contentEquals(countAgain.getText()) && Screens.item(listAgain, series.getName()) != null, 30));
            assertNull(Screens.item(listAgain, movie.getName()));

            // "Delete all" asks first, then empties the list and the store.
            again.findViewById(R.id.btnDel).performClick();
            // The confirmation panel must be shown before anything is deleted.
            assertEquals(View.VISIBLE, again.findViewById(R.id.delete_all_dialog).getVisibility());
            again.findViewById(R.id.dialog_confirm).performClick();
            assertEquals(View.GONE, again.findViewById(R.id.delete_all_dialog).getVisibility());
            assertEquals("0", countAgain.getText().toString());
            assertTrue(Host.await(() -> player.getFavorites().subscribeOn(Schedulers.io()).blockingGet().isEmpty(), 10));
        } finally {
            servers.stop();
        }
    }

    @Test
    public void aTileBoundAgainToAStreamWithoutAnIconShowsThePlaceholder() throws Exception {
        Host.providers(RuntimeEnvironment.getApplication());
        FavoriteAdapter adapter = new FavoriteAdapter(null);
        // A single movie stream whose icon argument is null.
        adapter.setData(Collections.singletonList(new Stream("Sem ícone", 1, null, "1", "movie")));
        // The tile's image must be created from the placeholder drawable resource after the tile
        // is bound again.
        assertEquals(R.drawable.bg_placehoder, shadowOf(Screens.reboundImage(adapter).getDrawable()).getCreatedFromResId());
    }
}
