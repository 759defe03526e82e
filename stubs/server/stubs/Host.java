/*
 * The host's part of a run under Robolectric, for the start and the tests: creates the manifest's
 * content providers, as Android does at process start and Robolectric does not; starts the stand-in
 * servers, routes the fixed panel-address host to the panel through the JVM's proxy settings, stores
 * the panel's address as the app's panel setting and registers this machine's MAC with the panel, as
 * an operator registers a box; runs the main looper while the app works on other threads; launches
 * the manifest's launcher activity as a TV's launcher does, waits for the screen an activity starts
 * next, opens the activity an intent names and so reaches the main screen, out of touch mode as on a
 * TV; saves a screen as a picture (for the start).
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.NetworkUtils;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Call servers before launch, because it creates the manifest's providers and sets the proxy and
 * the panel setting that the app reads once it runs. Then launch or mainScreen, next and open
 * drive the app, each turning the main looper through await. The caller owns the returned
 * StandInServers and stops them.
 */
public final class Host {

    private Host() {
    }

    /** Creates each content provider that the manifest declares, with no FileProvider paths kept from an earlier test. */
    public static void providers(Context context) throws Exception {
        Field fileProviderPaths = FileProvider.class.getDeclaredField("sCache");
        fileProviderPaths.setAccessible(true);
        ((Map<?, ?>) fileProviderPaths.get(null)).clear();
        for (ProviderInfo provider : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /**
     * The manifest's providers created, and started stand-in servers that the app at this context
     * is pointed at; the device is registered or not.
     */
    public static StandInServers servers(Context context, boolean registered) throws Exception {
        providers(context);
        StandInServers servers = new StandInServers();
        servers.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(servers.getPanelPort()));
        PlayerIptv.setSevenPanel(context, servers.getPanelUrl());
        if (registered)
            servers.registerDevice(NetworkUtils.getMacEthernet(context), "cliente1", "senha1");
        return servers;
    }

    /** Runs the main looper, with the clock, until the condition holds; false after the given seconds. */
    public static boolean await(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean())
                return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The manifest's leanback launcher activity, launched as a TV's launcher launches it. */
    public static <T extends Activity> ActivityController<T> launch(Context app) throws ClassNotFoundException {
        return controller(app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName()));
    }

    /** The intent of the activity that the given one starts next, waited for up to the given seconds; null if none. */
    public static Intent next(Activity from, int seconds) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, seconds);
        return next[0];
    }

    /** The controller of the activity that the intent names, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(Intent intent) throws ClassNotFoundException {
        Assert.assertNotNull("no screen was started", intent);
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /** The activity that the intent names, created and shown. */
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        return Host.<T>controller(intent).get();
    }

    /**
     * The controller of the main screen: the screen that the launched launcher activity starts once the app
     * has loaded its data, opened as on a TV, which a remote drives (not in touch mode).
     */
    public static <T extends Activity> ActivityController<T> mainScreen(ActivityController<? extends Activity> launcher) throws ClassNotFoundException {
        Intent main = next(launcher.get(), 120);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        return controller(main);
    }

    /** The main screen, reached from the launcher activity as above. */
    public static <T extends Activity> T mainScreen(Context app) throws ClassNotFoundException {
        return Host.<T>mainScreen(launch(app)).get();
    }

    /** Draws the activity's window into target/start/<name>.png. */
    public static File picture(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/start", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
