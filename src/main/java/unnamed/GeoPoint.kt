/*
 * A latitude/longitude value, equal when both coordinates match, that can be built from doubles,
 * floats or a Pair.
 */
package unnamed

import kotlin.Pair

/** A point on the map in degrees. */
data class GeoPoint(@JvmField val latitude: Double, @JvmField val longitude: Double) {
    /**
     * Float input is widened, so 0.1f arrives as about 0.10000000149, not 0.1.
     */
    constructor(latitude: Float, longitude: Float) : this(latitude.toDouble(), longitude.toDouble())
}

/** (latitude, longitude) as a GeoPoint. */
fun Pair<Double, Double>.toGeoPoint(): GeoPoint = GeoPoint(first, second)
