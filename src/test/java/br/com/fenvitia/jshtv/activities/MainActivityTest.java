package br.com.fenvitia.jshtv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.iptvplayerbase.Utils.DatabaseUtils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.databinding.ActivityMainBinding;
import br.com.fenvitia.jshtv.databinding.DialogUpdateBinding;
import br.com.fenvitia.jshtv.fragments.KidsFragment;
import br.com.fenvitia.jshtv.fragments.LiveFragment;
import br.com.fenvitia.jshtv.fragments.SeriesFragment;
import br.com.fenvitia.jshtv.fragments.SoapFragment;
import br.com.fenvitia.jshtv.fragments.VodFragment;

import com.karumi.dexter.DexterActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.Host;
import stubs.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void stopServers() {
        servers.stop();
    }

    private static Intent next(Activity activity) {
        // Waits up to 30 for the next started intent and fails with a clear message if nothing was
        // started.
        Intent next = Host.next(activity, 30);
        assertNotNull("nothing started", next);
        return next;
    }

    private static String nextScreen(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    @Test
    public void menuSwapsSectionsAndTheTopBarShowsAndOpensScreens() throws Exception {
        servers = Host.servers(app, true);
        // Reports an active connected Ethernet network, which the network icon checked below
        // depends on.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = Host.mainScreen(app);
        ActivityMainBinding binding = DataBindingUtil.findBinding(main.findViewById(R.id.main_layout));

        assertTrue(binding.menuTvBox.isShown());
        // Each entry pairs a view to focus with the fragment expected in content_frame; the null
        // entry checks the starting section without moving focus.
        Object[][] menu = {{null, LiveFragment.class}, {binding.menuMoviesBox, VodFragment.class}, {binding.menuSeriesBox, SeriesFragment.class},
                {binding.menuKidsBox, KidsFragment.class}, {binding.menuSoapBox, SoapFragment.class}, {binding.menuTvBox, LiveFragment.class}};
        for (Object[] entry : menu) {
            // Focus alone swaps the section, so no click is sent.
            if (entry[0] != null) ((View) entry[0]).requestFocus();
            assertTrue(entry[1] + " shown", Host.await(() -> ((Class<?>) entry[1]).isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)), 10));
        }
        assertEquals("1.0.26", binding.appVersion.getText().toString());
        // The search hint must be the name of exactly one movie stored in the database.
        assertEquals(1, SplashScreenActivityTest.number(DatabaseUtils.obterBancoDeDados(app),
                "SELECT COUNT(*) FROM Stream WHERE streamType = 'movie' AND name = ?", binding.search.getHint().toString()));
        assertTrue(binding.jsTextClock.getText().toString().matches("\\d\\d:\\d\\d"));
        // Drawables are compared by constant state, since each call to getDrawable returns a new
        // instance.
        assertEquals(main.getDrawable(R.drawable.net_work_on).getConstantState(), binding.imageView2.getDrawable().getConstantState());

        binding.search.requestFocus();
        binding.search.setText("a");
        // Typing into the search field opens the search screen; ENTER then opens it again.
        assertEquals(SearchStreamActivity.class.getName(), nextScreen(main));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(SearchStreamActivity.class.getName(), nextScreen(main));
        binding.linearLayout2.performClick();
        assertEquals(SettingsActivity.class.getName(), nextScreen(main));
        binding.imageView5.performClick();
        assertEquals(HistoryActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void updateCheckOfAVersionWithANonNumericPartReachesNoGlobalHandler() throws Exception {
        servers = Host.servers(app, false);
        servers.setLatestVersion("1.0.27-beta");
        Host.launch(app);
        // Each new PlayerIptv installs its own global handler, so the collector comes after the main screen's.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // Advances the main looper by 50 seconds so that the update checks the screens have
            // posted run before the count below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
            main.pause().resume();
            // The pause and resume trigger a further check; the test waits until the server has
            // seen four update checks in all.
            assertTrue(Host.await(() -> servers.getRequests().stream().filter("/htv1/update"::equals).count() == 4, 30));
            // The result is ignored: this only gives late errors up to five seconds to arrive
            // before the emptiness check.
            Host.await(() -> errors.size() >= 2, 5);
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    private static Dialog updateDialog(Dialog previous) {
        // Waits for a showing dialog other than previous; with null any showing dialog will do.
        // The wait's result is ignored because the assertion that follows reports the failure.
        Host.await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing(), 30);
        assertNotSame("a new update dialog", previous, ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    private static DialogUpdateBinding buttons(Dialog dialog) {
        // The binding is found through a view inside the dialog's layout.
        return DataBindingUtil.findBinding(dialog.findViewById(R.id.textView21));
    }

    /** The update file was fetched from the panel again and handed to the package installer. */
    private void assertInstalled(Activity activity, long downloadsBefore) {
        Intent install = next(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Exactly one more download of the update file shows that each confirm fetches it again.
        assertEquals(downloadsBefore + 1, servers.getRequests().stream().filter("/files/update.apk"::equals).count());
    }

    @Test
    public void updateCheckOffersANewerVersion() throws Exception {
        servers = Host.servers(app, false);
        servers.setLatestVersion("1.0.27");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Host.launch(app).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        // With the permission granted, confirming the splash offer downloads the update and starts
        // the installer at once.
        buttons(updateDialog(null)).mButtonConfirm.performClick();
        assertInstalled(splash, 0);

        servers.setLatestVersion("1.0.26");
        Dialog splashDialog = ShadowDialog.getLatestDialog();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With the same version reported, the main screen's check finds nothing newer; the second
        // wait is a pause of about two seconds so that a late dialog would still show up.
        Host.await(() -> servers.getRequests().stream().filter("/htv1/update"::equals).count() == 3, 30);
        Host.await(() -> false, 2);
        // The latest dialog is still the splash screen's, so no new offer appeared.
        assertEquals(splashDialog, ShadowDialog.getLatestDialog());

        servers.setLatestVersion("1.0.27");
        main.pause().resume();
        // Resuming checks again, and the newer version brings up a new dialog.
        Dialog dialog = updateDialog(splashDialog);
        buttons(dialog).mButtonCancel.performClick();
        // Cancel only closes this dialog; nothing is downloaded.
        assertFalse(dialog.isShowing());

        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.pause().resume();
        DialogUpdateBinding offer = buttons(updateDialog(dialog));
        offer.mButtonConfirm.performClick();
        // Without the permission, confirming starts Dexter's permission activity rather than the
        // installer.
        DexterActivity dexter = Host.open(next(main.get()));
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(dexter).getAction());
        // The denial is delivered by hand to Dexter's activity, which leads to the
        // unable-to-update alert.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10));
        assertEquals(app.getString(R.string.unable_update), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // the offer stays up: with the permission granted, a second confirm downloads
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        offer.mButtonConfirm.performClick();
        // The download count is now one, from the splash install, so this confirm must make it
        // two.
        assertInstalled(main.get(), 1);
    }
}
