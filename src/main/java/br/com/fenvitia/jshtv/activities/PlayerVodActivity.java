/*
 * Plays one on-demand stream full screen, with its URL, title and poster passed in as intent
 * extras. onCreate builds the binding, model and player, starts playback and then wires the
 * overlay controls, which populateStreamInfo finds by searching the player view's own children.
 * Buffering state flows from the player's listener into the bound model, and the activity's
 * lifecycle callbacks are forwarded to the player. A missing extras bundle or stream URL shows a
 * short error toast and finishes the activity before any player is built.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.Utils.StringUtils;
import a.b.iptvplayerbase.exoplayer.PlayerIptvExoplayer;
import a.b.iptvplayerbase.exoplayer.TrackSelectionDialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.databinding.ActivityPlayerVodBinding;
import br.com.fenvitia.jshtv.interfaces.PlayerVodListener;
import br.com.fenvitia.jshtv.models.activities.PlayerVodModel;

import com.google.android.exoplayer2.Player;
import com.squareup.picasso.Picasso;

public class PlayerVodActivity extends BaseActivity implements PlayerVodListener {

    /**
     * Bound to the layout so its buffering flag can drive the view; it is updated from the
     * player's event listener.
     */
    private PlayerVodModel mModel;
    private ActivityPlayerVodBinding mBinding;

    /**
     * Created only when a stream URL is present, so it stays null when the activity finishes
     * early.
     */
    private PlayerIptvExoplayer mPlayer;

    /**
     * Set while the track selection dialog is open so repeated presses of the subtitles button
     * cannot stack a second dialog; the dialog's dismiss listener clears it.
     */
    private boolean isShowingTrackSelectionDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        // Both checks are needed: getExtras returns null when the intent carries no extras, and
        // the URL key may be absent or hold null.
        if (extras != null && extras.getString("streamUrl", null) != null) {
            mBinding = DataBindingUtil.setContentView(
                    this, R.layout.activity_player_vod);

            mModel = new PlayerVodModel(this);

            mBinding.setModel(mModel);

            setupFullscreen();

            mPlayer = new PlayerIptvExoplayer(this,
                    mBinding.player, ((App) getApplication()).getD());

            mPlayer.play(extras.getString("streamUrl", null));

            // Every playback state change overwrites the flag, so it is true only during
            // STATE_BUFFERING and false for ready, ended or idle.
            mPlayer.setEventListener(new Player.EventListener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    mModel.setBuffering(state == Player.STATE_BUFFERING);
                }
            });

            populateStreamInfo(extras);
        } else {
            Toast.makeText(this, R.string.occurred_error_passing_url,
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void populateStreamInfo(Bundle extras) {
        // The title and logo lookups tolerate a null result, but the two buttons below are used
        // without a check, so they must exist in the player's control layout.
        TextView title = (TextView) findViewOnExoplayer(mBinding.player, R.id.title);

        if (title != null) {
            title.setText(extras.getString("title", ""));
        }

        ImageView logo = (ImageView) findViewOnExoplayer(mBinding.player, R.id.logo);

        String streamImageUrl = extras.getString("poster", null);

        // Picasso runs only for a non-empty poster URL; otherwise the logo keeps whatever the
        // layout gives it.
        if (logo != null && !StringUtils.isNullOrEmpty(streamImageUrl)) {
            Picasso.get()
                    .load(streamImageUrl)
                    .placeholder(R.drawable.bg_placehoder)
                    .into(logo);
        }

        ImageButton aspectBtn = (ImageButton) findViewOnExoplayer(mBinding.player, R.id.aspectBtn);

        aspectBtn.setOnClickListener(v -> {
            mPlayer.aspectRatioChange();
        });

        ImageButton subtitlesBtn = (ImageButton) findViewOnExoplayer(mBinding.player, R.id.subtitlesBtn);

        subtitlesBtn.setOnClickListener(v -> {
            // willHaveContent keeps an empty dialog from opening when the current tracks offer
            // nothing to choose.
            if (!isShowingTrackSelectionDialog
                    && TrackSelectionDialog.willHaveContent(mPlayer.getTrackSelector())) {
                isShowingTrackSelectionDialog = true;
                TrackSelectionDialog trackSelectionDialog =
                        TrackSelectionDialog.createForTrackSelector(
                                mPlayer.getTrackSelector(),
                                /* onDismissListener= */ dismissedDialog ->
                                        isShowingTrackSelectionDialog = false);
                trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
            }
        });
    }

    // Depth-first search for a view by id inside the player's view hierarchy
    private static View findViewOnExoplayer(ViewGroup parent, int id) {
        // Each child is matched before its own subtree is searched, so the first match in child
        // order wins; null comes back when no descendant has the id.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getId() == id) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View result = findViewOnExoplayer((ViewGroup) child, id);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are examined; the matching key-ups fall through to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();

            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || keyCode == KeyEvent.KEYCODE_ENTER
                    || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {

                // The first confirm press while the controls are hidden only reveals them and is
                // consumed; once they are visible, the press goes on to the focused control as
                // usual.
                if (!mPlayer.isControlsVisible()) {
                    mPlayer.showControls();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback forwards its matching constant so the player follows the
        // activity's lifecycle.
        mPlayer.lifeCycle(PlayerIptvExoplayer.ON_RESUME);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the player is never created when the activity finishes early without a stream url
        if (mPlayer != null) {
            mPlayer.lifeCycle(PlayerIptvExoplayer.ON_DESTROY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPlayer.lifeCycle(PlayerIptvExoplayer.ON_PAUSE);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPlayer.lifeCycle(PlayerIptvExoplayer.ON_START);
    }

    @Override
    public void aspectClicked() {

    }

    @Override
    public void subtitlesClicked() {

    }
}
