/*
 * Static helpers that several activity tests share for reading what a screen shows. The main
 * screen's binding is recovered from its content view. Text in a list is found by a depth-first
 * walk over each row's views. A tile's image is checked by binding a new holder over a preset
 * icon. Nothing here holds state, and each call builds or reads views afresh.
 */
package br.com.fenvitia.jshtv.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.databinding.ActivityMainBinding;

import org.robolectric.RuntimeEnvironment;

/** What the tests of the screens that the main screen opens look at: its binding, a list's items, a tile's image. */
final class Screens {

    private Screens() {
    }

    static ActivityMainBinding binding(MainActivity main) {
        // The layout root is the first child of android.R.id.content, and getBinding returns the
        // binding created for that root.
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

    /**
     * The image of the adapter's first tile once bound to the adapter's first stream, after that
     * tile showed another stream's icon.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ImageView reboundImage(RecyclerView.Adapter tiles) {
        // A bare FrameLayout serves as the parent, and the holder uses view type 0.
        RecyclerView.ViewHolder holder = tiles.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ImageView image = holder.itemView.findViewById(R.id.image);
        // The icon of the stream the tile showed before.
        image.setImageResource(R.drawable.live_tab_fav);
        // Binding position 0 over the preset icon lets a test see whether the adapter replaces the
        // stale image.
        tiles.bindViewHolder(holder, 0);
        return image;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so spanned text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return true;
        // The loop runs only for ViewGroups. The search is depth-first, and the first matching
        // descendant ends it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text))
                return true;
        }
        return false;
    }
}
