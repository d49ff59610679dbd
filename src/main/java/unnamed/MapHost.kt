/*
 * The host's views are given only through weak references, so holding a MapHost doesn't keep the
 * map or marker views alive after the screen drops them.
 */
package unnamed

import android.view.View
import com.google.android.gms.maps.MapView
import java.lang.ref.WeakReference

/**
 * The screen that shows the map, as the map renderer holds it (TaxiMapRenderer.mapViewRef): its
 * MapView, whether map gestures are on, and the views of the map's info windows.
 */
interface MapHost {
    fun getMapView(): WeakReference<MapView>

    fun isInteractionEnabled(): Boolean

    fun getMarkerViews(): Map<MarkerKind, WeakReference<View>>
}
