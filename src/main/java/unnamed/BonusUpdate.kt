/*
 * Immutable price state. The primary fields are copied into alias fields at construction, and a
 * few flags are derived from them. In the mask constructor, mask 6 (bits 2 and 4) resets error to
 * null and unavailable to false. showFullRoute needs at least two route points, so a single point
 * or a running request leaves it false.
 */
package unnamed

/**
 * The price of the order being composed as the server computed it (order/calc_price), or its
 * state while it is computed or failed: [isInProgress] while the request runs, [error] when it
 * failed; [unavailable] in both cases. [gpsPoints] is the route, [distance] its length in
 * [distanceUnit]s, [duration] in minutes. [isFromStaticBonus] marks a fixed price.
 */
data class BonusUpdate(
    @JvmField val isInProgress: Boolean,
    @JvmField val error: Throwable?,
    @JvmField val unavailable: Boolean,
    @JvmField val originalPrice: Double = 0.0,
    @JvmField val isFromStaticBonus: Boolean = false,
    @JvmField val gpsPoints: List<GeoPoint> = emptyList(),
    @JvmField val distance: Double = 0.0,
    @JvmField val duration: Double = 0.0,
    @JvmField val distanceUnit: DistanceUnit = DistanceUnit.Kilometer
) {

    /**
     * Unit of distance; the mask constructor falls back to Kilometer when the unit is null or bit
     * 256 is set.
     */
    enum class DistanceUnit { Kilometer, Mile }

    /** The defaults form Java callers use: each set bit of [mask] takes that argument's default (bit 0 = isInProgress ... bit 8 = distanceUnit). */
    constructor(isInProgress: Boolean, error: Throwable?, unavailable: Boolean, originalPrice: Double, isFromStaticBonus: Boolean,
                gpsPoints: List<GeoPoint>?, distance: Double, duration: Double, distanceUnit: DistanceUnit?, mask: Int) : this(
            if (mask and 1 != 0) false else isInProgress, if (mask and 2 != 0) null else error, if (mask and 4 != 0) false else unavailable,
            if (mask and 8 != 0) 0.0 else originalPrice, if (mask and 16 != 0) false else isFromStaticBonus,
            if (mask and 32 != 0 || gpsPoints == null) emptyList() else gpsPoints, if (mask and 64 != 0) 0.0 else distance,
            if (mask and 128 != 0) 0.0 else duration, if (mask and 256 != 0 || distanceUnit == null) DistanceUnit.Kilometer else distanceUnit)

    // The names the readers use.
    @JvmField val price = originalPrice
    /**
     * value and price both mirror originalPrice.
     */
    @JvmField val value = originalPrice
    @JvmField val fixed = isFromStaticBonus
    @JvmField val isExact = isFromStaticBonus
    /**
     * loading and isLoading both mirror isInProgress.
     */
    @JvmField val loading = isInProgress
    @JvmField val isLoading = isInProgress
    @JvmField val isEmpty = isInProgress
    /**
     * When isHidden is set, priceVariants is empty.
     */
    @JvmField val isHidden = unavailable
    /**
     * routes is the same list object as gpsPoints, not a copy.
     */
    @JvmField val routes = gpsPoints
    /**
     * The length is in routeType units, e.g. 3.2 with Mile means 3.2 miles.
     */
    @JvmField val routeLength = distance
    @JvmField val routeType = distanceUnit

    /** A new computation started or it failed: the old route is no longer valid. */
    @JvmField val shouldClear = unavailable

    /** A route came back with the price: the screen shows it whole. */
    @JvmField val showFullRoute = !isInProgress && error == null && !unavailable && gpsPoints.size >= 2

    /** The prices offered for the order (one while the server gives one price; none while unavailable). */
    @JvmField val priceVariants: List<Double> = if (unavailable) emptyList() else listOf(originalPrice)
}
