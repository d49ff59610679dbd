/*
 * Plain holders of a past ride's display texts; each address converts into a route point for the
 * route code.
 */
package unnamed

/** A past ride as its screen shows it when the rating screen's model fills it: texts ready to show. */
class RideState(
    @JvmField val blocked: Boolean,
    @JvmField val starred: Boolean,
    @JvmField val price: String,
    @JvmField val driverName: String,
    @JvmField val carInfo: String,
    @JvmField val addresses: List<RideAddress>
)

/** A point of such a ride. */
class RideAddress(@JvmField val street: String?, @JvmField val house: String?, @JvmField val coordinates: String?) {
    /**
     * Only street, house and coordinates carry over; id, city, entrance, name and purpose stay
     * null.
     */
    fun toRoutePoint() = RoutePoint(null, street, house, coordinates, null, null, null, null)
}
