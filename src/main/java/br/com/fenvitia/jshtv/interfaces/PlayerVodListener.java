/*
 * Callbacks for a VOD player's subtitles and aspect ratio controls.
 */
package br.com.fenvitia.jshtv.interfaces;

public interface PlayerVodListener {
    void subtitlesClicked();
    void aspectClicked();
}
