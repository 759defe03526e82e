/*
 * Callback contract that hands the implementer a Bitmap through bitmapDoBackgroundMudou.
 */
package a.b.iptvplayerbase.Interfaces;

import android.graphics.Bitmap;

public interface IBackgroundMudouListener {
    void bitmapDoBackgroundMudou(Bitmap bmp);
}
