/*
 * A TextClock with the same constructors as its parent, passed straight through. Only attaching to
 * a window behaves differently.
 */
package br.com.fenvitia.jshtv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

import androidx.annotation.Nullable;

public class JsTextClock extends TextClock {
    public JsTextClock(Context context) {
        super(context);
    }

    public JsTextClock(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JsTextClock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public JsTextClock(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        // Catching Exception here means an error in the parent's attach step no longer propagates,
        // so the clock stays in the layout instead of aborting the attach.
        try {
            super.onAttachedToWindow();
        } catch (Exception ignored) {
            // Failures while attaching the clock are ignored.
        }
    }
}
