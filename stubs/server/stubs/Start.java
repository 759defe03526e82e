/*
 * Starts the app under Robolectric, its host here: `mvn -B test -Dtest=stubs.Start`. It starts the
 * stand-in servers, points the panel setting at them, launches the manifest's launcher activity as
 * Android's launcher does, lets the app run to the main screen and saves a picture of each screen it
 * reached under target/start/.
 */
package stubs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Follows at most five screens, then fails. It passes once a MainActivity opens, and the servers
 * stop either way.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServers servers = Host.servers(app, true);
        try {
            Activity screen = Host.launch(app).get();
            for (int step = 0; screen != null && step < 5; step++) {
                Intent next = Host.next(screen, 120);
                System.out.println("Start: " + Host.picture(screen, step + "-" + screen.getClass().getSimpleName()));
                screen = next == null ? null : Host.open(next);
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
}
