/*
 * Starts the app under Robolectric, its host here: `mvn -B test -Dtest=stubs.Start`. It starts the
 * stand-in servers, points the panel setting at them, launches the manifest's launcher activity as
 * Android's launcher does, lets the app run to the main screen and saves a picture of each screen it
 * reached under target/start/.
 */
package stubs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServers servers = Host.servers(app, true);
        try {
            Intent launch = app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName());
            Activity screen = launch(launch);
            for (int step = 0; screen != null && step < 5; step++) {
                Activity current = screen;
                final Intent[] next = new Intent[1];
                Host.await(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null, 120);
                System.out.println("Start: " + Host.picture(current, step + "-" + current.getClass().getSimpleName()));
                screen = next[0] == null ? null : launch(next[0]);
                if (screen != null && screen.getClass().getSimpleName().equals("MainActivity")) {
                    Host.await(() -> false, 5);
                    System.out.println("Start: " + Host.picture(screen, (step + 1) + "-MainActivity"));
                    return;
                }
            }
            assertTrue("the app did not reach the main screen", false);
        } finally {
            servers.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }
}
