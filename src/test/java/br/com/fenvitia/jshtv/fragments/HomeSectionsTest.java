/*
 * Drives the main screen's movie, series, kids and soap sections under Robolectric against the
 * StandInServers, checking slide and tile texts, which activity each tile, slide or key opens, the
 * cache reused on a later visit and what follows a recreation of the main screen. start() brings
 * up the servers and the main screen for every test, and stop() drops the computation scheduler
 * hook and stops the servers. open() switches sections by focus alone and hands back the new
 * section's binding. assertDetails and assertBrowser each take the next started intent off the
 * activity's queue, so every click must be followed by exactly one of them, in order.
 */
package br.com.fenvitia.jshtv.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.iptvplayerbase.Data.BaseDatabase;
import a.b.iptvplayerbase.Model.xtream.series.Series;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.DatabaseUtils;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.activities.MainActivity;
import br.com.fenvitia.jshtv.activities.StreamBrowserActivity;
import br.com.fenvitia.jshtv.activities.VodInfoActivity;
import br.com.fenvitia.jshtv.databinding.FragmentKidsBinding;
import br.com.fenvitia.jshtv.databinding.FragmentSeriesBinding;
import br.com.fenvitia.jshtv.databinding.FragmentSoapBinding;
import br.com.fenvitia.jshtv.databinding.FragmentVodBinding;

import com.smarteist.autoimageslider.SliderView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Host;
import stubs.StandInServers;

/** The home sections of the main screen, reached as the app reaches them: the splash loads the stand-in servers' data, then the menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeSectionsTest {

    /**
     * The two leading movie slides are expected to end with the current year in parentheses, so
     * their titles are built from it.
     */
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    private StandInServers servers;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        servers = Host.servers(app, true);
        main = Host.mainScreen(app);
    }

    @After
    public void stop() {
        // Tests that install a TestScheduler for computation work would otherwise leave it in
        // place and hold the next test's background work.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        servers.stop();
    }

    @Test
    public void moviesFillSlidesAndTilesOpenDetailsAndShowTheCacheOnTheNextVisit() {
        FragmentVodBinding vod = open(R.id.menu_movies_box);
        // The progress view being gone marks the end of the section's load for this test.
        assertTrue(Host.await(() -> vod.progress.getVisibility() == View.GONE, 30));
        // the "new content" category's movies lead the slides, the oldest others with a cover follow, each once
        String farol = "O Último Farol (" + YEAR + ")", rota = "Rota Sem Volta (" + YEAR + ")";
        List<String> slides = Arrays.asList(farol, rota, "Alvo Noturno");
        // The slider keeps cycling, so the shown text is compared with the slide expected at
        // whatever page is current now, not with page 0.
        assertEquals(slides.get(vod.slideshow.getCurrentPagePosition()), slideText(vod.slideshow));
        // Tiles are read in the order 6, 7, 8, 3, 4, 5; five movies fill five of them and the
        // sixth stays "".
        String[] tiles = labels(vod.tile6Label, vod.tile7Label, vod.tile8Label, vod.tile3Label, vod.tile4Label, vod.tile5Label);
        assertEquals(Arrays.asList("Cerco ao Porto", "Código Vermelho", "Fuga do Deserto", "Missão Resgate", "Ponte em Chamas", ""), Arrays.asList(tiles));

        // Tile 7 holds "Código Vermelho", whose details are expected for stream 209.
        vod.tile7.performClick();
        assertDetails("movie", 209);
        vod.tile1.requestFocus();
        // The slide text is read before ENTER so the expected id follows the page on screen: "Rota
        // Sem Volta (year)" gives 202, "O Último Farol (year)" 201, and "Alvo Noturno" 207.
        String shown = slideText(vod.slideshow);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertDetails("movie", shown.equals(rota) ? 202 : shown.equals(farol) ? 201 : 207);
        // Tile 2 opens the movie browser with neither the kids nor the soap flag and no category.
        vod.tile2.performClick();
        assertBrowser("movie", false, false);
        vod.tile6.requestFocus();
        // UP from the top tile row must hand focus back to the menu's movies box.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(main.findViewById(R.id.menu_movies_box).hasFocus());

        // next visit: with the background work held, only the cache can fill the screen
        open(R.id.menu_series_box);
        // From here every computation task is queued and never run, so text that appears can only
        // come from what the first visit cached.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        FragmentVodBinding again = open(R.id.menu_movies_box);
        // A filled tile 4 is the sign that the cached content has been applied.
        assertTrue(Host.await(() -> again.tile4Label.length() > 0, 5));
        assertEquals(Arrays.asList(tiles), Arrays.asList(labels(again.tile6Label, again.tile7Label, again.tile8Label, again.tile3Label, again.tile4Label, again.tile5Label)));
        assertEquals(slides.get(again.slideshow.getCurrentPagePosition()), slideText(again.slideshow));
    }

    @Test
    public void seriesLeaveSoapOutAndOpenDetailsAndTheBrowser() {
        // The extra series must be in the database before the section loads; see addSeries.
        addSeries();
        FragmentSeriesBinding series = open(R.id.menu_series_box);
        assertTrue(Host.await(() -> series.tile1Label.length() > 0, 30));
        // Any of the three slides may be showing once the slider has cycled.
        assertTrue(Arrays.asList("Cidade Sombria", "Hospital Central", "Porto Antigo").contains(slideText(series.slideshow)));
        // "Vale Escuro" (306) appears, while the two "NOVELA | " series from addSeries do not,
        // because soap operas belong to their own section.
        assertEquals(Arrays.asList("Vale Escuro", "", "", "", ""), Arrays.asList(labels(series.tile1Label, series.tile2Label, series.tile4Label, series.tile5Label, series.tile6Label)));

        series.tile1.performClick();
        assertDetails("series", 306);
        series.tile7.performClick();
        // The series browser is opened without the kids or soap flag.
        assertBrowser("series", false, false);
    }

    @Test
    public void kidsShowKidsMoviesOnlyAndBrowseKidsCategories() {
        FragmentKidsBinding kids = open(R.id.menu_kids_box);
        assertTrue(Host.await(() -> kids.tile2Label.length() > 0, 30));
        // Only two kids movies exist, so the third tile stays "".
        assertEquals(Arrays.asList("Aventura no Espaço", "A Turma da Floresta", ""), Arrays.asList(labels(kids.tile1Label, kids.tile2Label, kids.tile3Label)));

        kids.tile1.performClick();
        assertDetails("movie", 206);
        // Tiles 4 and 5 both lead to the kids movie browser, not to a particular category.
        kids.tile4.performClick();
        assertBrowser("movie", true, false);
        kids.tile5.performClick();
        assertBrowser("movie", true, false);
    }

    @Test
    public void soapOperasShowNovelaSeriesWithoutThePrefix() {
        addSeries();
        FragmentSoapBinding soap = open(R.id.menu_soap_box);
        assertTrue(Host.await(() -> soap.tile1Label.length() > 0, 30));
        // The slide names are the soap titles without their "NOVELA | " prefix.
        assertTrue(Arrays.asList("Amor de Verão", "Laços do Destino", "Terra Prometida").contains(slideText(soap.slideshow)));
        // "Rosa dos Ventos" is series 308 from addSeries, stored as "NOVELA | Rosa dos Ventos" and
        // shown without the prefix.
        assertEquals(Arrays.asList("Rosa dos Ventos", ""), Arrays.asList(labels(soap.tile1Label, soap.tile2Label)));

        soap.tile1.performClick();
        assertDetails("series", 308);
        soap.tile6.performClick();
        // The soap tile opens the series browser with isSoap true and isKid false.
        assertBrowser("series", false, true);
    }

    @Test
    public void theSliderShowsEachSlideMovesOnByItselfAndOpensDetails() {
        FragmentSeriesBinding series = open(R.id.menu_series_box);
        SliderView slider = series.slideshow;
        // The first slide must show its text and a loaded image, and then the auto-cycle must move
        // on to the second slide by itself.
        assertTrue(Host.await(() -> slideText(slider).equals("Cidade Sombria") && slideImage(slider).getDrawable() != null, 30));
        assertTrue(Host.await(() -> slideText(slider).equals("Hospital Central") && slideImage(slider).getDrawable() != null, 10));
        // The slider holds only the current page, so its first child is the "Hospital Central"
        // slide and its click opens details for 302.
        slider.getChildAt(0).performClick();
        assertDetails("series", 302);
    }

    @Test
    public void sectionsLeftBeforeTheirDataArrivesStillCacheItWithNoErrorReported() throws Exception {
        // Every section's background work is queued here until triggerActions, so each section is
        // left before its data arrives.
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> held);
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver to a subscriber, such as ones raised after a section
        // is gone, end up in this list instead of being thrown.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // each section is left for the next, and the last for live, while their work is held
            for (int box : new int[] {R.id.menu_series_box, R.id.menu_movies_box, R.id.menu_kids_box, R.id.menu_soap_box, R.id.menu_tv_box})
                open(box);
            // Runs all the held tasks, then join waits for them to finish before the cache is
            // checked.
            Thread worker = new Thread(held::triggerActions);
            worker.start();
            worker.join();
            // Kids has a content key but no sliders key; every listed key must be written to
            // shared preferences even though its section is no longer shown.
            for (String key : Arrays.asList("seriesContent", "seriesSliders", "vodContent", "vodSliders", "kidsContent", "soapContent", "soapSliders"))
                assertTrue(key, Host.await(() -> PlayerIptv.getObjectSharedPreferences(main, List.class, key) != null, 10));
            assertEquals(new ArrayList<>(), errors);
        } finally {
            // reset drops both the scheduler hook and the error handler before the next test.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void eachSectionComesBackWhenTheSystemRecreatesTheMainScreen() throws Exception {
        for (int box : new int[] {R.id.menu_movies_box, R.id.menu_series_box, R.id.menu_kids_box, R.id.menu_soap_box}) {
            open(box);
            Bundle state = new Bundle();
            // The state is saved as Android would save it before killing the activity, then a new
            // MainActivity is built from the same intent and that state.
            InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
            main = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
            // Whichever section was open, the recreated screen must show a LiveFragment with its
            // view in the content frame; main now points at the new activity for the next pass.
            assertTrue(Host.await(() -> section() instanceof LiveFragment && section().getView() != null, 10));
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends ViewDataBinding> T open(int menuBox) {
        // The current fragment is kept so the wait can tell when focus has swapped in a new one;
        // focusing the section that is already shown would time out.
        Fragment before = section();
        main.findViewById(menuBox).requestFocus();
        assertTrue(Host.await(() -> section() != before && section().getView() != null, 10));
        // The cast is unchecked: the caller's binding type must match the section that the menu
        // box opens.
        return (T) DataBindingUtil.getBinding(section().getView());
    }

    private Fragment section() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Four series of the user's own: a drama (306) and a soap opera (308) for the tiles past the three slides. */
    private void addSeries() {
        // The insert runs on the io scheduler and is waited on, so the rows exist before any
        // section reads them.
        BaseDatabase database = DatabaseUtils.obterBancoDeDados(main);
        database.seriesDaoAccess().addAll(Arrays.asList(
                series(5, 305, "Porto Antigo", "20"), series(6, 306, "Vale Escuro", "20"),
                series(7, 307, "NOVELA | Terra Prometida", "21"), series(8, 308, "NOVELA | Rosa dos Ventos", "21")))
                .subscribeOn(Schedulers.io()).blockingAwait();
        database.close();
    }

    private Series series(int num, int seriesId, String name, String categoryId) {
        Series series = new Series();
        series.setNum(num);
        series.setSeriesId(seriesId);
        series.setName(name);
        series.setCategoryId(categoryId);
        // The cover is served by the StandInServers at images/se<seriesId>.png, for example
        // images/se306.png.
        series.setCover(servers.getXtreamUrl() + "images/se" + seriesId + ".png");
        return series;
    }

    private static String[] labels(TextView... views) {
        String[] texts = new String[views.length];
        for (int i = 0; i < views.length; i++)
            texts[i] = views[i].getText().toString();
        return texts;
    }

    private static String slideText(SliderView slider) {
        TextView text = slider.findViewById(R.id.tv_auto_image_slider);
        // An empty slider has no page and so no text view; "" lets await conditions poll before
        // loading without a null check.
        return text == null ? "" : text.getText().toString();
    }

    private static ImageView slideImage(SliderView slider) {
        return slider.findViewById(R.id.iv_auto_image_slider);
    }

    private void assertDetails(String streamType, int streamId) {
        // getNextStartedActivity removes the intent it returns and gives null when none is left,
        // so each call checks the next start.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(VodInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(streamType, intent.getStringExtra("streamType"));
        // The default of -1 makes a missing streamId fail.
        assertEquals(streamId, intent.getIntExtra("streamId", -1));
    }

    private void assertBrowser(String streamType, boolean isKid, boolean isSoap) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(StreamBrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(streamType, intent.getStringExtra("streamType"));
        // Each default is the opposite of the expected value, so a missing flag fails instead of
        // passing by default.
        assertEquals(isKid, intent.getBooleanExtra("isKid", !isKid));
        assertEquals(isSoap, intent.getBooleanExtra("isSoap", !isSoap));
        // The browser is opened for the whole section, with no single category passed.
        assertFalse(intent.hasExtra("categoryId"));
    }
}
