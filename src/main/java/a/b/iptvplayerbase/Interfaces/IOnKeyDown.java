/*
 * Callback contract that forwards a key code and its KeyEvent and gets a boolean answer back.
 */
package a.b.iptvplayerbase.Interfaces;

import android.view.KeyEvent;

public interface IOnKeyDown {
    boolean onKeyDown(int keyCode, KeyEvent keyEvent);
}
