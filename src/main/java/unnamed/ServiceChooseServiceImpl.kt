/*
 * Loads either all firms or the firms nearest a point from a non-authorized FirmsApi. It trims
 * each firm's title, subtitle and description, then keeps each resulting list in its own cache
 * field. A background loop on the IO dispatcher clears both caches every 120 seconds, so the next
 * fetch after that goes back to the network. fetchAllFirms only forwards to fetchAllFirmsInternal.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ServiceChooseServiceImpl(private val serviceProvider: ServiceLocator) : FirmRemoteSource {

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Null means the list has not been loaded yet or was cleared by the loop. A non-null list is
     * returned as it is, with no request.
     */
    private var allFirmsCache: List<AuthRequest>? = null
    private var nearestFirmsCache: List<AuthRequest>? = null

    init {
        // drop both caches every two minutes
        scope.launch {
            while (true) {
                delay(120000L)
                allFirmsCache = null
                nearestFirmsCache = null
            }
        }
    }

    override suspend fun fetchAllFirms(): List<AuthRequest> {
        return fetchAllFirmsInternal()
    }

    override suspend fun fetchNearestFirms(
        latitude: Double, longitude: Double
    ): List<AuthRequest> {
        // This cache is not keyed by latitude and longitude, so a call with new coordinates gets
        // the earlier list until the loop clears it.
        val cached = nearestFirmsCache
        if (cached != null) {
            return cached
        }

        val api = serviceProvider.getApi(
            FirmsApi::class.java,
            ServiceLocator.AccessLevel.NON_AUTHORIZED,
            false
        )
        val resp = api.getNearestFirms(AppConstants.appKey, latitude, longitude)
        return resp.data.map {
            it.copy(
                title = it.title.trim(),
                subtitle = it.subtitle.trim(),
                description = it.description.trim()
            )
        }.also {
            nearestFirmsCache = it
        }
    }

    suspend fun fetchAllFirmsInternal(): List<AuthRequest> {
        val cached = allFirmsCache
        if (cached != null) {
            cached.size
            return cached
        }

        val api = serviceProvider.getApi(
            FirmsApi::class.java,
            ServiceLocator.AccessLevel.NON_AUTHORIZED,
            false
        )
        val resp = api.getAllFirms(AppConstants.appKey)
        return resp.data.map {
            it.copy(
                title = it.title.trim(),
                subtitle = it.subtitle.trim(),
                description = it.description.trim()
            )
        }.also {
            allFirmsCache = it
        }
    }

}
