/*
 * Checks the details screen for movies and series: the texts and images shown, the requests sent,
 * the player intents it starts, and what it stores as watched or favourite. The Before method runs
 * the splash to its next screen for every test, so the catalogue is stored first. details opens
 * the screen for a type and an id, while movie and series also wait until there is enough shown to
 * act on. Other helpers read TextViews by id, the laid-out chips of a RecyclerView and their
 * playing markers.
 */
package br.com.fenvitia.jshtv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.iptvplayerbase.Model.Favoritos;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.DatabaseUtils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import stubs.Host;
import stubs.StandInServers;

/** The details screen of a movie (stand-in movie 201) and of a series (301), after the splash has loaded the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class VodInfoActivityTest {

    /**
     * The newer movies carry the current year in their titles, so the expected strings are built
     * at run time.
     */
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    private static final String MOVIE = "O Último Farol (" + YEAR + ")";
    private static final String OTHER_MOVIE = "Rota Sem Volta (" + YEAR + ")";

    /**
     * Set in the Before method, since it must be read for each test.
     */
    private Application app;
    private StandInServers servers;

    @Before
    public void splash() throws Exception {
        app = RuntimeEnvironment.getApplication();
        servers = Host.servers(app, true);
        // The catalogue the details screen reads is only certain to be stored once the splash has
        // moved on.
        assertNotNull(Host.next(Host.launch(app).get(), 120));
    }

    @After
    public void stop() {
        servers.stop();
    }

    @Test
    public void movieShowsItsDetailsAndPosterFromTheVodInfo() throws Exception {
        VodInfoActivity screen = movie();
        ImageView poster = screen.findViewById(R.id.info_poster);
        // Title, year with genre, plot, director and cast, in the order of the ids read below.
        List<String> details = Arrays.asList(MOVIE, YEAR + " - Drama", "Um faroleiro recebe um visitante inesperado numa noite de tempestade.",
                "Ana Souza", "Carlos Lima, Beatriz Rocha");
        // Poster and texts can arrive separately, so both are awaited together.
        assertTrue(Host.await(() -> standInImage(poster)
                && details.equals(texts(screen, R.id.title, R.id.infos, R.id.sinopsys, R.id.directors, R.id.actors)), 30));
        // The details come from a get_vod_info request for movie 201.
        assertTrue(servers.getRequests().contains("/player_api.php?action=get_vod_info&vod_id=201&username=cliente1&password=senha1"));
    }

    @Test
    public void movieSliderShowsThePoster() throws Exception {
        // Movie 201 has a TMDB id, whose images can't be fetched here, so the slider holds the poster only.
        ImageView page = movie().findViewById(R.id.iv_auto_image_slider);
        assertTrue(Host.await(() -> page.getDrawable() != null, 30));
    }

    @Test
    public void recommendationsKeepToTheMovieCategory() throws Exception {
        RecyclerView list = movie().findViewById(R.id.list);
        // Two recommendations, the movie itself and the other movie of its category, compared as
        // sets since their order is not fixed.
        assertTrue(Host.await(() -> labels(list, R.id.title).size() == 2, 30));
        assertEquals(new HashSet<>(Arrays.asList(MOVIE, OTHER_MOVIE)), new HashSet<>(labels(list, R.id.title)));
    }

    @Test
    public void playRecordsTheMovieAsWatchedAndOpensThePlayer() throws Exception {
        VodInfoActivity screen = movie();
        screen.findViewById(R.id.btn_fullscreen).performClick();
        // started fails the test when no screen was started.
        Intent player = started(screen);
        assertEquals(PlayerVodActivity.class.getName(), player.getComponent().getClassName());
        // The stream URL is the xtream base, then movie/, the user name, the password and the id
        // with .mp4.
        assertEquals(servers.getXtreamUrl() + "movie/cliente1/senha1/201.mp4", player.getStringExtra("streamUrl"));
        assertEquals(MOVIE, player.getStringExtra("title"));
        assertEquals(servers.getXtreamUrl() + "images/mv201.png", player.getStringExtra("poster"));
        // Built with the screen, this instance is the one that reads the watched list.
        PlayerIptv iptv = ((App) app).getPlayerIptvInstance(screen);
        // Recording as watched can end after the player starts, hence the wait. Movie 201 must be
        // the only watched movie.
        assertTrue(Host.await(() -> iptv.getStreamAlreadyWatched("movie").blockingGet().stream()
                .map(Stream::getStreamId).collect(Collectors.toList()).equals(Collections.singletonList(201)), 10));
    }

    @Test
    public void favouriteButtonAddsAndRemovesTheMovie() throws Exception {
        VodInfoActivity screen = movie();
        TextView favorite = screen.findViewById(R.id.btn_favorite);
        // The listener is set only later, so a click before it exists would do nothing.
        assertTrue(Host.await(favorite::hasOnClickListeners, 10));
        favorite.performClick();
        // The label turns to Desfavoritar and 201 becomes the only favourite; a second click
        // reverts both.
        assertTrue(Host.await(() -> "Desfavoritar".contentEquals(favorite.getText()) && favourites().equals(Collections.singletonList(201)), 10));
        favorite.performClick();
        assertTrue(Host.await(() -> "Favoritos".contentEquals(favorite.getText()) && favourites().isEmpty(), 10));
    }

    @Test
    public void recommendationOpensItsDetailsInPlace() throws Exception {
        VodInfoActivity screen = movie();
        RecyclerView list = screen.findViewById(R.id.list);
        assertTrue(Host.await(() -> labels(list, R.id.title).contains(OTHER_MOVIE), 30));
        // Label position equals child position, since labels reads the children in order.
        list.getChildAt(labels(list, R.id.title).indexOf(OTHER_MOVIE)).performClick();
        List<String> details = Arrays.asList(OTHER_MOVIE, YEAR + " - Suspense", "Dois irmãos cruzam o país para entregar uma carta.");
        assertTrue(Host.await(() -> details.equals(texts(screen, R.id.title, R.id.infos, R.id.sinopsys)), 30));
        // The details reload in this same screen, and no activity is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void seriesSliderShowsTheSeasonCovers() throws Exception {
        series(301);
        // Season covers are checked through their image requests, one per season.
        assertTrue(Host.await(() -> servers.getRequests().containsAll(Arrays.asList("/images/se301s1.png", "/images/se301s2.png")), 30));
    }

    @Test
    public void seasonChipsLoadTheirEpisodeChips() throws Exception {
        VodInfoActivity screen = series(301);
        RecyclerView seasons = screen.findViewById(R.id.seasons);
        RecyclerView episodes = screen.findViewById(R.id.episodes);
        // The first season starts selected and shows its three episodes.
        assertEquals(Arrays.asList("Temporada 1", "Temporada 2"), labels(seasons, R.id.number));
        assertEquals(Arrays.asList("EP 1", "EP 2", "EP 3"), labels(episodes, R.id.number));
        // The second season chip replaces the episodes with its two.
        seasons.getChildAt(1).performClick();
        assertTrue(Host.await(() -> labels(episodes, R.id.number).equals(Arrays.asList("EP 1", "EP 2")), 10));
    }

    @Test
    public void pickedEpisodeOpensThePlayerAndIsRemembered() throws Exception {
        VodInfoActivity screen = series(301);
        // Indexes are zero-based, so this picks the second episode of season 2, episode 3005.
        pick(screen, 1, 1);
        Intent player = started(screen);
        assertEquals(PlayerVodActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(servers.getXtreamUrl() + "series/cliente1/senha1/3005.mp4", player.getStringExtra("streamUrl"));
        // The player's title is the series name, not the episode's.
        assertEquals("Cidade Sombria", player.getStringExtra("title"));

        // Opened again, the screen marks season 2 and its second episode.
        VodInfoActivity again = series(301);
        RecyclerView episodes = again.findViewById(R.id.episodes);
        assertTrue(Host.await(() -> labels(episodes, R.id.number).equals(Arrays.asList("EP 1", "EP 2")), 10));
        // Only the second chip of each row is marked.
        assertEquals(Arrays.asList(false, true), marked(again.findViewById(R.id.seasons)));
        assertEquals(Arrays.asList(false, true), marked(episodes));
    }

    @Test
    public void playResumesTheRememberedEpisodeOrTheFirst() throws Exception {
        VodInfoActivity screen = series(301);
        // The play button is hidden for series; its click is still wired.
        View play = screen.findViewById(R.id.btn_fullscreen);
        play.performClick();
        // With nothing remembered, play starts the first episode of the first season.
        assertEquals(servers.getXtreamUrl() + "series/cliente1/senha1/3001.mp4", started(screen).getStringExtra("streamUrl"));
        pick(screen, 1, 1);
        // Consumes the intent started by the pick, so the next started call reads the one from
        // play.
        started(screen);
        play.performClick();
        // After the pick, play resumes that same episode.
        assertEquals(servers.getXtreamUrl() + "series/cliente1/senha1/3005.mp4", started(screen).getStringExtra("streamUrl"));
    }

    @Test
    public void seriesWithoutEpisodesSaysSo() throws Exception {
        // A series of our own that the server knows no episodes of.
        DatabaseUtils.obterBancoDeDados(app).streamDaoAccess()
                .adicionar(Collections.singletonList(new Stream("Sem Episódios", 309, null, "20", "series")))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // Opening it asks the server for its episodes, and the empty answer must end in a dialog.
        details("series", 309);
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null, 30));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is read through the AlertDialog's own title view id.
        assertEquals("Sem episódios", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(servers.getRequests().contains("/player_api.php?action=get_series_info&series_id=309&username=cliente1&password=senha1"));
    }

    /**
     * On a TV (not in touch mode) a movie's details take the play button's focus; with the
     * servers down, as with the TMDB images that can't be fetched here, the details still show
     * their title; no error reaches RxJava's global handler.
     */
    @Test
    public void failedRequestsLeaveTheDetailsShownAndNoErrorUnhandled() throws Exception {
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            View play = movie().findViewById(R.id.btn_fullscreen);
            assertTrue(Host.await(play::hasFocus, 10));
            // From here every request fails.
            servers.stop();
            // Movie 202 and series 301 are opened with the servers down, and their titles must
            // still appear.
            VodInfoActivity movie = details("movie", 202);
            VodInfoActivity series = details("series", 301);
            // Returns early if an error reaches the handler; otherwise gives the failures time to
            // play out.
            Host.await(() -> !unhandled.isEmpty(), 5);
            assertEquals(Collections.singletonList(OTHER_MOVIE), texts(movie, R.id.title));
            assertEquals(Collections.singletonList("Cidade Sombria"), texts(series, R.id.title));
            assertEquals(Collections.emptyList(), unhandled);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    private VodInfoActivity details(String type, int id) throws ClassNotFoundException {
        // Host.open builds the screen from this intent.
        return Host.open(new Intent(app, VodInfoActivity.class).putExtra("streamType", type).putExtra("streamId", id));
    }

    /** Movie 201's details, once its title and plot are shown. */
    private VodInfoActivity movie() throws ClassNotFoundException {
        VodInfoActivity screen = details("movie", 201);
        // An empty title or plot means the details have not arrived yet.
        assertTrue(Host.await(() -> !texts(screen, R.id.title, R.id.sinopsys).contains(""), 30));
        return screen;
    }

    /** A series' details, once its season and episode chips are shown. */
    private VodInfoActivity series(int id) throws ClassNotFoundException {
        VodInfoActivity screen = details("series", id);
        // More than one chip in each row shows that both seasons and episodes have loaded.
        assertTrue(Host.await(() -> labels(screen.findViewById(R.id.seasons), R.id.number).size() > 1
                && labels(screen.findViewById(R.id.episodes), R.id.number).size() > 1, 30));
        return screen;
    }

    /** Clicks the season chip, then, once that season's episodes are shown, the episode chip. */
    private static void pick(VodInfoActivity screen, int season, int episode) {
        RecyclerView seasons = screen.findViewById(R.id.seasons);
        RecyclerView episodes = screen.findViewById(R.id.episodes);
        seasons.getChildAt(season).performClick();
        // Waits until the season's episodes are visible and enough children are laid out to hold
        // the chosen index.
        assertTrue(Host.await(() -> episodes.getVisibility() == View.VISIBLE && episodes.getChildCount() > episode, 10));
        episodes.getChildAt(episode).performClick();
    }

    private static Intent started(Activity activity) {
        // Waits up to 10 for the next started screen.
        Intent next = Host.next(activity, 10);
        assertNotNull(next);
        return next;
    }

    private static List<String> texts(Activity activity, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids)
            texts.add(((TextView) activity.findViewById(id)).getText().toString());
        return texts;
    }

    /** The texts of the laid-out items of a row, in order. */
    private static List<String> labels(RecyclerView list, int textId) {
        List<String> labels = new ArrayList<>();
        // With no adapter yet, the list comes back empty instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getChildCount(); i++)
            labels.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return labels;
    }

    /** Which chips of a row show the playing marker. */
    private static List<Boolean> marked(RecyclerView list) {
        List<Boolean> marked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            marked.add(list.getChildAt(i).findViewById(R.id.playing).getVisibility() == View.VISIBLE);
        return marked;
    }

    /** The image shows a picture of the stand-in (160x240), not the 48x48 placeholder. */
    private static boolean standInImage(ImageView image) {
        // A placeholder that is not a BitmapDrawable fails the type check before getBitmap is
        // called.
        return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() == 240;
    }

    private List<Integer> favourites() {
        // Reads the stored favourites on the io scheduler, blocks for them and keeps their stream
        // ids in order.
        return ((App) app).getPlayerIptvInstance(null).getFavorites().subscribeOn(Schedulers.io()).blockingGet()
                .stream().map(Favoritos::getStreamId).collect(Collectors.toList());
    }
}
