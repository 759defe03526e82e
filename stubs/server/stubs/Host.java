/*
 * The host's part of a run under Robolectric, for the start and the tests: creates the manifest's
 * content providers, as Android does at process start and Robolectric does not; starts the stand-in
 * servers, routes the fixed panel-address host to the panel through the JVM's proxy settings, stores
 * the panel's address as the app's panel setting and registers this machine's MAC with the panel, as
 * an operator registers a box; runs the main looper while the app works on other threads; saves a
 * screen as a picture.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.NetworkUtils;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
