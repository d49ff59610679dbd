/*
 * Data access for locally stored last rides: bulk insert, paged reading, deletion, and updates of
 * the lock, favourite and star flags.
 */
package unnamed

import androidx.paging.DataSource

/**
 * The DAO of table last_rides (TelsaNixDatabase.getDao()); RideDao implements it.
 */
interface FavoriteDriverApi {
    fun insertAll(rides: List<LastRide>)

    suspend fun delete(lastRide: LastRide)

    /**
     * A paging source factory keyed by Int positions.
     */
    fun getRides(): DataSource.Factory<Int, LastRide>

    suspend fun deleteAll()

    /**
     * Selects rows by driverId, unlike updateOrderStar, which selects by orderId.
     */
    suspend fun updateBortLock(isLock: Boolean, driverId: Int)

    suspend fun updateBortFavorite(isFavorite: Boolean, driverId: Int)

    suspend fun updateOrderStar(star: Int, orderId: Int)
}
