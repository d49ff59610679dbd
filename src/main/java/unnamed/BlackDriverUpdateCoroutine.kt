/*
 * Sends the lock flag for the ride's driver; a ride with no driver id sends nothing.
 */
package unnamed

internal class BlackDriverUpdateCoroutine(
    private val repository: LastRidesRepository,
    private val request: LastRide,
    private val blackDriverFlag: Boolean
) {
    suspend fun run() {
        request.driverId?.let { repository.favoriteDriverApi.updateBortLock(blackDriverFlag, it) }
    }
}
