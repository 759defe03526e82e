package br.com.fenvitia.jshtv;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void manifestApplicationStartsWithTheNativeLibrary() {
        // Robolectric builds the manifest's Application and runs App.onCreate; App's static block loads native-lib.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        App app = (App) RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(app.getPlayerIptvInstance(activity), app.getPlayerIptvInstance(null));
    }
}
