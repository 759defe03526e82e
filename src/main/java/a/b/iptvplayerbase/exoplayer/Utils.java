/*
 * Factory helpers for the player: a data source factory for reading media and a renderers factory
 * whose use of extension decoders depends on a flag.
 */
package a.b.iptvplayerbase.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class Utils {

    /**
     * HTTP(S) requests send userAgent; null leaves ExoPlayer's default. Local and content URIs are
     * read as well.
     */
    public static DataSource.Factory getDataSourceFactory(Context context, String userAgent) {
        // The context lets the factory open local and content URIs as well as network ones.
        return new DefaultDataSourceFactory(context, userAgent);
    }

    /**
     * Extension renderers are used when present, ahead of the platform decoders when
     * preferExtensionRenderer is true.
     */
    public static RenderersFactory buildRenderersFactory(Context context, boolean preferExtensionRenderer) {
        // getApplicationContext keeps the factory from referencing the passed Activity or Service
        // context; in EXTENSION_RENDERER_MODE_ON the platform decoders are still tried first.
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(preferExtensionRenderer
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    }
}
