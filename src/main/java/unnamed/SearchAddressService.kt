/*
 * Every name the callers use falls through to searchAddress, so an implementation overrides one
 * method and the service and each geocoder contract answer the same way.
 */
package unnamed

/**
 * The address under a point (reverse geocoding): the firm's server first, then the configured
 * geocoders in turn (see SearchAddressServiceImpl).
 */
interface SearchAddressService {

    /** The addresses at the point, nearest first; empty when none is known. */
    suspend fun searchAddress(latitude: Double, longitude: Double): List<Point>

    // The names the callers use.
    suspend fun searchByCoords(latitude: Double, longitude: Double): List<Point> = searchAddress(latitude, longitude)

    /**
     * Another name for the same call.
     */
    suspend fun searchByCoordinates(latitude: Double, longitude: Double): List<Point> = searchAddress(latitude, longitude)

    suspend fun getNearestAddresses(latitude: Double, longitude: Double): List<Point> = searchAddress(latitude, longitude)

    /** One geocoder of the service. */
    interface Contract {
        suspend fun searchAddress(latitude: Double, longitude: Double): List<Point>

        // A geocoder needs only searchAddress; search delegates to it.
        suspend fun search(latitude: Double, longitude: Double): List<Point> = searchAddress(latitude, longitude)
    }

    /** A geocoder of the service (Android's Geocoder). */
    interface AddressSource : Contract

    companion object
}
