/*
 * Opens StreamBrowserActivity the way a home tile does, then checks its category panel, its paged
 * tiles, its key handling and the screens it starts. Before each test the splash runs against
 * StandInServers until it starts its next screen, so the catalogue is already stored. The splash
 * activity then serves as the context for the tile and as the place to read the started intent.
 * The browser helper wires a View with BindingUtils.browserStreams, clicks it and opens the
 * started intent, then waits for the first page. panel, tiles, press and pick read and drive the
 * opened screen.
 */
package br.com.fenvitia.jshtv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.iptvplayerbase.Data.BaseDatabase;
import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.Utils.DatabaseUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.utils.BindingUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.Host;
import stubs.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class StreamBrowserActivityTest {

    private StandInServers servers;
    /**
     * Kept as the context for tiles and as the activity whose started intents the browser helper
     * reads.
     */
    private Activity splash;

    @Before
    public void runTheSplashToMain() throws Exception {
        // Servers that accept the login, so the splash can reach its next screen.
        servers = Host.servers(RuntimeEnvironment.getApplication(), true);
        // A TV is never in touch mode, so the tiles take focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        splash = Host.launch(RuntimeEnvironment.getApplication()).get();
        // The catalogue is only certain to be stored once the splash has moved on.
        assertNotNull(Host.next(splash, 120));
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /** The browser as a home tile opens it, through BindingUtils.browserStreams, once loaded. */
    private StreamBrowserActivity browser(String type, String category, boolean isKid, boolean isSoap) throws ClassNotFoundException {
        // Any view works, since browserStreams gives it the click that starts the browser.
        View tile = new View(splash);
        BindingUtils.browserStreams(tile, type, category, isKid, isSoap, 0);
        tile.performClick();
        // Host.open builds the browser from the intent the click started on the splash.
        StreamBrowserActivity browser = Host.open(shadowOf(splash).getNextStartedActivity());
        ListView panel = browser.findViewById(R.id.list_categories);
        // A panel adapter and a non-empty page indicator together mean the first page has loaded.
        assertTrue(Host.await(() -> panel.getAdapter() != null && text(browser, R.id.page_indicator).length() > 0, 30));
        return browser;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> panel(Activity activity) {
        ListView list = activity.findViewById(R.id.list_categories);
        List<String> names = new ArrayList<>();
        // Panel rows are the plain strings held by the adapter, in adapter order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add((String) list.getAdapter().getItem(i));
        return names;
    }

    private static List<String> tiles(Activity activity) {
        List<String> titles = new ArrayList<>();
        // The layout holds tiles tile1 to tile10, looked up by name. Only visible tiles count, so
        // a short page lists fewer titles.
        for (int i = 1; i <= 10; i++) {
            View tile = activity.findViewById(activity.getResources().getIdentifier("tile" + i, "id", activity.getPackageName()));
            // The title view with the same number belongs to the tile.
            if (tile.getVisibility() == View.VISIBLE) titles.add(text(activity, activity.getResources().getIdentifier("title" + i, "id", activity.getPackageName())));
        }
        return titles;
    }

    private static void press(Activity activity, int keyCode) {
        // A full key press, down then up, reaches handlers that act on either event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Lets the main looper run what the key scheduled.
        Host.await(() -> false, 1);
    }

    /** Clicks a row of the panel; with a page indicator given, waits for the reload to show it. */
    private static void pick(Activity activity, String row, String pages) {
        ListView list = activity.findViewById(R.id.list_categories);
        // The adapter position is used as a child index, which holds while every row is laid out
        // without scrolling.
        list.getChildAt(panel(activity).indexOf(row)).performClick();
        // With pages null the condition holds at once, so the wait returns straight away.
        Host.await(() -> pages == null || pages.equals(text(activity, R.id.page_indicator)), 20);
    }

    @Test
    public void moviesShowTenNewestToAPageAndTheKeysTurnPages() throws Exception {
        StreamBrowserActivity browser = browser("movie", null, false, false);
        assertEquals(Arrays.asList("Todos", "Filmes | Lançamentos", "Filmes | Ação"), panel(browser));
        // Eleven movies at ten a page make two pages.
        assertEquals("1/2 páginas (11 itens)", text(browser, R.id.page_indicator));
        List<String> firstPage = tiles(browser);
        // The newer titles end with the current year in brackets, so their expected names are
        // built at run time.
        String year = " (" + Calendar.getInstance().get(Calendar.YEAR) + ")";
        // Newest first, by the order shown.
        assertEquals(Arrays.asList("Rota Sem Volta" + year, "O Último Farol" + year, "Operação Fronteira", "Perseguição na Cidade", "Último Round"),
                firstPage.subList(0, 5));
        assertEquals(10, firstPage.size());

        browser.findViewById(R.id.tile2).requestFocus();
        // Down from tile2 stays on the first page.
        press(browser, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("1/2 páginas (11 itens)", text(browser, R.id.page_indicator));
        browser.findViewById(R.id.tile7).requestFocus();
        // Down from tile7 turns to page 2, so tile7 sits on the last row of tiles.
        press(browser, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("2/2 páginas (11 itens)", text(browser, R.id.page_indicator));
        // The second page holds only the eleventh movie.
        assertEquals(Arrays.asList("Alvo Noturno"), tiles(browser));
        press(browser, KeyEvent.KEYCODE_DPAD_UP);
        // Up from page 2 brings back the same ten titles.
        assertEquals(firstPage, tiles(browser));

        // The first tile opens the details of movie 202, passing its type and id.
        browser.findViewById(R.id.tile1).performClick();
        Intent details = shadowOf(browser).getNextStartedActivity();
        assertEquals(VodInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("movie", details.getStringExtra("streamType"));
        assertEquals(202, details.getIntExtra("streamId", 0));
    }

    @Test
    public void pickingACategoryReloadsItAndBackShowsThePanelThenLeaves() throws Exception {
        StreamBrowserActivity browser = browser("movie", null, false, false);
        View panel = browser.findViewById(R.id.panel_categories);
        // Picking a category hides the panel and reloads with that category's nine items on one
        // page.
        pick(browser, "Filmes | Ação", "1/1 página (9 itens)");
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("Filmes | Ação", text(browser, R.id.category_name));
        assertEquals("1/1 página (9 itens)", text(browser, R.id.page_indicator));
        assertEquals("Operação Fronteira", tiles(browser).get(0));

        // The first Back shows the panel again instead of leaving.
        press(browser, KeyEvent.KEYCODE_BACK);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(browser.isFinishing());
        // The all-movies row brings back all eleven.
        pick(browser, "Todos", "1/2 páginas (11 itens)");
        assertEquals("1/2 páginas (11 itens)", text(browser, R.id.page_indicator));
        // Picking hid the panel again, so one Back reopens it and the next finishes the activity.
        press(browser, KeyEvent.KEYCODE_BACK);
        press(browser, KeyEvent.KEYCODE_BACK);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void seriesListNamesThatOpenDetailsAndKidsAndSoapKeepToTheirKind() throws Exception {
        StreamBrowserActivity series = browser("series", null, false, false);
        // For series the panel lists the series themselves, with no all-items row, and the tiles
        // match it.
        assertEquals(Arrays.asList("Cidade Sombria", "Hospital Central"), panel(series));
        assertEquals(Arrays.asList("Cidade Sombria", "Hospital Central"), tiles(series));
        // A series row opens its details directly, so there is no reload to wait for.
        pick(series, "Hospital Central", null);
        Intent details = shadowOf(series).getNextStartedActivity();
        assertEquals(VodInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("series", details.getStringExtra("streamType"));
        assertEquals(302, details.getIntExtra("streamId", 0));

        // isKid true keeps only the kids category and its movies.
        StreamBrowserActivity kids = browser("movie", null, true, false);
        assertEquals(Arrays.asList("Todos", "Infantil"), panel(kids));
        assertEquals(Arrays.asList("Aventura no Espaço", "A Turma da Floresta"), tiles(kids));

        // isSoap true with series keeps only the soap series.
        StreamBrowserActivity soap = browser("series", null, false, true);
        assertEquals(Arrays.asList("Amor de Verão", "Laços do Destino"), panel(soap));
        assertEquals(Arrays.asList("Amor de Verão", "Laços do Destino"), tiles(soap));
        soap.findViewById(R.id.btn_search).performClick();
        Intent search = shadowOf(soap).getNextStartedActivity();
        assertEquals(SearchStreamActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("series", search.getStringExtra("streamType"));
        // The search screen gets the same type and flags. isKids is read with a default of true,
        // so a missing extra would fail.
        assertTrue(search.getBooleanExtra("isSoap", false));
        assertFalse(search.getBooleanExtra("isKids", true));
    }

    @Test
    public void aCategoryPassedByTheSenderOpensTheBrowserOnIt() throws Exception {
        // A category given by the sender is opened at once: two items on one page.
        StreamBrowserActivity browser = browser("movie", "Filmes | Lançamentos", false, false);
        assertEquals("Filmes | Lançamentos", text(browser, R.id.category_name));
        assertEquals("1/1 página (2 itens)", text(browser, R.id.page_indicator));
        assertEquals(2, tiles(browser).size());
    }

    @Test
    public void upBeforeTheFirstPageHasLoadedIsLeftForTheList() throws Exception {
        View tile = new View(splash);
        BindingUtils.browserStreams(tile, "movie", null, false, false, 0);
        tile.performClick();
        // Created only, so the main looper has not yet run the page that loads in the background.
        StreamBrowserActivity browser = Robolectric.buildActivity(StreamBrowserActivity.class, shadowOf(splash).getNextStartedActivity()).create().get();
        // Up arrives before the first page is shown and must not stop that load, which still
        // reaches the full first page.
        browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(Host.await(() -> "1/2 páginas (11 itens)".equals(text(browser, R.id.page_indicator)), 30));
    }

    /**
     * Builds a movie category. A null name is allowed, for the nameless category below.
     */
    private static Category category(String id, String name) {
        Category category = new Category();
        category.setCategoryId(id);
        category.categoryName = name;
        category.setCategoryType("movie");
        return category;
    }

    /**
     * A catalogue whose panel rows differ from its own entries: a series stored last but added
     * newest, a soap category shown without its prefix, and a category without a name stored first.
     */
    @Test
    public void panelRowsOpenTheirOwnEntries() throws Exception {
        // Extra rows are written straight to the base database before any browser opens.
        BaseDatabase db = DatabaseUtils.obterBancoDeDados(RuntimeEnvironment.getApplication());
        // A series stored after the others but given its own added time.
        Stream newest = new Stream("Nova Série", 310, null, "20", "series");
        newest.setAdded("1718000000");
        newest.setCustomSid("9");
        // A soap movie in category 18 is stored alongside it.
        db.streamDaoAccess().adicionar(Arrays.asList(newest, new Stream("NOVELA | Vale Antigo", 220, null, "18", "movie")))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // A nameless category 19 and the soap category 18 go ahead of the stored movie categories,
        // so panel rows and stored rows no longer line up.
        List<Category> movies = new ArrayList<>(Arrays.asList(category("19", null), category("18", "NOVELA | Clássicas")));
        movies.addAll(db.categoryDaoAccess().obterCategoriasPorTipo("movie").subscribeOn(Schedulers.io()).blockingGet());
        for (Category category : movies) category.id = 0;
        // Replaces the stored movie categories with this list, nameless first.
        db.categoryDaoAccess().atualizarDados("movie", movies).subscribeOn(Schedulers.io()).blockingAwait();
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            StreamBrowserActivity series = browser("series", null, false, false);
            assertEquals(Arrays.asList("Cidade Sombria", "Hospital Central", "Nova Série"), panel(series));
            // The row must open its own series, 301, whatever the stored order of the entries.
            pick(series, "Cidade Sombria", null);
            assertEquals(301, shadowOf(series).getNextStartedActivity().getIntExtra("streamId", 0));

            StreamBrowserActivity browser = browser("movie", null, false, false);
            // The action category still shows its nine items despite the categories stored ahead
            // of it.
            pick(browser, "Filmes | Ação", "1/1 página (9 itens)");
            assertEquals("1/1 página (9 itens)", text(browser, R.id.page_indicator));

            StreamBrowserActivity soap = browser("movie", null, false, true);
            // The soap panel shows category 18 without its prefix and leaves the nameless category
            // out.
            assertEquals(Arrays.asList("Todos", "Clássicas"), panel(soap));
            pick(soap, "Clássicas", null);
            // The page indicator is not checked here, so the end of loading is the signal instead.
            assertTrue(Host.await(() -> soap.findViewById(R.id.loading).getVisibility() == View.GONE, 20));
            // The soap movie is also shown without its prefix.
            assertEquals(Arrays.asList("Vale Antigo"), tiles(soap));
            // None of these mismatches may raise an error that reaches RxJava's global handler.
            assertEquals(Collections.emptyList(), unhandled);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void theBrowserRecreatedByTheSystemShowsItsFirstPageAgain() throws Exception {
        StreamBrowserActivity browser = browser("movie", null, false, false);
        Bundle state = new Bundle();
        // Saves the state as the system does before it recreates an activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(browser, state);
        // setup(state) creates the new activity from the same intent with that state and brings it
        // to resumed.
        StreamBrowserActivity again = Robolectric.buildActivity(StreamBrowserActivity.class, browser.getIntent()).setup(state).get();
        assertTrue(Host.await(() -> "1/2 páginas (11 itens)".equals(text(again, R.id.page_indicator)), 30));
        // A full first page of ten tiles again.
        assertEquals(10, tiles(again).size());
    }
}
