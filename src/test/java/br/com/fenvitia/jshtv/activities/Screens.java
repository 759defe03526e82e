package br.com.fenvitia.jshtv.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import br.com.fenvitia.jshtv.databinding.ActivityMainBinding;

/** What the tests of the screens that the main screen opens look at: its binding, a list's items. */
final class Screens {

    private Screens() {
    }

    static ActivityMainBinding binding(MainActivity main) {
        return DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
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
