/*
 * Calls from content fragments to the main activity: return focus to the menu, or toggle
 * fullscreen.
 */
package br.com.fenvitia.jshtv.interfaces;

public interface MainActivityListener {
    void focusBackToMenu();
    void toggleFullscreen();
}
