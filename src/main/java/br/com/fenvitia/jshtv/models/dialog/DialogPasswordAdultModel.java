/*
 * Holds the four single-character entries of a password dialog, which view should have focus, and
 * a failure flag, all as bindable properties that notify data binding when set. The dialog's
 * buttons call authenticate or dismiss, and both are forwarded to the listener. listenCharacter
 * attaches a text watcher to an entry field, and whenever that field is emptied the watcher picks
 * the next focus target from the model's stored characters. clearAllDigits empties all four
 * entries, with one notification each.
 */
package br.com.fenvitia.jshtv.models.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;

import java.util.Locale;

public class DialogPasswordAdultModel extends BaseObservable {

    /**
     * A view id, not an index; it starts on the first entry field so input begins there.
     */
    private int viewWithFocus = R.id.mEditFirst;

    private String firstCharacter = "";
    private String secondCharacter = "";
    private String thirdCharacter = "";
    private String fourthCharacter = "";

    /**
     * Only changed through its setter by outside code; it is never set here from the result of
     * authenticate.
     */
    private boolean authenticationFailed = false;

    /**
     * May stay null; authenticate and dismiss then do nothing.
     */
    private DialogPasswordAdultListener mListener;

    public void setListener(DialogPasswordAdultListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Joins the four entries in order, so "1","2","3","4" gives "1234"; an empty entry shortens
     * the string rather than adding a placeholder.
     */
    public void authenticate() {
        if (mListener != null) {
            mListener.passwordInputChecker(String.format(Locale.getDefault(),
                    "%s%s%s%s", firstCharacter, secondCharacter, thirdCharacter, fourthCharacter));
        }
    }

    public void dismiss() {
        if (mListener != null) {
            mListener.dismiss();
        }
    }

    @Bindable
    public String getFirstCharacter() {
        return firstCharacter;
    }

    public void setFirstCharacter(String firstCharacter) {
        this.firstCharacter = firstCharacter;
        notifyPropertyChanged(BR.firstCharacter);
    }

    @Bindable
    public String getSecondCharacter() {
        return secondCharacter;
    }

    public void setSecondCharacter(String secondCharacter) {
        this.secondCharacter = secondCharacter;
        notifyPropertyChanged(BR.secondCharacter);
    }

    @Bindable
    public String getThirdCharacter() {
        return thirdCharacter;
    }

    public void setThirdCharacter(String thirdCharacter) {
        this.thirdCharacter = thirdCharacter;
        notifyPropertyChanged(BR.thirdCharacter);
    }

    @Bindable
    public String getFourthCharacter() {
        return fourthCharacter;
    }

    public void setFourthCharacter(String fourthCharacter) {
        this.fourthCharacter = fourthCharacter;
        notifyPropertyChanged(BR.fourthCharacter);
    }

    @Bindable
    public boolean isAuthenticationFailed() {
        return authenticationFailed;
    }

    public void setAuthenticationFailed(boolean authenticationFailed) {
        this.authenticationFailed = authenticationFailed;
        notifyPropertyChanged(BR.authenticationFailed);
    }

    @Bindable
    public int getViewWithFocus() {
        return viewWithFocus;
    }

    public void setViewWithFocus(int viewWithFocus) {
        this.viewWithFocus = viewWithFocus;
        notifyPropertyChanged(BR.viewWithFocus);
    }

    /**
     * Static so a binding adapter or caller can wire a field without an instance method; it reads
     * the model's stored characters, not the text of the watched field.
     */
    public static void listenCharacter(final TextView mTextView, final DialogPasswordAdultModel model) {
        mTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the watched field becomes empty; typing a character changes no
                // focus here.
                if (s.length() == 0) {

                    // Checks run first to fourth and each overwrites the last, so with the first
                    // and third entries empty the focus ends on the third field.
                    if (model.getFirstCharacter().length() == 0) {
                        model.setViewWithFocus(R.id.mEditFirst);
                    }

                    if (model.getSecondCharacter().length() == 0) {
                        model.setViewWithFocus(R.id.mEditSecond);
                    }

                    if (model.getThirdCharacter().length() == 0) {
                        model.setViewWithFocus(R.id.mEditThird);
                    }

                    if (model.getFourthCharacter().length() == 0) {
                        model.setViewWithFocus(R.id.mEditFourth);
                    }

                    // With all four filled, focus moves to the confirm button instead of a field.
                    if (model.getFirstCharacter().length() != 0 && model.getSecondCharacter().length() != 0 && model.getThirdCharacter().length() != 0 && model.getFourthCharacter().length() != 0) {
                        model.setViewWithFocus(R.id.mButtonConfirm);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each setter sends its own notification, so bound views update four times.
     */
    public void clearAllDigits() {
        setFirstCharacter("");
        setSecondCharacter("");
        setThirdCharacter("");
        setFourthCharacter("");
    }

    /**
     * passwordInputChecker receives the joined string from authenticate.
     */
    public interface DialogPasswordAdultListener {
        void dismiss();
        void passwordInputChecker(String password);
    }

}
