/*
 * Subclasses the ExoPlayer PlayerView without adding behaviour, handing each constructor straight
 * to its matching super constructor; layout inflation uses the (Context, AttributeSet) one.
 */
package a.b.iptvplayerbase.exoplayer.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;

public class ExoPlayerView extends PlayerView {
    public ExoPlayerView(Context context) {
        super(context);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
    }
}
