/*
 * Settings screen that runs in one of two modes, chosen by the boolean "settings" intent extra: a
 * parental-block panel with an account-validity panel, or a parental PIN change form. Eight
 * one-character boxes take the current PIN (first four) and the new PIN (last four), and a
 * reusable dialog with four boxes checks the PIN before the block switch may flip. Each box's
 * watcher keeps the typed text in a field, shows "*" in its place and moves focus onward, so the
 * buttons read those fields rather than the boxes. State is shared through default
 * SharedPreferences under "parental" (defaults to true) and "parentalControlPassword" (defaults to
 * "0000"), and the block value is also passed to PlayerIptv.setBlockAdult.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.PlayerIptv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.fenvitia.jshtv.R;

public class SettingsActivity extends BaseActivity {

    /**
     * Set to true once the dialog PIN matches and never reset, so for the rest of this activity
     * instance further taps on the switch toggle straight away without asking again.
     */
    private boolean senhaCorretaJaEntrada = false;
    private ImageButton mSwitchBlockAdult;
    private TextView mTitle;
    private TextView mTextSuccess;
    private TextView mTextSuccessDialog;
    private LinearLayout mBlockBtn;
    private LinearLayout mAccountDataBtn;
    private ConstraintLayout mAccountInfoLayout;
    private ConstraintLayout mLayoutResetPassword;
    private ConstraintLayout mLayoutBlockAdult;
    private SharedPreferences mSharedPreferences;
    private AlertDialog mDialogUnlockContent;
    private Button mButtonChangePassword;
    private Button btnUnlockContent;
    private TextView mValidity;
    /**
     * Inflated once in onCreate and handed to every dialog built on later taps, so it must be
     * detached from any earlier dialog before reuse.
     */
    private View dialogUnlockContent;

    private EditText passChar1;
    private EditText passChar2;
    private EditText passChar3;
    private EditText passChar4;
    private EditText passChar5;
    private EditText passChar6;
    private EditText passChar7;
    private EditText passChar8;

    /**
     * Real text typed into the eight change-PIN boxes, since the boxes themselves end up showing
     * only "*"; each stays null until its box is typed into.
     */
    String pass1;
    String pass2;
    String pass3;
    String pass4;
    String pass5;
    String pass6;
    String pass7;
    String pass8;

    private EditText passChar1Dialog;
    private EditText passChar2Dialog;
    private EditText passChar3Dialog;
    private EditText passChar4Dialog;

    /**
     * Real text from the four dialog boxes, null until typed; String.format turns a null here into
     * the text "null".
     */
    String pass1Dialog;
    String pass2Dialog;
    String pass3Dialog;
    String pass4Dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ConstraintLayout mainLayout = findViewById(R.id.main_layout);
        mTitle = findViewById(R.id.title);
        mLayoutBlockAdult = findViewById(R.id.layout_block_adult);
        mLayoutResetPassword = findViewById(R.id.reset_password_layout);
        mSwitchBlockAdult = findViewById(R.id.switch_block_adult);
        mAccountDataBtn = findViewById(R.id.account_data_btn);
        mAccountInfoLayout = findViewById(R.id.account_data_layout);
        mBlockBtn = findViewById(R.id.block_btn);
        mValidity = (TextView) findViewById(R.id.validity);

        passChar1 = findViewById(R.id.passChar1);
        passChar2 = findViewById(R.id.passChar2);
        passChar3 = findViewById(R.id.passChar3);
        passChar4 = findViewById(R.id.passChar4);
        passChar5 = findViewById(R.id.passChar5);
        passChar6 = findViewById(R.id.passChar6);
        passChar7 = findViewById(R.id.passChar7);
        passChar8 = findViewById(R.id.passChar8);

        // A value containing "/20" and not containing "1970" is shown as an end date, e.g.
        // "31/12/2025" fills the valid-until message; anything else, such as "01/01/1970" or text
        // without "/20", shows the unlimited-subscription message.
        String validity = PlayerIptv.getExpirationDate(this);
        if (validity.contains("/20") && !validity.contains("1970")) {
            mValidity.setText(String.format(getResources().getString(R.string.your_access_is_valid_bethew),
                    validity));
        } else {
            mValidity.setText(R.string.your_subscription_is_ilimited);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent so it can later be set as the content of an AlertDialog.
        dialogUnlockContent = inflater.inflate(R.layout.dialog_parental_password, null, false);

        passChar1Dialog = dialogUnlockContent.findViewById(R.id.passChar1Dialog);
        passChar2Dialog = dialogUnlockContent.findViewById(R.id.passChar2Dialog);
        passChar3Dialog = dialogUnlockContent.findViewById(R.id.passChar3Dialog);
        passChar4Dialog = dialogUnlockContent.findViewById(R.id.passChar4Dialog);
        btnUnlockContent = dialogUnlockContent.findViewById(R.id.btn_unlock_content);

        mTextSuccessDialog = dialogUnlockContent.findViewById(R.id.text_success_dialog);

        mButtonChangePassword = findViewById(R.id.btn_change_password);
        mTextSuccess = findViewById(R.id.text_success);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Missing extras or a missing "settings" key both leave the block/account mode selected.
        boolean mResetPassword = false;
        if (getIntent().getExtras() != null) {
            mResetPassword = getIntent().getExtras().getBoolean("settings", false);
        }

        // The mode picks the background and makes exactly one of the block layout and the
        // reset-password layout visible; the account button is hidden in change-PIN mode.
        mainLayout.setBackground(getResources().getDrawable(mResetPassword ? R.drawable.bg_setting_page : R.drawable.home_bg));
        mLayoutBlockAdult.setVisibility(
                mResetPassword ? View.GONE : View.VISIBLE);
        mLayoutResetPassword.setVisibility(
                mResetPassword ? View.VISIBLE : View.GONE);
        mAccountDataBtn.setVisibility(
                mResetPassword ? View.GONE : View.VISIBLE);

        if (!mResetPassword) {
            // The default of true means adult content counts as blocked until the user turns it
            // off, and alternarBloquearAdultos uses the same default.
            boolean bloquearAdultos = mSharedPreferences.getBoolean("parental", true);
            mTitle.setText(R.string.bloqueio);
            mSwitchBlockAdult.setImageDrawable(getResources()
                    .getDrawable( bloquearAdultos ? R.drawable.switch_on : R.drawable.switch_off));
            // Before the PIN has been confirmed, a tap only opens the dialog; the actual toggle
            // happens in btnUnlockContent's handler once the typed PIN matches.
            mSwitchBlockAdult.setOnClickListener((v) -> {
                if (!senhaCorretaJaEntrada) {

                    // An Android View can have only one parent, so showing the shared content in a
                    // new dialog after an earlier one would throw unless it is first removed from
                    // the old dialog.
                    if ((dialogUnlockContent.getParent()) != null)
                        ((ViewGroup)dialogUnlockContent.getParent()).removeView(dialogUnlockContent);

                    mDialogUnlockContent = new AlertDialog.Builder(this)
                            .setView(dialogUnlockContent)
                            .setCancelable(true)
                            .show();
                } else {
                    alternarBloquearAdultos();
                }
            });

            // Opens a second instance of this same activity with "settings" set to true, which
            // brings up the change-PIN layout.
            findViewById(R.id.btn_open_change_password).setOnClickListener(v ->
                    startActivity(new Intent(this, SettingsActivity.class).putExtra("settings", true)));

            // Panels switch when a button gains focus, not on click; losing focus does nothing, so
            // a panel stays shown until the other button takes focus.
            mAccountDataBtn.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    return;
                }
                mLayoutBlockAdult.setVisibility(View.GONE);
                mAccountInfoLayout.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.account_info);
            });

            mBlockBtn.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    return;
                }
                mLayoutBlockAdult.setVisibility(View.VISIBLE);
                mAccountInfoLayout.setVisibility(View.GONE);
                mTitle.setText(R.string.bloqueio);
            });
        } else {
            // In change-PIN mode none of the block listeners above are attached, but the PIN boxes
            // are still wired below.
            mTitle.setText(getResources().getString(R.string.block_kids));
        }

        // Runs in both modes, so every box, button and text view it touches must exist in the
        // activity layout or the dialog layout whichever mode is shown.
        configurarCamposSenha();
        setupFullscreen();
    }

    /**
     * Wires the twelve PIN boxes and the two buttons. Each watcher stores the box's whole current
     * text in its field, replaces it with "*" and moves focus to the next box. setText("*") calls
     * onTextChanged again on the same box, and the check against "*" makes that second call do
     * nothing. Example: typing "7" in the first box sets pass1 to "7", the box shows "*", the
     * repeat call sees "*" and stops, and focus is on the second box. Typing a literal "*" is
     * never stored.
     */
    private void configurarCamposSenha() {
        passChar1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Skips an empty box (after deletion) and the "*" this watcher writes itself.
                if (charSequence.length() > 0 && !charSequence.toString().equals("*")) {
                    pass1 = charSequence.toString();
                    passChar1.setText("*");
                    passChar2.requestFocus();
                    // Any new keystroke hides the result of the last change attempt.
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passChar2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && !charSequence.toString().equals("*")) {
                    pass2 = charSequence.toString();
                    passChar2.setText("*");
                    passChar3.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passChar3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && !charSequence.toString().equals("*")) {
                    pass3 = charSequence.toString();
                    passChar3.setText("*");
                    passChar4.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passChar4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && !charSequence.toString().equals("*")) {
                    pass4 = charSequence.toString();
                    passChar4.setText("*");
                    passChar5.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passChar5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && !charSequence.toString().equals("*")) {
                    pass5 = charSequence.toString();
                    passChar5.setText("*");
                    passChar6.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passChar6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && !charSequence.toString().equals("*")) {
                    pass6 = charSequence.toString();
                    passChar6.setText("*");
                    passChar7.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passChar7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && !charSequence.toString().equals("*")) {
                    pass7 = charSequence.toString();
                    passChar7.setText("*");
                    passChar8.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passChar8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && !charSequence.toString().equals("*")) {
                    pass8 = charSequence.toString();
                    passChar8.setText("*");
                    // The last box sends focus to the change button instead of another box, so the
                    // user can confirm right away.
                    mButtonChangePassword.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The four dialog boxes follow the same pattern, writing to the dialog fields and hiding
        // the dialog's error text.
        passChar1Dialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && !charSequence.toString().equals("*")) {
                    pass1Dialog = charSequence.toString();
                    passChar1Dialog.setText("*");
                    passChar2Dialog.requestFocus();
                    mTextSuccessDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passChar2Dialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && !charSequence.toString().equals("*")) {
                    pass2Dialog = charSequence.toString();
                    passChar2Dialog.setText("*");
                    passChar3Dialog.requestFocus();
                    mTextSuccessDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passChar3Dialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && !charSequence.toString().equals("*")) {
                    pass3Dialog = charSequence.toString();
                    passChar3Dialog.setText("*");
                    passChar4Dialog.requestFocus();
                    mTextSuccessDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passChar4Dialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && !charSequence.toString().equals("*")) {
                    pass4Dialog = charSequence.toString();
                    passChar4Dialog.setText("*");
                    // After the fourth character, focus moves to the unlock button.
                    btnUnlockContent.requestFocus();
                    mTextSuccessDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnUnlockContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no PIN ever saved, the expected PIN is "0000".
                String oldPassword = mSharedPreferences.getString("parentalControlPassword", "0000");
                // Joins the four stored characters, e.g. "1", "2", "3", "4" become "1234"; an
                // untyped box adds "null" to the string.
                String inputPassword = String.format("%s%s%s%s", pass1Dialog, pass2Dialog, pass3Dialog, pass4Dialog);
                if (inputPassword.equals(oldPassword)) {
                    // The flag is set before the toggle so that every later tap on the switch goes
                    // straight to alternarBloquearAdultos. mDialogUnlockContent is the dialog that
                    // holds this button, so it has been assigned by the time this runs.
                    senhaCorretaJaEntrada = true;
                    alternarBloquearAdultos();
                    mDialogUnlockContent.dismiss();
                } else {
                    // On a mismatch the dialog stays open with its error text shown, and the typed
                    // characters stay in their fields until the boxes are typed into again.
                    mTextSuccessDialog.setVisibility(View.VISIBLE);
                }
            }
        });

        mButtonChangePassword.setOnClickListener((v) -> {
            // Only the first four boxes are compared with the stored PIN. The last four are saved
            // as they are, once all four have been typed.
            if (pass5 == null || pass6 == null || pass7 == null || pass8 == null) return;
            // An untyped box among the first four adds "null" here, which leads to the failure
            // message below.
            String oldPassword = String.format("%s%s%s%s", pass1, pass2, pass3, pass4);
            String newPassword = String.format("%s%s%s%s", pass5, pass6, pass7, pass8);

            // Example: with no PIN saved, typing 0000 and then 1234 matches the default "0000",
            // stores "1234" and shows the green success text; typing 1111 first shows the red
            // failure text and changes nothing.
            if (mSharedPreferences.getString("parentalControlPassword", "0000").equals(oldPassword)) {
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("parentalControlPassword", newPassword);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a later getString in this process already sees the new PIN.
                editor.apply();
                mTextSuccess.setText(R.string.change_parental_password_success);
                mTextSuccess.setTextColor(getResources().getColor(R.color.greenButton));
                mTextSuccess.setVisibility(View.VISIBLE);
            } else {
                mTextSuccess.setText(R.string.change_parental_password_fail);
                mTextSuccess.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                mTextSuccess.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reads the stored block flag (true when unset), negates it, saves it, passes the new value to
     * PlayerIptv.setBlockAdult and redraws the switch icon. Example: with nothing stored, true
     * becomes false, "parental" is saved as false and the icon becomes switch_off; the next call
     * turns it back to true.
     */
    private void alternarBloquearAdultos() {
        boolean bloquearAdultos = !mSharedPreferences.getBoolean("parental", true);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("parental", bloquearAdultos);
        editor.apply();
        PlayerIptv.setBlockAdult(this, bloquearAdultos);
        mSwitchBlockAdult.setImageDrawable(
                getResources().getDrawable( bloquearAdultos ? R.drawable.switch_on : R.drawable.switch_off));
    }
}
