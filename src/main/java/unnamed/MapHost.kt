package unnamed

import com.google.android.gms.maps.MapView
import java.lang.ref.WeakReference

/**
 * The screen that shows the map, as the map renderer holds it (TaxiMapRenderer.mapViewRef): its
 * MapView and whether map gestures are on.
 */
interface MapHost {
    fun getMapView(): WeakReference<MapView>

    fun isInteractionEnabled(): Boolean
}
