package unnamed

/**
 * The local ride history as the created orders and the driver flags use it: its DAO, and the
 * rides loaded from it (null while not loaded). The ride-history screen's repository extends it.
 */
interface LastRidesRepository {
    val favoriteDriverApi: FavoriteDriverApi

    val lastRides: List<LastRide>?
        get() = null
}

/** The ride history of the local database. */
class LocalRideHistory(override val favoriteDriverApi: FavoriteDriverApi) : LastRidesRepository

/** The ride-history screen's name for [LastRidesRepository]. */
typealias LastRidesPagingRepository = LastRidesRepository
