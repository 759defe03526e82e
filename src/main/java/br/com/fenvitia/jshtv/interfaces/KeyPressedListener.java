/*
 * Receives key events forwarded by a host; returning true marks the event as handled.
 */
package br.com.fenvitia.jshtv.interfaces;

import android.view.KeyEvent;

public interface KeyPressedListener {
    boolean keyPressed(KeyEvent event);
}
