/*
 * Map tile provider that builds each tile's URL by formatting BuildConfig.OSM_TILES_URL with zoom,
 * x and y in that order. Locale.US keeps the digits ASCII.
 */
package unnamed;

import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import telsanix.liner.BuildConfig;

public final class OsmTileSource extends UrlTileProvider {

    public OsmTileSource(int minZoom, int maxZoom) {
        super(minZoom, maxZoom);
    }


    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        try {
            String format = String.format(Locale.US,
                    BuildConfig.OSM_TILES_URL, zoom, x, y);
            return new URL(format);
        } catch (MalformedURLException e) {
            // The MalformedURLException is rethrown unchanged even though getTileUrl declares no
            // checked exceptions.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
