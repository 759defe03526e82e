/*
 * Callback contract that hands the implementer two SurfaceViews, one for video and one for
 * subtitles.
 */
package a.b.iptvplayerbase.Interfaces;

import android.view.SurfaceView;

public interface IVlcPlayerListener {
    void informarSurfacesAoVlc(SurfaceView surface, SurfaceView subtitlesSurface);
}
