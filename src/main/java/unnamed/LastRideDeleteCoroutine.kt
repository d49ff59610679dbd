/*
 * Deletes the given ride through the repository's api when invoked.
 */
package unnamed

class LastRideDeleteCoroutine(
    private val repository: LastRidesPagingRepository,
    private val rideToDelete: LastRide
) {

    suspend operator fun invoke() {
        repository.api.delete(rideToDelete)
    }
}
