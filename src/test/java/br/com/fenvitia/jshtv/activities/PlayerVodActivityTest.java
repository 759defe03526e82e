/*
 * Robolectric tests that drive the VOD player screen against local servers, which start() brings
 * up and stop() shuts down. Most tests open the screen through movie(). It builds the intent the
 * details screen sends and stores the controller in a shared field, so stop() can pause, stop and
 * destroy the screen before the servers stop. Stream and poster requests finish asynchronously, so
 * each check is polled with Host.await under a time limit. The last test drives
 * PlayerIptvExoplayer directly in a bare Activity to check seeking on a stream with no known
 * duration.
 */
package br.com.fenvitia.jshtv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import a.b.iptvplayerbase.exoplayer.PlayerIptvExoplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.fragments.LiveFragmentTest;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.Host;
import stubs.StandInServers;

/**
 * The VOD player opened with the extras the details screen sends for movie 201. The stand-in's movie is an empty
 * transport stream, so the player finds no tracks and, after its retries, shows its error.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerVodActivityTest {

    private Application app;
    private StandInServers servers;
    /**
     * Set only by tests that build the screen through Host.controller. Other tests leave it null,
     * which is why stop() checks it before tearing the screen down.
     */
    private ActivityController<PlayerVodActivity> controller;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        servers = Host.servers(app, true);
    }

    @After
    public void stop() {
        // The screen is torn down before servers.stop(), while the servers still answer.
        if (controller != null)
            controller.pause().stop().destroy();
        servers.stop();
    }

    @Test
    public void playsTheUrlWithTitlePosterAndBufferingIndicator() throws Exception {
        PlayerVodActivity player = movie();
        // The buffering indicator is taken as the second child of the player view's parent. It may
        // show and hide before the wait below looks, so its visibility is sampled on every layout
        // pass rather than read once.
        View buffering = ((ViewGroup) player.findViewById(R.id.player).getParent()).getChildAt(1);
        // A one-element array lets the lambda set the flag. It starts true if the indicator is
        // already showing.
        boolean[] buffered = {buffering.getVisibility() == View.VISIBLE};
        buffering.getViewTreeObserver().addOnGlobalLayoutListener(() -> buffered[0] |= buffering.getVisibility() == View.VISIBLE);
        ImageView logo = player.findViewById(R.id.logo);
        // Passes once all three hold within 20 seconds: the server saw the movie request, the
        // indicator showed at least once, and the poster loaded as a bitmap 240 pixels high.
        assertTrue(Host.await(() -> servers.getRequests().contains("/movie/cliente1/senha1/201.mp4")
                && buffered[0]
                && logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap().getHeight() == 240, 20));
        assertEquals("O Último Farol", ((TextView) player.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aspectButtonCyclesTheResizeModes() throws Exception {
        PlayerVodActivity player = movie();
        PlayerView view = player.findViewById(R.id.player);
        List<Integer> modes = new ArrayList<>();
        // Five clicks make one full cycle. The fifth mode is FIT again, so the expected list also
        // proves that the cycle wraps around.
        for (int i = 0; i < 5; i++) {
            player.findViewById(R.id.aspectBtn).performClick();
            modes.add(view.getResizeMode());
        }
        assertEquals(Arrays.asList(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
                AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIT), modes);
    }

    @Test
    public void tracksButtonOpensNothingWithoutTracks() throws Exception {
        PlayerVodActivity player = movie();
        // Waits until the movie was requested, so the click comes after the player has tried to
        // load it.
        assertTrue(Host.await(() -> servers.getRequests().contains("/movie/cliente1/senha1/201.mp4"), 20));
        player.findViewById(R.id.subtitlesBtn).performClick();
        // The condition never holds, so this call only lets a second pass for a dialog or fragment
        // to appear.
        Host.await(() -> false, 1);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(player.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void enterShowsTheHiddenControls() throws Exception {
        PlayerVodActivity player = movie();
        PlayerView view = player.findViewById(R.id.player);
        // The controls stay up once the player gives up on the movie, until hidden.
        assertTrue(Host.await(() -> view.getPlayer().getPlayerError() != null, 20));
        // The controls are hidden so the Enter key has to bring them back. dispatchKeyEvent
        // returning true shows that the screen consumed the key.
        view.hideController();
        assertTrue(player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertTrue(view.isControllerVisible());
    }

    @Test
    public void withoutUrlSaysSoAndCloses() {
        // Android calls no onStart after finish() in onCreate, so only create runs.
        PlayerVodActivity player = Robolectric.buildActivity(PlayerVodActivity.class, new Intent(app, PlayerVodActivity.class)).create().get();
        // With no streamUrl extra, onCreate shows this toast and finishes the screen.
        assertEquals("Ocorreu um erro ao abrir o endereço do conteúdo.", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }

    @Test
    public void unplayableUrlIsRetriedAFewTimesThenLeft() throws Exception {
        String movie = "/movie/cliente1/senha1/999.mp4";
        // streamUrl is the only extra: the path without its leading slash, joined to the server's
        // Xtream URL, as movie() does for 201.
        controller = Host.controller(new Intent(app, PlayerVodActivity.class).putExtra("streamUrl", servers.getXtreamUrl() + movie.substring(1)));
        assertTrue(Host.await(() -> LiveFragmentTest.requests(servers, movie) > 0, 20));
        // The 15 seconds let the retries run out. The count is then taken, and it must not grow
        // over ten more seconds, which shows the player stopped requesting.
        Host.await(() -> false, 15);
        long requests = LiveFragmentTest.requests(servers, movie);
        Host.await(() -> false, 10);
        assertEquals(requests, LiveFragmentTest.requests(servers, movie));
        // The player's error view is left showing once it gives up.
        assertEquals("Erro ao reproduzir o conteúdo", ((TextView) controller.get().findViewById(R.id.exo_error_message)).getText().toString());
    }

    @Test
    public void forwardOnAStreamOfUnknownDurationMovesAhead() throws Exception {
        // The stand-in's movie never reports a duration.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerView view = new PlayerView(activity);
        activity.setContentView(view);
        // Drives the player class directly, so none of the VOD screen's own handling takes part.
        PlayerIptvExoplayer player = new PlayerIptvExoplayer(activity, view);
        // The start lifecycle event is sent before play(), the order an activity's onStart would
        // give.
        player.lifeCycle(PlayerIptvExoplayer.ON_START);
        try {
            player.play(servers.getXtreamUrl() + "movie/cliente1/senha1/201.mp4");
            assertTrue(Host.await(() -> servers.getRequests().contains("/movie/cliente1/senha1/201.mp4"), 20));
            // C.TIME_UNSET confirms that the duration is unknown before seeking.
            assertEquals(C.TIME_UNSET, player.getPlayer().getDuration());
            player.forward();
            player.fastForward();
            // From position zero, forward() followed by fastForward() lands on 6000 ms, so seeking
            // moves ahead even with no duration to bound it.
            assertEquals(6000, player.getCurrentPosition());
        } finally {
            // Released in finally, because no controller field tracks this player and stop() would
            // not release it.
            player.releasePlayer();
        }
    }

    /** The player as the details screen opens it for movie 201. */
    private PlayerVodActivity movie() throws ClassNotFoundException {
        // The poster URL is the image that the first test expects to load as a 240-pixel-high
        // bitmap.
        Intent intent = new Intent(app, PlayerVodActivity.class)
                .putExtra("streamUrl", servers.getXtreamUrl() + "movie/cliente1/senha1/201.mp4")
                .putExtra("title", "O Último Farol")
                .putExtra("poster", servers.getXtreamUrl() + "images/mv201.png");
        controller = Host.controller(intent);
        return controller.get();
    }
}
