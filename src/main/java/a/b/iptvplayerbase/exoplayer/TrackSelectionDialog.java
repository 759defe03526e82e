/*
 * A dialog fragment that builds a menu of track categories from the player's current track
 * mapping. The static factory supplies the DefaultTrackSelector and a dismiss listener.
 * willHaveContent applies the same renderer filter, so a caller can avoid showing an empty menu.
 * Picking a row opens ExoPlayer's TrackSelectionDialogBuilder dialog for that renderer, and the
 * listener runs when this fragment's own dialog closes.
 */
package a.b.iptvplayerbase.exoplayer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the video, audio and text renderers that have tracks; picking one opens ExoPlayer's track
 * selection dialog for it, which applies the choice to the track selector.
 */
public final class TrackSelectionDialog extends AppCompatDialogFragment {

    /**
     * Both fields are set only by createForTrackSelector, not through fragment arguments.
     */
    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * True when at least one video, audio or text renderer has track groups; false when no tracks
     * have been mapped yet.
     */
    public static boolean willHaveContent(DefaultTrackSelector trackSelector) {
        return !getRendererIndices(trackSelector).isEmpty();
    }

    public static TrackSelectionDialog createForTrackSelector(DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
        trackSelectionDialog.trackSelector = trackSelector;
        trackSelectionDialog.onDismissListener = onDismissListener;
        return trackSelectionDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // titles and rendererIndices share positions, so the clicked row's index selects both the
        // title and the renderer.
        List<Integer> rendererIndices = getRendererIndices(trackSelector);
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        String[] titles = new String[rendererIndices.size()];
        for (int i = 0; i < titles.length; i++) {
            int trackType = mappedTrackInfo.getRendererType(rendererIndices.get(i));
            // Any type other than video or audio gets the text title, which is correct because
            // getRendererIndices admits only those three types.
            titles[i] = getString(trackType == C.TRACK_TYPE_VIDEO ? R.string.exo_track_selection_title_video
                    : trackType == C.TRACK_TYPE_AUDIO ? R.string.exo_track_selection_title_audio
                    : R.string.exo_track_selection_title_text);
        }
        // An AlertDialog item list closes after a click, and the builder's dialog is shown
        // separately, so that second dialog is what stays on screen.
        return new AlertDialog.Builder(requireContext())
                .setItems(titles, (dialog, which) -> new TrackSelectionDialogBuilder(requireContext(), titles[which], trackSelector, rendererIndices.get(which))
                        .build()
                        .show())
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the fragment's own dismissal handling, so the caller is notified once the
        // dialog is already closed.
        onDismissListener.onDismiss(dialog);
    }

    private static List<Integer> getRendererIndices(DefaultTrackSelector trackSelector) {
        List<Integer> rendererIndices = new ArrayList<>();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        // A null mappedTrackInfo, which is the case before any tracks are mapped, ends the loop at
        // once and yields an empty list.
        for (int i = 0; mappedTrackInfo != null && i < mappedTrackInfo.getRendererCount(); i++) {
            int trackType = mappedTrackInfo.getRendererType(i);
            // Example: with renderers for video, audio, text and metadata, where the text renderer
            // has no groups, the result is [0, 1].
            if (mappedTrackInfo.getTrackGroups(i).length > 0
                    && (trackType == C.TRACK_TYPE_VIDEO || trackType == C.TRACK_TYPE_AUDIO || trackType == C.TRACK_TYPE_TEXT)) {
                rendererIndices.add(i);
            }
        }
        return rendererIndices;
    }
}
