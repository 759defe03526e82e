package br.com.fenvitia.jshtv.interfaces;

/**
 * Reports a click in an episode or season number list: the list's type and the clicked position.
 */
public interface IChangeEpisodeListener {
    void changeEpisode(String type, int position);
}
