package br.com.fenvitia.jshtv.interfaces;

/**
 * Asks to switch to another episode's stream URL, together with a tile number.
 */
public interface IChangeEpisodeListener {
    void changeEpisode(String streamUrl, int tile);
}
