/*
 * Marks or unmarks a ride's driver as a favorite, and sends nothing when the ride has no driver
 * id.
 */
package unnamed

suspend fun LastRidesPagingRepository.updateFavoriteDriverStatus(lastRide: LastRide, favorite: Boolean) {
        val driverId = lastRide.driverId?.toInt()
        if (driverId != null) {
            favoriteDriverApi.updateBortFavorite(favorite, driverId)
        }
    }
