/*
 * Runs PlayerIptv end to end under Robolectric against the local HTTP servers from Host.servers.
 * It covers Xtream login and storing the account encrypted, loading the catalogue with parental,
 * kids and soap filters, parsing the guide, favourites, logging out, posting forms and failing
 * TMDB lookups. setUp builds an activity, takes the App's PlayerIptv and points it at the servers'
 * Xtream URL, and tearDown stops the servers. Asynchronous calls are read through get, which runs
 * each Single on the io scheduler and blocks for at most 20 seconds. Tests that need their own
 * responses start a JDK HttpServer on a free port and stop it in finally.
 */
package a.b.iptvplayerbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import a.b.iptvplayerbase.Data.FavoritosDaoAccess;
import a.b.iptvplayerbase.Data.GenericOkHttp;
import a.b.iptvplayerbase.Model.EpgDb;
import a.b.iptvplayerbase.Model.Favoritos;
import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Info;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.Utils.DatabaseUtils;

import android.app.Activity;
import android.preference.PreferenceManager;

import androidx.room.EmptyResultSetException;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.fenvitia.jshtv.App;
import stubs.Host;
import stubs.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class PlayerIptvTest {

    private Activity activity;
    private StandInServers servers;
    private PlayerIptv player;

    @Before
    public void setUp() throws Exception {
        // A real, fully set-up activity is needed because the App hands out PlayerIptv for it and
        // the preference helpers all take it as their context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        servers = Host.servers(activity.getApplication(), false);
        // The App returns one shared PlayerIptv (AppTest asserts this), so the Xtream URL set here
        // is what every later call in the test uses.
        player = ((App) activity.getApplication()).getPlayerIptvInstance(activity);
        // As the splash does with the server the panel hands out.
        player.setXtreamUrl(servers.getXtreamUrl());
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    private static <T> T get(Single<T> single) {
        // timeout turns a hung call into a TimeoutException after 20 seconds instead of stalling
        // the run, and blockingGet rethrows any error the Single ends with.
        return single.subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS).blockingGet();
    }

    private void login() {
        // Logs in with the account the servers accept. assertTrue fails the test at once if the
        // Single emits false, and get rethrows if it errors.
        assertTrue(get(player.authXtream("cliente1", "senha1")));
    }

    @Test
    public void xtreamLoginAcceptsOnlyAnActiveAccountAndSavesItEncrypted() {
        login();
        // The value is read raw from the shared preferences. The stored user must not equal the
        // plain name, while getUsername decodes it back to the plain name.
        String storedUser = PlayerIptv.getSharedPreferences(activity).getString(activity.getString(R.string.pref_xtream_user), null);
        assertNotEquals("cliente1", storedUser);
        assertEquals("cliente1", PlayerIptv.getUsername(activity));
        assertEquals("senha1", PlayerIptv.getPassword(activity));
        // The expiry is expected to be exactly one year after today, formatted as dd/MM/yyyy. 365
        // days times 86,400,000 ms is 31,536,000,000, so the L suffix keeps the product from
        // overflowing int.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 365 * 86400000L)),
                PlayerIptv.getExpirationDate(activity));

        // The second account is refused, as the test name says because it is not active, and a
        // wrong password for the first account is refused too.
        assertFalse(get(player.authXtream("cliente2", "senha2")));
        assertFalse(get(player.authXtream("cliente1", "errada")));
        // Nothing listens on port 1 here, so authXtream must emit false rather than fail with an
        // error, which get would rethrow.
        player.setXtreamUrl("http://127.0.0.1:1/");
        assertFalse(get(player.authXtream("cliente1", "senha1")));
    }

    @Test
    public void catalogueIsStoredAndReturnedByTypeWithParentalAndKidsSoapFilters() {
        login();
        // Each type's rows are there as soon as its load succeeds; adult channel 106 is hidden by default.
        get(player.loadCategories("live"));
        get(player.loadStreams("live"));
        // streamIds sorts the ids, so the comparison does not depend on the order the server or
        // the database returns them in.
        assertEquals(Arrays.asList(101, 102, 103, 104, 105), streamIds("live"));
        get(player.loadCategories("movie"));
        get(player.loadStreams("movie"));
        assertEquals(Arrays.asList(201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211, 212, 213), streamIds("movie"));
        get(player.loadCategories("series"));
        get(player.loadStreams("series"));
        assertEquals(Arrays.asList(301, 302, 303, 304), streamIds("series"));
        // getSeries returns one entry for each of the four series streams loaded just above.
        assertEquals(4, get(player.getSeries()).size());
        // Live category 3 is left out while adult content is blocked, and it reappears only after
        // the two switches below are turned off.
        assertEquals(Arrays.asList("1", "2"), categoryIds("live", PlayerIptv.CATEGORIES_ALL));
        // The movie categories split three ways: 12 is kids, 10 and 11 are neither kids nor soap,
        // and series category 21 is the soap one.
        assertEquals(Collections.singletonList("12"), categoryIds("movie", PlayerIptv.CATEGORIES_KIDS));
        assertEquals(Collections.singletonList("21"), categoryIds("series", PlayerIptv.CATEGORIES_SOAP));
        assertEquals(Arrays.asList("10", "11"), categoryIds("movie", PlayerIptv.CATEGORIES_EXCLUDE_KIDS_SOAP));

        // Both switches are turned off: the default preferences' parental flag and PlayerIptv's
        // own block-adult setting. commit writes synchronously, so the next queries already see
        // the change.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("parental", false).commit();
        PlayerIptv.setBlockAdult(activity, false);
        assertEquals(Arrays.asList("1", "2", "3"), categoryIds("live", PlayerIptv.CATEGORIES_ALL));
        // Channel 106 now appears without any reload, so it was stored all along and the adult
        // filter is applied when reading.
        assertEquals(Arrays.asList(101, 102, 103, 104, 105, 106), streamIds("live"));
    }

    /**
     * Collects one type's category ids for a filter and sorts them, so the assertions compare sets
     * of ids rather than query order.
     */
    private List<String> categoryIds(String type, int filter) {
        List<String> ids = new ArrayList<>();
        for (Category category : get(player.getCategories(type, filter)))
            ids.add(category.getCategoryId());
        Collections.sort(ids);
        return ids;
    }

    private List<Integer> streamIds(String type) {
        List<Integer> ids = new ArrayList<>();
        for (Stream stream : get(player.getStreams(type)))
            ids.add(stream.getStreamId());
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void guideIsParsedIntoRowsWithTheCurrentProgramme() {
        login();
        // getEpg reads the guide from the Xtream URL set in setUp, the same URL a later test
        // replaces with its own feed.
        assertFalse(get(player.getEpg()).isEmpty());
        EpgDb current = get(player.getEpgActual("noticias.br"));
        Date now = new Date();
        // The current programme must have started no later than now and must end strictly after
        // now.
        assertTrue(!current.getStart().after(now) && current.getEnd().after(now));
        // The day lookup must find at least one programme on today's date for a second channel.
        assertFalse(get(player.getEpgOfDay("kids.br", now)).isEmpty());
    }

    @Test
    public void favouriteIsAddedFoundAndRemoved() {
        // This test never calls login, so adding, finding and removing favourites must work
        // without an authenticated account.
        Stream movie = new Stream("Perseguição na Cidade", 203, null, "11", "movie");
        assertFalse(get(player.isFavorited(movie)));
        // blockingAwait with a timeout returns false instead of throwing when time runs out, so
        // the isFavorited check that follows is what catches a write that did not happen.
        player.addFavorite(movie).subscribeOn(Schedulers.io()).blockingAwait(20, TimeUnit.SECONDS);
        assertTrue(get(player.isFavorited(movie)));
        assertEquals("Perseguição na Cidade", get(player.getFavorites()).get(0).getTitulo());
        List<Stream> movies = Arrays.asList(new Stream("Operação Fronteira", 204, null, "11", "movie"), movie);
        // Of the two movies passed in, only the favourited one comes back.
        assertEquals(Collections.singletonList(movie), get(player.getFavoritesOfStreamList(movies)));
        player.removeFavorite(movie).subscribeOn(Schedulers.io()).blockingAwait(20, TimeUnit.SECONDS);
        assertFalse(get(player.isFavorited(movie)));
    }

    @Test
    public void preferencesRoundTripEncrypted() {
        PlayerIptv.setUsername(activity, "cliente1");
        assertEquals("cliente1", PlayerIptv.getUsername(activity));
        Type type = new TypeToken<List<String>>() {}.getType();
        PlayerIptv.saveObjectSharedPreferences(activity, "categoriesLivePlayer", Arrays.asList("Abertos", "Infantil"), type);
        // The raw stored string must not contain the plain text, so the JSON is not written in a
        // readable form.
        assertFalse(PlayerIptv.getSharedPreferences(activity).getString("categoriesLivePlayer", "").contains("Abertos"));
        // The same Type must be passed back so that the stored value can be rebuilt as a
        // List<String>.
        assertEquals(Arrays.asList("Abertos", "Infantil"), PlayerIptv.getObjectSharedPreferences(activity, type, "categoriesLivePlayer"));
    }

    @Test
    public void lookupsWithNothingStoredAnswerAndAForcedGuideRefreshFetchesAndStoresIt() {
        login();
        // Nothing has been stored for this channel's guide yet, so getAllEpg answers with an empty
        // list rather than an error.
        assertTrue(get(player.getAllEpg("noticias.br", true, 2)).isEmpty());
        // An unknown category id yields a Category whose id is null, rather than an error or a
        // null result.
        assertNull(get(player.getCategoryById("99")).getCategoryId());
        // An unknown stream name ends with EmptyResultSetException, the error Room raises when a
        // Single query finds no row.
        player.getStreamByName("Canal 1").test().awaitDone(20, TimeUnit.SECONDS).assertError(EmptyResultSetException.class);
        // The forced refresh fetches and stores the guide, after which the day lookup finds rows
        // for today.
        assertFalse(get(player.getAllEpg(true)).isEmpty());
        assertFalse(get(player.getEpgOfDay("kids.br", new Date())).isEmpty());
        // With the servers stopped, a lookup that has to reach the network ends with an
        // IOException.
        servers.stop();
        player.getAllEpgWithPreviousDays(101).test().awaitDone(20, TimeUnit.SECONDS).assertError(IOException.class);
    }

    @Test
    public void loggingOutForgetsTheAccountItsServerAndExpiry() {
        login();
        player.clearUserData();
        assertNull(PlayerIptv.getUsername(activity));
        assertNull(PlayerIptv.getPassword(activity));
        assertNull(PlayerIptv.getApiUrl(activity));
        // After logout the expiry falls back to epoch 0, compared in the same default time zone on
        // both sides.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(0)), PlayerIptv.getExpirationDate(activity));
    }

    @Test
    public void formValuesKeepTheirColonsAndMayBeEmpty() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress. The
        // handler echoes the raw request body under the key form.
        HttpServer echo = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        echo.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] json = new Gson().toJson(Collections.singletonMap("form", form)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        echo.start();
        try {
            JsonObject reply = new GenericOkHttp<>(JsonObject.class, (App) activity.getApplication())
                    .post("http://127.0.0.1:" + echo.getAddress().getPort() + "/", Arrays.asList("url:http://tv.example:8080/", "hora:20:30", "nota:"));
            assertEquals("url=http%3A%2F%2Ftv.example%3A8080%2F&hora=20%3A30&nota=", reply.get("form").getAsString());
        } finally {
            echo.stop(0);
        }
    }

    @Test
    public void guideWithoutGeneratorAttributesKeepsEachTimedProgramme() throws Exception {
        // Guide timestamps are written as yyyyMMddHHmmss followed by the zone offset, so start and
        // stop carry the current time and one hour later.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z");
        String now = format.format(new Date()), later = format.format(new Date(System.currentTimeMillis() + 3600000L));
        byte[] feed = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n"
                + "  <programme start=\"" + now + "\" stop=\"" + later + "\" channel=\"noticias.br\"><title>Jornal</title></programme>\n"
                + "  <programme start=\"" + later + "\" channel=\"noticias.br\"><title>Debate</title></programme>\n</tv>\n").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        server.start();
        try {
            // Pointing the Xtream URL at this server makes getEpg read this feed, because the
            // handler answers every path.
            player.setXtreamUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            List<EpgDb> guide = get(player.getEpg());
            // The <tv> root has no attributes, and of the two programmes only the one with both
            // start and stop is kept. The second has no stop and is dropped without failing the
            // parse.
            assertEquals(1, guide.size());
            assertEquals("Jornal", guide.get(0).getTitle());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedTmdbLookupsEndWithTheirError() {
        login();
        // Each lookup must end with an error and no value. The predicate rejects a
        // TimeoutException, so the lookup has to fail by itself within the 20 seconds rather than
        // time out.
        Stream movie = new Stream("O Último Farol", 201, null, "10", "movie");
        // TMDB is out of reach here, so both lookups fail.
        movie.getTmdbInfos(activity).subscribeOn(Schedulers.io()).test().awaitDone(20, TimeUnit.SECONDS)
                .assertNoValues().assertError(e -> !(e instanceof TimeoutException));
        // Gives the movie an imdb_id, so getImdbInfos has an id to look up before it fails.
        movie.setInfo(new Gson().fromJson("{\"info\":{\"imdb_id\":\"tt0000201\"}}", Info.class));
        movie.getImdbInfos(activity).subscribeOn(Schedulers.io()).test().awaitDone(20, TimeUnit.SECONDS)
                .assertNoValues().assertError(e -> !(e instanceof TimeoutException));
    }

    @Test
    public void favouriteEntryIsFoundOnlyWhileAdded() {
        // This test works one level below PlayerIptv, on the Favoritos model and its DAO taken
        // from the app database.
        FavoritosDaoAccess dao = DatabaseUtils.obterBancoDeDados(activity).favoritosDaoAccess();
        Favoritos favorito = Favoritos.doStream(dao, new Stream("O Último Farol", 201, null, "10", "movie"));
        assertFalse(get(favorito.alreadyFavorited()));
        // adicionarFavoritos and removerFavoritos return nothing to wait on, so Host.await polls
        // alreadyFavorited until it changes or the limit of 20 passes.
        favorito.adicionarFavoritos();
        assertTrue(Host.await(() -> get(favorito.alreadyFavorited()), 20));
        favorito.removerFavoritos();
        assertTrue(Host.await(() -> !get(favorito.alreadyFavorited()), 20));
    }
}
