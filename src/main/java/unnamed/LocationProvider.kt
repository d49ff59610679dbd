/*
 * A suspend function, so it must be called from a coroutine.
 */
package unnamed

/** Shares the user's position with the driver of an order (the "show my location" switch of the order card). */
interface LocationProvider {
    suspend fun updateLocation(orderId: Int, lat: Double, lon: Double)
}
