/*
 * Drives the splash screen under Robolectric against local StandInServers and checks what it
 * leaves behind: the requests it sent and their order, the rows written to the two Room databases,
 * the screen it starts next, and the messages or dialogs it shows. Each test builds its servers
 * through Host.servers and keeps them in the servers field, which stopServers needs after every
 * test. Only the moved-panel test also fills movedPanel. The static number helper reads single
 * counts from either database for the assertions.
 */
package br.com.fenvitia.jshtv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.DatabaseUtils;
import a.b.iptvplayerbase.Utils.NetworkUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.room.RoomDatabase;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.data.HTVDatabase;
import br.com.fenvitia.jshtv.databinding.ActivitySplashScreenBinding;
import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;

import com.github.mervick.aes_everywhere.legacy.Aes256;

import io.reactivex.plugins.RxJavaPlugins;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.Host;
import stubs.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * JUnit builds a new instance for each test, so this is read afresh for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServers servers;
    private StandInServers movedPanel;

    @After
    public void stopServers() {
        // Every test sets servers before launching, so it needs no null check.
        servers.stop();
        // movedPanel is set by one test only, hence the guard.
        if (movedPanel != null) movedPanel.stop();
    }

    /** The first column of the first row of a query (run off the main thread, as Room requires). */
    static int number(RoomDatabase database, String sql, Object... args) throws Exception {
        // Runs the query on its own thread, and get blocks until it ends. A failed query comes
        // back wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() -> {
            try (Cursor cursor = database.query(sql, args)) {
                // COUNT(*) always yields exactly one row, so moving to the first row is enough.
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        }).get();
    }

    @Test
    public void registeredDeviceLogsInLoadsEverythingAndOpensMain() throws Exception {
        // Servers built with true let the login through, unlike the false used by the
        // unregistered-device tests.
        servers = Host.servers(app, true);
        // Fixes the device id the app reports, so the decrypted login report below can be matched
        // against it as its key field.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Activity splash = Host.launch(app).get();
        // Waits up to 120 for the splash to start its next screen; null means it never did.
        Intent next = Host.next(splash, 120);
        assertNotNull("the splash started no screen", next);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        List<String> requests = servers.getRequests();
        // Takes the last authentication request, since retries can send several and the later
        // steps must follow the one that got through.
        String login = requests.stream().filter(request -> request.startsWith("/htv1/authentication?e=")).reduce((first, last) -> last).get();
        // The payload is the value of the e parameter up to the first '&'. It is URL-decoded, then
        // decrypted back to the plain report the splash built.
        String report = Aes256.decrypt(URLDecoder.decode(login.substring(login.indexOf('=') + 1).split("&")[0], "UTF-8"), "YOUR_AES_KEY");
        // Both MACs are compared lower-cased, as the report holds them.
        assertTrue(report, report.contains("&wifi=" + NetworkUtils.getMacWifi(app).toLowerCase() + "&lan="
                + NetworkUtils.getMacEthernet(app).toLowerCase() + "&key=0123456789abcdef&"));
        // Each catalogue step must appear after the one before, so the position starts at the
        // login and moves forward with each match.
        int position = requests.indexOf(login);
        for (String step : new String[]{"?username=cliente1&password=senha1", "?action=get_live_categories&", "?action=get_live_streams&",
                "?action=get_vod_categories&", "?action=get_vod_streams&", "?action=get_series_categories&", "?action=get_series&"}) {
            // A step that was never requested gives indexOf(null) = -1, which fails the check and
            // prints the whole request list.
            int found = requests.indexOf(requests.stream().filter(request -> request.startsWith("/player_api.php" + step)).findFirst().orElse(null));
            assertTrue(step + " after the previous step in " + requests, found > position);
            position = found;
        }
        // The guide download must come after the last catalogue call.
        assertTrue(requests.indexOf("/xmltv.php?username=cliente1&password=senha1") > position);

        HTVDatabase liveDatabase = HTVDatabase.getInstance(app);
        // Six live entries in each live table. The second count takes only channels that have a
        // category name.
        assertEquals(6, number(liveDatabase, "SELECT COUNT(*) FROM main_live_list"));
        assertEquals(6, number(liveDatabase, "SELECT COUNT(*) FROM channel_list_player WHERE categoryName != ''"));
        RoomDatabase baseDatabase = DatabaseUtils.obterBancoDeDados(app);
        assertEquals(8, number(baseDatabase, "SELECT COUNT(*) FROM Category"));
        assertEquals(23, number(baseDatabase, "SELECT COUNT(*) FROM Stream"));
        assertEquals(4, number(baseDatabase, "SELECT COUNT(*) FROM Series"));
        assertTrue(number(baseDatabase, "SELECT COUNT(*) FROM EpgDb") > 0);
        liveDatabase.close();
        baseDatabase.close();
        // The loading image must have moved past its first frame. Constant states are compared
        // because two loads of one drawable are distinct objects.
        assertNotEquals(splash.getDrawable(R.drawable.img_welcome_loading1).getConstantState(),
                ((ImageView) splash.findViewById(R.id.imageView17)).getDrawable().getConstantState());
    }

    @Test
    public void unregisteredDeviceShowsItsMacsAfterTheRetries() throws Exception {
        // With false the servers refuse every login.
        servers = Host.servers(app, false);
        Activity splash = Host.launch(app).get();
        // The expected text is the authentication_error string filled with this device's Wi-Fi and
        // Ethernet MACs.
        String message = app.getString(R.string.authentication_error, NetworkUtils.getMacWifi(app), NetworkUtils.getMacEthernet(app));
        // textView17 is reached through the binding found from imageView17, a view of the same
        // layout.
        TextView status = DataBindingUtil.<ActivitySplashScreenBinding>findBinding(splash.findViewById(R.id.imageView17)).textView17;

        // The status text stays hidden until the splash gives up logging in.
        assertTrue(Host.await(() -> status.isShown(), 120));
        assertEquals(message, status.getText().toString());
        // Seven login attempts in all must come before the error shows.
        assertEquals(7, servers.getRequests().stream().filter(request -> request.startsWith("/htv1/authentication")).count());
    }

    @Test
    public void leavingTheSplashStopsItsLoginRetries() throws Exception {
        servers = Host.servers(app, false);
        ActivityController<Activity> splash = Host.launch(app);
        // Two logins prove the retry loop is running before the screen is left.
        assertTrue(Host.await(() -> logins() >= 2, 60));
        // Takes the splash through its full teardown while logins are still failing.
        splash.pause().stop().destroy();
        long left = logins();
        // A condition that never holds lets the whole wait pass, giving any scheduled retry time
        // to fire.
        Host.await(() -> false, 10);
        // One extra login is tolerated for a retry already under way when the activity was
        // destroyed.
        assertTrue(logins() + " logins after " + left, logins() <= left + 1);
    }

    private long logins() {
        // Counts every login attempt, whatever its parameters.
        return servers.getRequests().stream().filter(request -> request.startsWith("/htv1/authentication")).count();
    }

    @Test
    public void anEmptyMovieListAndAFailingSeriesListStillLeadToMain() throws Exception {
        servers = Host.servers(app, true);
        // The movie list succeeds but is empty, and the series list fails with a server error. The
        // splash must still reach MainActivity.
        servers.answerAction("get_vod_streams", 200, "[]");
        servers.answerAction("get_series", 500, "server error");
        Intent next = Host.next(Host.launch(app).get(), 60);
        assertNotNull("the splash stayed up", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Proves the series request was really sent, so the failure was met rather than skipped.
        assertTrue(servers.getRequests().stream().anyMatch(request -> request.startsWith("/player_api.php?action=get_series&")));
    }

    @Test
    public void movedPanelAddressIsStoredAndTheCatalogueLoadsOnce() throws Exception {
        servers = Host.servers(app, true);
        // A second server set whose panel registers this device's Ethernet MAC, so the login can
        // also succeed there.
        movedPanel = new StandInServers();
        movedPanel.start();
        movedPanel.registerDevice(NetworkUtils.getMacEthernet(app), "cliente1", "senha1");
        // The first servers point the app at the second panel's address.
        servers.setPanelAddress(movedPanel.getPanelUrl());
        assertNotNull(Host.next(Host.launch(app).get(), 120));
        // Extra time after MainActivity opens, so a second catalogue load would show up in the
        // counts below.
        Host.await(() -> false, 8);

        assertTrue(movedPanel.getRequests().stream().anyMatch(request -> request.startsWith("/htv1/authentication?e=")));
        assertEquals(movedPanel.getPanelUrl(), PlayerIptv.getSevenPanel(app));
        // Exactly one live-stream fetch across both server sets, so moving to the new panel does
        // not load the catalogue twice.
        assertEquals(1, java.util.stream.Stream.concat(servers.getRequests().stream(), movedPanel.getRequests().stream())
                .filter(request -> request.startsWith("/player_api.php?action=get_live_streams&")).count());
        HTVDatabase liveDatabase = HTVDatabase.getInstance(app);
        assertEquals(6, number(liveDatabase, "SELECT COUNT(*) FROM main_live_list"));
        // Without the category filter, all six channels count.
        assertEquals(6, number(liveDatabase, "SELECT COUNT(*) FROM channel_list_player"));
        liveDatabase.close();
    }

    @Test
    public void updateCheckComparesTheVersionsPartByPart() throws Exception {
        servers = Host.servers(app, false);
        // Offers 1.1.0 as the latest version, which the test expects to end in a dialog.
        servers.setLatestVersion("1.1.0");
        Host.launch(app);
        // Advances the main looper's clock by 50 seconds of scheduled work before the dialog is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));

        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30));
    }

    @Test
    public void liveListsThatCannotBeStoredFailTheirSaveAndRaiseNothingElse() throws Exception {
        servers = Host.servers(app, true);
        // Collects whatever reaches RxJava's global error handler; the test needs it to stay
        // empty.
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        HTVDatabase database = HTVDatabase.getInstance(app);
        try {
            // The insert is refused, as by a constraint, after the delete went through.
            Executors.newSingleThreadExecutor().submit(() -> {
                // A trigger aborts every insert into the two live tables, while deletes still go
                // through.
                for (String table : new String[]{"main_live_list", "channel_list_player"})
                    database.getOpenHelper().getWritableDatabase().execSQL("CREATE TRIGGER refuse_" + table + " BEFORE INSERT ON " + table + " BEGIN SELECT RAISE(ABORT, 'refused'); END");
            }).get();
            List<ItemMainLiveListModel> live = Collections.singletonList(new ItemMainLiveListModel(101, 1, null, "Canal Notícias", "http://x/101", null, ""));
            List<ItemChannelListPlayerModel> channels = Collections.singletonList(new ItemChannelListPlayerModel(101, 3, false, 1, null, "http://x/101", "Canal Notícias", null, null, "", 0, false));
            // The refused save must still complete with a value; an error would make blockingGet
            // throw.
            assertNotNull(database.mainLiveListDao().renoveData(live).blockingGet());
            assertNotNull(database.channelListPlayerDao().renoveData(channels).blockingGet());
            // The delete itself fails once the database is closed.
            database.close();
            // Same check once the database is closed, where the delete itself fails.
            assertNotNull(database.mainLiveListDao().renoveData(live).blockingGet());
            assertNotNull(database.channelListPlayerDao().renoveData(channels).blockingGet());
            // Gives any late error a moment to reach the global handler before it is checked.
            Host.await(() -> false, 1);
            assertEquals(Collections.emptyList(), unhandled);
        } finally {
            // Restores RxJava's default handler so later tests are not affected.
            RxJavaPlugins.reset();
        }
    }
}
