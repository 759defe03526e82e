/*
 * Single callback that receives whether playback is buffering.
 */
package a.b.iptvplayerbase.exoplayer.interfaces;

public interface IExoPlayerListener {
    void setBuffering(boolean state);
}
