/*
 * Tests of the settings screen's account expiry, adult-content switch and parental PIN change. The
 * expiry and switch tests log in through local servers and reach settings through the main
 * screen's binding. The PIN-change tests build the screen directly, with no servers. PINs are
 * typed one digit per box by type(). showsAdult() reads the app's PlayerIptv category and stream
 * lists to tell whether adult content is exposed.
 */
package br.com.fenvitia.jshtv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.Host;
import stubs.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void accountShowsTheExpiryTheLoginSavedOrUnlimited() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built before any server or login, the screen falls back to the unlimited text.
        SettingsActivity beforeLogin = Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup().get();
        assertEquals("Sua assinatura é ilimitada", ((TextView) beforeLogin.findViewById(R.id.validity)).getText().toString());

        StandInServers servers = Host.servers(app, true);
        try {
            MainActivity main = Host.mainScreen(app);
            // linearLayout2 in the main screen's binding is the tile that starts the settings
            // screen.
            Screens.binding(main).linearLayout2.performClick();
            SettingsActivity settings = Host.open(Host.next(main, 120));
            // Focusing the account button is what reveals the account layout checked next.
            settings.findViewById(R.id.account_data_btn).requestFocusFromTouch();
            assertEquals(View.VISIBLE, settings.findViewById(R.id.account_data_layout).getVisibility());
            // The stand-in's account cliente1 expires 365 days after its login.
            String expiry = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 365 * 86400000L));
            // The expected text is the fixed prefix plus that date, formatted as dd/MM/yyyy.
            assertEquals("Seu acesso é válido até " + expiry, ((TextView) settings.findViewById(R.id.validity)).getText().toString());
        } finally {
            // Stopped in finally, because this test starts its own servers and the class has no
            // @After.
            servers.stop();
        }
    }

    @Test
    public void adultSwitchAsksThePinThenShowsOrHidesAdultCategoriesAndStreams() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServers servers = Host.servers(app, true);
        try {
            MainActivity main = Host.mainScreen(app);
            PlayerIptv player = ((App) app).getPlayerIptvInstance(main);
            // Adult content starts hidden after login.
            assertFalse(showsAdult(player));
            Screens.binding(main).linearLayout2.performClick();
            SettingsActivity settings = Host.open(Host.next(main, 120));
            ImageButton adultSwitch = settings.findViewById(R.id.switch_block_adult);

            // Until the right PIN is entered, the switch opens a PIN dialog instead of toggling.
            adultSwitch.performClick();
            Dialog pin = ShadowDialog.getLatestDialog();
            assertTrue(pin.isShowing());
            // 1234 is rejected. The message view becomes visible, but the dialog stays open and
            // adult content stays hidden.
            type(pin, "1234", R.id.passChar1Dialog, R.id.passChar2Dialog, R.id.passChar3Dialog, R.id.passChar4Dialog);
            pin.findViewById(R.id.btn_unlock_content).performClick();
            assertEquals(View.VISIBLE, pin.findViewById(R.id.text_success_dialog).getVisibility());
            assertTrue(pin.isShowing());
            assertFalse(showsAdult(player));

            // 0000 is accepted: the dialog closes, the switch shows switch_off, and adult content
            // becomes listed.
            type(pin, "0000", R.id.passChar1Dialog, R.id.passChar2Dialog, R.id.passChar3Dialog, R.id.passChar4Dialog);
            pin.findViewById(R.id.btn_unlock_content).performClick();
            assertFalse(pin.isShowing());
            assertSwitch(adultSwitch, R.drawable.switch_off);
            assertTrue(showsAdult(player));

            // Once the PIN was right, the switch toggles at once.
            adultSwitch.performClick();
            assertSwitch(adultSwitch, R.drawable.switch_on);
            assertFalse(showsAdult(player));
        } finally {
            servers.stop();
        }
    }

    @Test
    public void changePinFromTheSettingsScreenSavesTheNewPinOnlyAfterTheRightOldOne() throws Exception {
        // Built without extras, this screen's change-password button starts a second settings
        // screen.
        SettingsActivity block = Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup().get();
        block.findViewById(R.id.btn_open_change_password).performClick();
        SettingsActivity settings = Host.open(Host.next(block, 10));
        // The started screen opens on the reset-password layout.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.reset_password_layout).getVisibility());
        TextView result = settings.findViewById(R.id.text_success);
        int red = settings.getResources().getColor(android.R.color.holo_red_light);

        // A wrong old PIN, 1111, gives the red error text.
        change(settings, "1111", "4321");
        assertEquals("Senha atual incorreta.", result.getText().toString());
        assertEquals(red, result.getCurrentTextColor());

        // The starting PIN 0000 is accepted, and the message turns to the greenButton color.
        change(settings, "0000", "4321");
        assertEquals("Senha alterada com sucesso!", result.getText().toString());
        assertEquals(settings.getResources().getColor(R.color.greenButton), result.getCurrentTextColor());
        assertEquals(View.VISIBLE, result.getVisibility());

        // The old PIN no longer passes, the new one does.
        change(settings, "0000", "1234");
        assertEquals(red, result.getCurrentTextColor());
        // 4321 is now the current PIN, so changing it to 1234 succeeds.
        change(settings, "4321", "1234");
        assertEquals("Senha alterada com sucesso!", result.getText().toString());
    }

    @Test
    public void changePinWithNewBoxesLeftEmptySavesNothingUntilAllAreTyped() throws Exception {
        // The settings extra set to true opens the screen where the change-PIN boxes can be used
        // at once.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent().putExtra("settings", true)).setup().get();
        View screen = settings.getWindow().getDecorView();
        // Boxes 1 to 4 get the old PIN 0000 and boxes 5 and 6 get "12", while 7 and 8 stay empty.
        // Nothing is saved, so the preference reads its default.
        type(screen, "000012", R.id.passChar1, R.id.passChar2, R.id.passChar3, R.id.passChar4, R.id.passChar5, R.id.passChar6);
        settings.findViewById(R.id.btn_change_password).performClick();
        assertEquals("0000", PreferenceManager.getDefaultSharedPreferences(settings).getString("parentalControlPassword", "0000"));

        // Filling boxes 7 and 8 completes the new PIN 1234 from boxes 5 to 8, and it is saved
        // under parentalControlPassword.
        type(screen, "34", R.id.passChar7, R.id.passChar8);
        settings.findViewById(R.id.btn_change_password).performClick();
        assertEquals("1234", PreferenceManager.getDefaultSharedPreferences(settings).getString("parentalControlPassword", "0000"));
    }

    private static void change(SettingsActivity settings, String oldPin, String newPin) {
        // Eight boxes: the first four take the old PIN and the last four the new one, so "0000"
        // with "4321" fills them as 0,0,0,0,4,3,2,1.
        type(settings.getWindow().getDecorView(), oldPin + newPin, R.id.passChar1, R.id.passChar2, R.id.passChar3,
                R.id.passChar4, R.id.passChar5, R.id.passChar6, R.id.passChar7, R.id.passChar8);
        settings.findViewById(R.id.btn_change_password).performClick();
    }

    private static void type(Dialog dialog, String digits, int... boxes) {
        type(dialog.getWindow().getDecorView(), digits, boxes);
    }

    private static void type(View screen, String digits, int... boxes) {
        for (int i = 0; i < boxes.length; i++)
            ((EditText) screen.findViewById(boxes[i])).setText(digits.substring(i, i + 1));
    }

    private static void assertSwitch(ImageButton adultSwitch, int drawable) {
        // Two loads of one drawable are separate objects, but they share a constant state, so
        // comparing states identifies the image.
        assertEquals(adultSwitch.getResources().getDrawable(drawable).getConstantState(), adultSwitch.getDrawable().getConstantState());
    }

    /** Whether the app lists the adult category and the adult channel of the stand-in's data. */
    private static boolean showsAdult(PlayerIptv player) {
        boolean category = false;
        // blockingGet waits for each list that PlayerIptv returns.
        for (Category each : player.getCategories().blockingGet())
            category |= each.getCategoryName().equals("Adultos");
        boolean stream = false;
        for (Stream each : player.getStreams().blockingGet())
            stream |= each.getName().equals("Canal XXX");
        // The category and the channel must agree, so a filter applied to only one of the lists
        // fails here.
        assertEquals(category, stream);
        return category;
    }
}
