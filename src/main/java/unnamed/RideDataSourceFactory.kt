/*
 * Both boundary events lead to load(), which does nothing while a load is running and otherwise
 * starts the pagination coroutine for the repository's current page.
 */
package unnamed

import androidx.paging.PagedList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The ride-history list's boundary callback: when the local table has no rides, or the list has
 * shown its last one, the next server page is loaded into the table (LoadPaginationCoroutine).
 */
class RideDataSourceFactory(private val repository: LastRidesPagingRepository) : PagedList.BoundaryCallback<LastRide>() {

    override fun onZeroItemsLoaded() {
        // An empty table restarts paging from the first server page.
        repository.page = 0
        load()
    }

    override fun onItemAtEndLoaded(itemAtEnd: LastRide) = load()

    private fun load() {
        if (repository.isLoading.value == true) return
        val page = repository.page
        GlobalScope.launch { LoadPaginationCoroutine(repository, page).invoke(this) }
    }
}
