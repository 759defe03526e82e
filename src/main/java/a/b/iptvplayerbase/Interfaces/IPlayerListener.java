/*
 * Callback contract that reports an integer playback state through changeState.
 */
package a.b.iptvplayerbase.Interfaces;

public interface IPlayerListener {
    void changeState(int playbackState);
}
