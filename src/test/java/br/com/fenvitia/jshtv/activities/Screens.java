package br.com.fenvitia.jshtv.activities;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import br.com.fenvitia.jshtv.databinding.ActivityMainBinding;

import org.robolectric.Robolectric;

import stubs.Host;

/** The app run as a user runs it: the splash to the main screen, then the screens that one starts. */
final class Screens {

    private Screens() {
    }

    /** The main screen, reached from the launcher's splash once the app has loaded its data. */
    static MainActivity main(Context app) throws Exception {
        Intent launch = app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName());
        return (MainActivity) open(Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get());
    }

    static ActivityMainBinding binding(MainActivity main) {
        return DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The intent that the screen starts next. */
    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        Host.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 120);
        assertNotNull("no screen was started", next[0]);
        return next[0];
    }

    /** The screen that the given one starts next, created and shown. */
    static Activity open(Activity from) throws Exception {
        Intent intent = started(from);
        return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The item of the list that shows the text, or null. */
    static View item(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text))
                return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text))
                return true;
        }
        return false;
    }
}
