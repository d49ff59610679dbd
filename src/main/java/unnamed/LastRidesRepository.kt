/*
 * Defines the repository contract, which gives the favorite-driver DAO and an optional list of
 * rides, plus a paging implementation of it. LastRidesPagingRepository starts with the data source
 * factory from the DAO's getRides, and holds LiveData for the loading, empty and error states.
 * Each call to rides.add moves the page counter on and writes the rides to the table on the disk
 * IO executor, and the table-backed paged list reads from there.
 */
package unnamed

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.DataSource
import androidx.paging.PagedList

/**
 * The local ride history as the created orders and the driver flags use it: its DAO, and the
 * rides loaded from it (null while not loaded). The ride-history screen's repository extends it.
 */
interface LastRidesRepository {
    val favoriteDriverApi: FavoriteDriverApi

    /**
     * Defaults to null, so an implementation that doesn't override it, such as LocalRideHistory,
     * reports no loaded rides.
     */
    val lastRides: List<LastRide>?
        get() = null
}

/** The ride history of the local database. */
class LocalRideHistory(override val favoriteDriverApi: FavoriteDriverApi) : LastRidesRepository

/**
 * The ride-history screen's repository: the server's pages of past rides (LastRidesApi) go into the
 * local table, which the screen's paged list reads ([api] is that table's DAO). The page counter
 * says which server page comes next.
 */
class LastRidesPagingRepository(
    @JvmField val api: FavoriteDriverApi,
    @JvmField val serviceLocator: ServiceLocator,
    @JvmField val resManager: ResourcesManager
) : LastRidesRepository {
    /**
     * The same object as the constructor's api, exposed under the interface's name.
     */
    override val favoriteDriverApi: FavoriteDriverApi get() = api

    @JvmField val isLoading = MutableLiveData<Boolean>()
    @JvmField val isEmpty = MutableLiveData<Boolean>()
    @JvmField val error = MutableLiveData<String>()
    /**
     * The same object as error, typed as read-only LiveData for observers.
     */
    @JvmField val errorMessage: LiveData<String> = error
    /**
     * Filled with the DAO's factory at construction, so a paged list can be built before any
     * server page arrives.
     */
    @JvmField val dataSourceFactoryLiveData = MutableLiveData<DataSource.Factory<Int, LastRide>>(api.getRides())
    @JvmField var pagedLiveData: LiveData<PagedList<LastRide>>? = null
    @JvmField var currentPagedList: PagedList<LastRide>? = null
    /**
     * Keeps currentPagedList set to the latest list emitted by whatever LiveData this observer is
     * attached to.
     */
    @JvmField val pagedListObserver = Observer<PagedList<LastRide>> { currentPagedList = it }

    /** The next server page to ask for. */
    @JvmField var page = 0

    /** Each loaded page: its rides go into the local table (off the main thread), the next page is asked for next time. */
    @JvmField val rides = Pages()

    inner class Pages {
        fun add(rides: List<LastRide>) {
            // The counter rises at once on the calling thread, not after the write finishes;
            // starting from 0, one add makes the next request ask for page 1.
            page++
            ArchTaskExecutor.getInstance().executeOnDiskIO { api.insertAll(rides) }
        }
    }
}
