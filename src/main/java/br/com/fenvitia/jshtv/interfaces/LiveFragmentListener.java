/*
 * Callback through which a live fragment asks its host to open the fullscreen live player.
 */
package br.com.fenvitia.jshtv.interfaces;

public interface LiveFragmentListener {
    void openFullscreenLivePlayer();
}
