/*
 * Nearest-point math on a segment, with latitude and longitude used as flat x and y.
 */
package unnamed

import kotlin.Pair

/** Plane geometry on map coordinates (short distances). */
object RouteGeometry {

    /**
     * The point of the segment [a]-[b] nearest to [point] (each [latitude, longitude]): the foot
     * of the perpendicular, or the nearer end when the foot lies outside the segment.
     */
    @JvmStatic
    fun findIntersection(point: Array<Double>, a: Array<Double>, b: Array<Double>): Array<Double> {
        val dx = b[0] - a[0]
        val dy = b[1] - a[1]
        val length = dx * dx + dy * dy
        if (length == 0.0) return arrayOf(a[0], a[1])
        // t is the projection's fraction along a-b, clamped to the segment: with a=(0,0) and
        // b=(2,0), point (1,1) gives t=0.5 and (1,0), and point (3,1) gives 1.5, clamped to (2,0).
        val t = (((point[0] - a[0]) * dx + (point[1] - a[1]) * dy) / length).coerceIn(0.0, 1.0)
        return arrayOf(a[0] + t * dx, a[1] + t * dy)
    }
}

/** (latitude, longitude) as an array for [RouteGeometry]. */
fun Pair<Double, Double>.toArray(): Array<Double> = arrayOf(first, second)
