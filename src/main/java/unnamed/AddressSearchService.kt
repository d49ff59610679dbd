/*
 * search passes its latitude and longitude straight to searchAddress, so implementations only need
 * to supply searchAddress.
 */
package unnamed

/** The addresses the firm's own server knows under a point. */
interface AddressSearchService {

    suspend fun searchAddress(lat: Double, lon: Double): List<Point>

    suspend fun search(lat: Double, lon: Double): List<Point> = searchAddress(lat, lon)

    companion object
}
