/*
 * Forwards the update dialog's dismiss and update actions to a listener set through setListener;
 * each does nothing until a listener is set.
 */
package br.com.fenvitia.jshtv.models.dialog;

import androidx.databinding.BaseObservable;

public class DialogUpdateModel extends BaseObservable {

    private DialogUpdateListener mListener;

    public void setListener(DialogUpdateListener mListener) {
        this.mListener = mListener;
    }

    public void dismiss() {
        if (mListener != null) {
            mListener.dismiss();
        }
    }

    public void doUpdate() {
        if (mListener != null) {
            mListener.doUpdate();
        }
    }

    public interface DialogUpdateListener {
        void dismiss();
        void doUpdate();
    }

}
