/*
 * Exercises the full-screen live player with remote keys: zapping, number entry, the channel bar,
 * the channel list, the side menu, favourites, the adult PIN and the guide panel with catch-up.
 * Setup plays the first live channel from the main screen and opens it full screen, then fetches
 * the data binding so the tests can read views and the model. press() sends a key down and up and
 * then advances the main looper, so posted work has run before each check. openChannelList() is
 * the shared way into the list and side menu and asserts the full list order. The guide tests run
 * with the default time zone shifted so that the local time is about noon.
 */
package br.com.fenvitia.jshtv.activities;

import static br.com.fenvitia.jshtv.fragments.LiveFragmentTest.requests;
import static br.com.fenvitia.jshtv.fragments.LiveFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.adapters.ChannelListPlayerAdapter;
import br.com.fenvitia.jshtv.databinding.ActivityLiveFullscreenBinding;
import br.com.fenvitia.jshtv.databinding.DialogPasswordAdultBinding;
import br.com.fenvitia.jshtv.databinding.ItemEpgListPlayerBinding;
import br.com.fenvitia.jshtv.databinding.ItemMenuPlayerBinding;
import br.com.fenvitia.jshtv.fragments.LiveFragmentTest;
import br.com.fenvitia.jshtv.models.activities.LiveFullscreenModel;
import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;
import br.com.fenvitia.jshtv.models.adapters.ItemEpgListPlayerModel;
import br.com.fenvitia.jshtv.models.adapters.ItemMenuPlayerModel;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import stubs.Host;
import stubs.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class LiveFullscreenActivityTest {

    /**
     * The full channel list in the order the adapter shows it. Number keys follow this order, so 3
     * selects "Canal Filmes", and indexOf locates a channel's row.
     */
    private static final List<String> ALL = Arrays.asList("Canal Notícias", "Canal Esportes", "Canal Filmes", "Canal Kids", "Desenhos 24h");
    private StandInServers servers;
    private LiveFullscreenActivity screen;
    private ActivityLiveFullscreenBinding view;

    /** Plays the first channel of the live section and opens it full screen, as a second click does. */
    @Before
    public void open() throws Exception {
        servers = Host.servers(RuntimeEnvironment.getApplication(), true);
        ActivityController<MainActivity> main = LiveFragmentTest.startMain();
        View first = row(LiveFragmentTest.live(main.get()).listChannels, 0);
        first.performClick();
        // The first click plays the channel; the second, on the row already playing, asks for the
        // full-screen screen, whose intent is read next.
        first.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The main screen is paused before the full-screen screen opens and stopped after it, in
        // the order a real switch between screens follows.
        main.pause();
        screen = Host.open(intent);
        main.stop();
        // The binding belongs to the layout's root, which is the first child of the content view.
        view = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // A remote's first key takes the window out of touch mode.
        view.getRoot().requestFocusFromTouch();
    }

    @After
    public void stop() {
        servers.stop();
    }

    private void press(int keyCode) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Advancing the clock by 100 ms runs whatever the key handlers posted, so checks right
        // after a press see its effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private List<String> channels() {
        // Returns the titles in the adapter's current order, so the checks compare filter results
        // and ordering together.
        return ((ChannelListPlayerAdapter) view.channelList.getAdapter()).getData().stream().map(ItemChannelListPlayerModel::getTitle).collect(Collectors.toList());
    }

    private void openChannelList() {
        // The bar shown on opening hides by itself; the first ENTER must find it hidden so that
        // ENTER shows the bar rather than the list.
        assertTrue(Host.await(() -> view.channelBar.getVisibility() == View.GONE, 30));
        press(KeyEvent.KEYCODE_ENTER);
        assertEquals(View.VISIBLE, view.channelBar.getVisibility());
        press(KeyEvent.KEYCODE_ENTER);
        // Waits for the list and side menu to appear with the full channel order and with focus in
        // the list, so the keys that follow go to the list.
        assertTrue(Host.await(() -> view.channelListLayout.getVisibility() == View.VISIBLE && view.sidemenuLayout.getVisibility() == View.VISIBLE
                && channels().equals(ALL) && view.channelList.hasFocus(), 10));
    }

    @Test
    public void playsTheSavedChannelWithItsBarAndAnswersTheRemote() {
        // The player was started with the first channel's stream address.
        assertTrue(view.bigPlayer.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/live/cliente1/senha1/101.m3u8"));
        assertEquals(View.VISIBLE, view.channelBar.getVisibility());
        assertEquals("1", view.textView6.getText().toString());
        assertEquals("Canal Notícias", view.textView7.getText().toString());
        // The current and next programme lines come from the guide, each with an HH:mm-HH:mm
        // range, and the progress bar appears once the current programme is known.
        assertTrue(Host.await(() -> view.textView8.getText().toString().matches("Atual: (Jornal da Manhã|Boletim|Entrevista|Economia Hoje) \\(\\d\\d:\\d\\d-\\d\\d:\\d\\d\\)")
                && view.textView11.getText().toString().matches("próximo: .+ \\(\\d\\d:\\d\\d-\\d\\d:\\d\\d\\)") && view.progressBar.getVisibility() == View.VISIBLE, 30));
        assertTrue(Host.await(() -> view.channelBar.getVisibility() == View.GONE, 30));

        // DOWN from the first channel wraps to the last, UP from the last to the first.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Desenhos 24h", view.textView7.getText().toString());
        assertTrue(Host.await(() -> requests(servers, "/live/cliente1/senha1/105.m3u8") > 0, 30));
        // The first channel was already requested at startup, so the count is saved to detect its
        // new request after UP.
        long first = requests(servers, "/live/cliente1/senha1/101.m3u8");
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(Host.await(() -> requests(servers, "/live/cliente1/senha1/101.m3u8") > first, 30));

        // A number plays its channel after a pause; an unknown one is refused.
        press(KeyEvent.KEYCODE_3);
        // The number is applied only after a pause, so the test waits for the third channel's
        // request before checking the name on the bar.
        assertTrue(Host.await(() -> requests(servers, "/live/cliente1/senha1/103.m3u8") > 0, 30));
        assertEquals("Canal Filmes", view.textView7.getText().toString());
        press(KeyEvent.KEYCODE_9);
        // No channel has number 9, so the screen shows the invalid-channel toast instead of
        // switching.
        assertTrue(Host.await(() -> screen.getString(R.string.invalid_channel).equals(ShadowToast.getTextOfLatestToast()), 30));

        // ENTER shows the bar, then the list; BACK closes the list, then the screen.
        openChannelList();
        press(KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, view.channelListLayout.getVisibility());
        press(KeyEvent.KEYCODE_BACK);
        // With the list already closed, BACK finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sideMenuSearchesListsCategoriesAndAsksThePinForAdults() {
        openChannelList();
        view.sideMenu.requestFocus();
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        // LEFT into the side menu expands it, which shows the labels of its rows.
        assertTrue(Host.await(() -> menuNamesShown() == View.VISIBLE, 10));
        row(view.channelList, 0).requestFocus();
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // RIGHT back into the list collapses the menu and hides the labels again.
        assertTrue(Host.await(() -> menuNamesShown() == View.GONE, 10));

        // Typing filters by name, category or number.
        row(view.sideMenu, 0).performClick();
        assertTrue(Host.await(() -> view.searchBar.getVisibility() == View.VISIBLE, 10));
        view.searchBar.setText("esp");
        // Search matches by name: "esp" keeps only "Canal Esportes".
        assertTrue(Host.await(() -> channels().equals(Arrays.asList("Canal Esportes")), 10));
        view.searchBar.setText("Infantil");
        // A category name matches the channels in it; in search results "Desenhos 24h" comes
        // before "Canal Kids".
        assertTrue(Host.await(() -> channels().equals(Arrays.asList("Desenhos 24h", "Canal Kids")), 10));
        view.searchBar.setText("3");
        // A number matches the channel with that number, here the third.
        assertTrue(Host.await(() -> channels().equals(Arrays.asList("Canal Filmes")), 10));

        row(view.sideMenu, 4).performClick();
        // Side menu row 4 lists the Infantil category, in the category's own order, which differs
        // from the search order above, and the header shows the category's name.
        assertTrue(Host.await(() -> channels().equals(Arrays.asList("Canal Kids", "Desenhos 24h")), 10));
        assertEquals("Infantil", view.textView12.getText().toString());
        row(view.sideMenu, 1).performClick();
        // Side menu row 1 restores the full list.
        assertTrue(Host.await(() -> channels().equals(ALL), 10));

        row(view.sideMenu, 5).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DialogPasswordAdultBinding pin = DataBindingUtil.findBinding(dialog.findViewById(R.id.rootLayout));
        // Waits until the confirm button has its listener, since entering digits before that would
        // do nothing.
        assertTrue(Host.await(pin.mButtonConfirm::hasOnClickListeners, 10));
        enter(pin, "1234");
        assertTrue(Host.await(() -> pin.textView22.getVisibility() == View.VISIBLE, 10));
        assertTrue(dialog.isShowing());
        // A rejected PIN shows the error line, keeps the dialog open and clears all four digit
        // fields.
        assertEquals("", pin.mEditFirst.getText().toString() + pin.mEditSecond.getText() + pin.mEditThird.getText() + pin.mEditFourth.getText());
        enter(pin, "0000");
        assertTrue(!dialog.isShowing());
        // An accepted PIN closes the dialog and lists the adult category's only channel.
        assertTrue(Host.await(() -> channels().equals(Arrays.asList("Canal XXX")), 10));
    }

    private int menuNamesShown() {
        // The label of the first side menu row is VISIBLE only while the menu is expanded, so this
        // reports whether it is.
        return ((ItemMenuPlayerBinding) DataBindingUtil.getBinding(row(view.sideMenu, 0))).text.getVisibility();
    }

    private static void enter(DialogPasswordAdultBinding pin, String digits) {
        // Digits must be at least four characters: one goes into each field, and the last field
        // takes the rest.
        pin.mEditFirst.setText(digits.substring(0, 1));
        pin.mEditSecond.setText(digits.substring(1, 2));
        pin.mEditThird.setText(digits.substring(2, 3));
        pin.mEditFourth.setText(digits.substring(3));
        pin.mButtonConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void menuKeyMarksAndUnmarksFavourites() {
        openChannelList();
        // Marks "Canal Filmes" (row 2) and then the first channel, and then unmarks the first
        // channel, so that only one favourite remains.
        toggleFavourite(2, R.string.add_favorite);
        toggleFavourite(0, R.string.add_favorite);
        toggleFavourite(0, R.string.remove_favorite);
        // Side menu row 2 is the favourites category.
        row(view.sideMenu, 2).performClick();
        assertTrue(Host.await(() -> channels().equals(Arrays.asList("Canal Filmes")), 10));
        assertEquals(screen.getString(R.string.favorite), view.textView12.getText().toString());
    }

    private void toggleFavourite(int position, int action) {
        row(view.channelList, position).requestFocus();
        press(KeyEvent.KEYCODE_MENU);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first entry of the menu dialog must offer the expected action, which shows whether
        // the row is already a favourite.
        assertEquals(screen.getString(action), menu.getListView().getAdapter().getItem(0));
        menu.getListView().performItemClick(null, 0, 0);
        // Choosing the entry opens a second dialog, awaited as one that is showing and is not the
        // menu, whose positive button confirms the change.
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != menu && ShadowDialog.getLatestDialog().isShowing(), 10));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void upAndDownZapFromAChannelPickedByNumber() {
        assertTrue(Host.await(() -> view.channelBar.getVisibility() == View.GONE, 30));
        press(KeyEvent.KEYCODE_3);
        assertTrue(Host.await(() -> requests(servers, "/live/cliente1/senha1/103.m3u8") > 0, 30));
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // DOWN moves to the previous channel in list order: from "Canal Filmes" at index 2 it goes
        // to "Canal Esportes" at index 1, so zapping continues from the channel picked by number.
        assertEquals("Canal Esportes", view.textView7.getText().toString());
    }

    /** Runs the steps at local noon, so that today has programmes before the current one whatever the hour. */
    private static void atLocalNoon(Runnable steps) {
        TimeZone zone = TimeZone.getDefault();
        // The offset is 12 minus the current UTC hour, formatted with a sign and two digits: at 09
        // UTC this gives GMT+03:00 and at 20 UTC GMT-08:00, so the local hour is 12 and the
        // minutes stay as they are.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", 12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
        try {
            steps.run();
        } finally {
            // Restores the previous default zone even when an assertion fails, so later tests keep
            // their clock.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void epgPanelReplaysAPastProgrammeThroughTimeshift() {
        atLocalNoon(() -> {
            openChannelList();
            // RIGHT from the focused first channel opens the guide panel for that channel.
            press(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertTrue(Host.await(() -> view.epgLayout.getVisibility() == View.VISIBLE && view.epgList.getAdapter().getItemCount() > 0, 10));
            assertEquals("Canal Notícias", view.textView13.getText().toString());
            // The guide selects the programme playing now, and the model marks it as playing.
            int current = view.epgList.getSelectedPosition();
            assertTrue(((ItemEpgListPlayerBinding) DataBindingUtil.getBinding(row(view.epgList, current))).getModel().isPlaying());

            View past = row(view.epgList, current - 1);
            ItemEpgListPlayerModel programme = ((ItemEpgListPlayerBinding) DataBindingUtil.getBinding(past)).getModel();
            // The row before it is a past programme, and this channel offers catch-up for it,
            // which the visible mark shows.
            assertEquals(View.VISIBLE, ((ItemEpgListPlayerBinding) DataBindingUtil.getBinding(past)).imageView17.getVisibility());
            past.performClick();
            long minutes = (programme.getEnd().getTime() - programme.getStart().getTime()) / 60000;
            String start = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.getDefault()).format(programme.getStart());
            // The timeshift request carries the programme's local start and its length plus five
            // minutes: a 10:00-10:30 programme asks for start=...:10-00 with duration=35.
            assertTrue(Host.await(() -> requests(servers, "/streaming/timeshift.php?stream=101&start=" + start + "&duration=" + (minutes + 5) + "&") > 0, 30));
        });
    }

    @Test
    public void epgPanelOfAChannelWithoutArchiveMarksNoCatchUp() {
        atLocalNoon(() -> {
            openChannelList();
            row(view.channelList, 2).requestFocus();
            press(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertTrue(Host.await(() -> view.epgLayout.getVisibility() == View.VISIBLE && view.epgList.getAdapter().getItemCount() > 0, 10));
            assertEquals("Canal Filmes", view.textView13.getText().toString());
            int current = view.epgList.getSelectedPosition();
            // Local noon guarantees past programmes today, so there are rows before the current
            // one to check.
            assertTrue(current > 0);
            for (int position = 0; position < current; position++)
                assertEquals(View.GONE, ((ItemEpgListPlayerBinding) DataBindingUtil.getBinding(row(view.epgList, position))).imageView17.getVisibility());
        });
    }

    /** A search that finds nothing leaves the list empty; UP and DOWN then have nothing to zap to. */
    @Test
    public void upAndDownWithAnEmptyChannelListKeepTheChannel() {
        openChannelList();
        row(view.sideMenu, 0).performClick();
        assertTrue(Host.await(() -> view.searchBar.getVisibility() == View.VISIBLE, 10));
        view.searchBar.setText("zzz");
        assertTrue(Host.await(() -> channels().isEmpty(), 10));
        // BACK hides the bar, if shown, then the list.
        press(KeyEvent.KEYCODE_BACK);
        // A second BACK is needed only if the first closed the bar and left the list open.
        if (view.channelListLayout.getVisibility() == View.VISIBLE) press(KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, view.channelListLayout.getVisibility());
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_UP);
        // With no channels to zap to, DOWN and UP leave the first channel playing and the screen
        // open.
        assertEquals("Canal Notícias", view.textView7.getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void rowsWithoutAGuideAndASearchOpenedTwiceRaiseNothingAndSearchOnce() {
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            openChannelList();
            List<ItemChannelListPlayerModel> rows = ((ChannelListPlayerAdapter) view.channelList.getAdapter()).getData();
            // The row of "Desenhos 24h", found by its index in the full order, shows the
            // no-information text as its current programme.
            assertTrue(Host.await(() -> screen.getString(R.string.no_information).equals(rows.get(ALL.indexOf("Desenhos 24h")).getActualProgramme()), 10));
            row(view.sideMenu, 0).performClick();
            // Opening search a second time must not add another text watcher, or each keystroke
            // would run the search twice.
            int watchers = shadowOf(view.searchBar).getWatchers().size();
            row(view.sideMenu, 0).performClick();
            assertEquals(watchers, shadowOf(view.searchBar).getWatchers().size());
            // No RxJava error may go unhandled in either case.
            assertEquals(Collections.emptyList(), unhandled);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void pendingEpgReloadKeepsItsChannelAndAMenuIconChangeIsDrawn() {
        // Moving on to a channel without a guide while the reload for the one before is pending.
        LiveFullscreenModel model = view.getModel();
        // The model is driven directly to reach the state where the guide panel is open and its
        // reload is still pending when the selection changes.
        model.setEpgVisible(true);
        model.setSelectedChannel(new ItemChannelListPlayerModel(101, 3, false, 1, null, "u101", "Canal Notícias", null, "noticias.br", "", 0, false));
        // The second channel lacks the guide value that the first one carries.
        model.setSelectedChannel(new ItemChannelListPlayerModel(105, 0, false, 5, null, "u105", "Desenhos 24h", null, null, "", 0, false));
        // The panel keeps the first channel's title and programmes rather than switching to the
        // channel without a guide.
        assertTrue(Host.await(() -> "Canal Notícias".contentEquals(view.textView13.getText()) && view.epgList.getAdapter().getItemCount() > 0, 10));

        ItemMenuPlayerBinding item = ItemMenuPlayerBinding.inflate(screen.getLayoutInflater());
        ItemMenuPlayerModel menu = new ItemMenuPlayerModel(screen, R.drawable.live_tab_search_focus, R.drawable.live_tab_search, screen.getString(R.string.search), false, true);
        item.setModel(menu);
        // Pending bindings are run by hand, since the icon is only drawn after the binding
        // executes.
        item.executePendingBindings();
        assertEquals(R.drawable.live_tab_search_focus, shadowOf(item.icon.getDrawable()).getCreatedFromResId());
        menu.setIcon(R.drawable.live_tab_fav_focus);
        item.executePendingBindings();
        // Changing the model's icon must reach the binding, so the new drawable is drawn after the
        // next execution.
        assertEquals(R.drawable.live_tab_fav_focus, shadowOf(item.icon.getDrawable()).getCreatedFromResId());
    }
}
