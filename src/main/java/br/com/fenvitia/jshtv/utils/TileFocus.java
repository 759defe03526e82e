/*
 * Scales a tile up when it gains focus and back down when it loses focus. The tile is marked
 * selected while focused and raised above its siblings.
 */
package br.com.fenvitia.jshtv.utils;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import br.com.fenvitia.jshtv.R;

public class TileFocus {

    public static void expand(View view, boolean isFocused) {
        int scale = isFocused ? R.anim.scale_big : R.anim.scale_normal;
        view.setSelected(isFocused);
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), scale);
        anim.setBackgroundColor(Color.TRANSPARENT);
        // fillAfter is only true on focus, so the enlarged scale stays after the animation ends,
        // while the shrink back leaves no transform behind.
        anim.setFillAfter(isFocused);
        view.startAnimation(anim);
        anim.start();

        if (isFocused)
            view.bringToFront();
    }
}
