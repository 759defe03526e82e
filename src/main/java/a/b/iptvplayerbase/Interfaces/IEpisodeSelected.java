/*
 * Callback contract that passes the integer index of a selected episode.
 */
package a.b.iptvplayerbase.Interfaces;

public interface IEpisodeSelected {
    void episodeSelected(int indice);
}
