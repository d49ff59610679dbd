/*
 * Fetches a region's route from RoutesApi on an IO coroutine, corrects its end points against the
 * order points with adjustEdgePoints, and publishes it through the routes LiveData.
 * unavailableRoutes records regions that yielded fewer than two points or an errorCode of -5.
 * After that, loadRoute posts an empty list for them without a request. showCalcPriceRoute runs
 * the same end-point correction on a given route and posts a PriceRoute that pairs it with four
 * boundary points.
 */
package unnamed

import android.util.SparseArray
import androidx.collection.ArraySet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * @see unnamed.MapRoutesService
 */
class MapRoutesServiceImpl(
        private val serviceLocator: ServiceLocator
) : MapRoutesService {
    private val routesCache = SparseArray<List<GeoPoint>>()
    private val unavailableRoutes = ArraySet<Int>(2)
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private val routes = MutableLiveData<List<GeoPoint>>()
    private val priceRoute = MutableLiveData<PriceRoute>()

    override fun getPriceRoute(): LiveData<PriceRoute> = priceRoute

    override fun loadRoute(regionId: Int,
                           pointList: List<Point>) {
        if (unavailableRoutes.contains(regionId)) {
            routes.postValue(emptyList())
            return
        }
        coroutineScope.launch {
            try {
                val geoPoints = routesCache[regionId] ?: run {
                    val coordinatesResponse = serviceLocator.get(RoutesApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false)
                            .getRoute(regionId)
                    val routeList = coordinatesResponse.coordinates.map { GeoPoint(it[0].toDouble(), it[1].toDouble()) }
                    adjustEdgePoints(routeList, pointList)
                }
                when {
                    // With two raw points and fewer than two order points, both ends are dropped
                    // and the list is empty, so the region is marked unavailable. A usable list is
                    // posted only when it differs from the current value.
                    geoPoints.size < 2 -> {
                        unavailableRoutes.add(regionId)
                        routes.postValue(emptyList())
                    }
                    routes.value != geoPoints -> routes.postValue(geoPoints)
                }
            } catch (e: Exception) {
                // Only an HTTP error whose body parses to errorCode -5 marks the region
                // unavailable; any other failure posts nothing, so the next call tries again.
                var errorResponse: ErrorResponse? = null
                // Any failure while reading or parsing the error body is printed and leaves
                // errorResponse null.
                try {
                    if (e is HttpException) {
                        val errorJson = e.response()?.errorBody()?.string() ?: ""
                        val gson = Gson()
                        errorResponse = gson.fromJson(errorJson, ErrorResponse::class.java)
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                if (errorResponse?.errorCode == -5) {
                    unavailableRoutes.add(regionId)
                }
            }
        }
    }

    /**
     * Observers of both LiveData receive empty values: a null PriceRoute and an empty route.
     */
    override fun clear() {
        priceRoute.postValue(null)
        routes.postValue(emptyList())
    }

    override fun showCalcPriceRoute(rawRoute: List<GeoPoint>,
                                    pointsList: List<Point>) {
        coroutineScope.launch {
            val coordinateList = adjustEdgePoints(rawRoute, pointsList)
            // Under four adjusted points there is no region, and exactly four give the first and
            // last points twice each. More than four give, in order, the points with the largest
            // longitude, smallest latitude, smallest longitude and largest latitude.
            val region = when {
                coordinateList.size < 4 -> null
                coordinateList.isEmpty() || coordinateList.size > 4 -> {
                    // Extreme route points by latitude and longitude
                    var northPoint = coordinateList[coordinateList.lastIndex]
                    var southPoint = coordinateList[0]
                    var eastPoint = coordinateList[0]
                    var westPoint = coordinateList[coordinateList.lastIndex]
                    for (point in coordinateList) {
                        if (point.latitude < southPoint.latitude) southPoint = point
                        if (point.latitude > northPoint.latitude) northPoint = point
                        if (point.longitude < westPoint.longitude) westPoint = point
                        if (point.longitude > eastPoint.longitude) eastPoint = point
                    }
                    listOf(eastPoint, southPoint, westPoint, northPoint)
                }
                else -> listOf(coordinateList[0], coordinateList[coordinateList.lastIndex], coordinateList[0], coordinateList[coordinateList.lastIndex])
            }
            priceRoute.postValue(PriceRoute(coordinateList, region))
        }
    }

    override fun getRoutes(): LiveData<List<GeoPoint>> = routes

    // The first and last route points are recalculated from the first and last order points;
    // they are left out when that is not possible.
    private fun adjustEdgePoints(rawGeoPoints: List<GeoPoint>,
                                 pointList: List<Point>): List<GeoPoint> {
        val correctedGeoPoints = ArrayList<GeoPoint>()
        // With at least two route points and two order points, index 0 becomes
        // RouteGeometry.findIntersection of the first order point and the first two route points,
        // and the last index uses the last order point and the last two route points. A null order
        // coordinate or too few order points drops that end, and a one-point route is copied
        // unchanged.
        rawGeoPoints.indices.forEach { index ->
            when {
                index == 0 && rawGeoPoints.size >= 2 -> if (pointList.size >= 2) {
                    pointList[0].coordinates?.toArray()?.let { pointCoordinates ->
                        val intersectedPoint = RouteGeometry.findIntersection(pointCoordinates, arrayOf(rawGeoPoints[index].latitude,
                                rawGeoPoints[index].longitude), arrayOf(rawGeoPoints[index + 1].latitude,
                                rawGeoPoints[index + 1].longitude))
                        correctedGeoPoints.add(GeoPoint(intersectedPoint[0], intersectedPoint[1]))
                    }
                }
                index == rawGeoPoints.lastIndex && rawGeoPoints.size >= 2 -> if (pointList.size >= 2) {
                    pointList[pointList.lastIndex].coordinates?.toArray()?.let { pointCoordinates ->
                        val intersectedPoint = RouteGeometry.findIntersection(pointCoordinates, arrayOf(rawGeoPoints[index].latitude,
                                rawGeoPoints[index].longitude), arrayOf(rawGeoPoints[index - 1].latitude,
                                rawGeoPoints[index - 1].longitude))
                        correctedGeoPoints.add(GeoPoint(intersectedPoint[0], intersectedPoint[1]))
                    }
                }
                else -> correctedGeoPoints.add(rawGeoPoints[index])
            }
        }
        return correctedGeoPoints
    }

    companion object
}
