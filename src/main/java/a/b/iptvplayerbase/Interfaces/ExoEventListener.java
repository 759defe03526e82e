/*
 * Callback contract that reports a new integer playback state to the implementer.
 */
package a.b.iptvplayerbase.Interfaces;

public interface ExoEventListener {
    void mudouState(int playbackState);
}
