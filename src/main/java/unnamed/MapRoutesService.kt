/*
 * Exposes the map's routes as LiveData: the priced route of the order being composed and the route
 * of a created order. The three defaults near the end only forward other names to clear,
 * showCalcPriceRoute and loadRoute, so an implementation supplies just the abstract members.
 */
package unnamed

import androidx.lifecycle.LiveData

/**
 * The routes shown on the map: the route of the order being composed (from its price, see
 * [showCalcPriceRoute]) and the route of a created order (from the server, see [loadRoute]).
 */
interface MapRoutesService {

    /** The route of the order being composed with its bounds; null once cleared. */
    fun getPriceRoute(): LiveData<PriceRoute>

    /** Loads the route of the created order [regionId] through the order's [pointList]. */
    fun loadRoute(regionId: Int, pointList: List<Point>)

    fun clear()

    /** Shows [rawRoute], the route of the order being composed through [pointsList]. */
    fun showCalcPriceRoute(rawRoute: List<GeoPoint>, pointsList: List<Point>)

    /** The route of the created order. */
    fun getRoutes(): LiveData<List<GeoPoint>>

    // The names the callers use.
    fun clearRoutes() = clear()

    fun updateRoutes(route: List<GeoPoint>, points: List<Point>) = showCalcPriceRoute(route, points)

    /**
     * orderId goes on unchanged as loadRoute's regionId.
     */
    fun drawRoute(orderId: Int, points: List<Point>) = loadRoute(orderId, points)

    companion object
}
