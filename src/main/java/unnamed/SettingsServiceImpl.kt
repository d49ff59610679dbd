/*
 * Fetches service settings for integer coordinates, caches each result by coordinate pair, and
 * publishes the updated provider to subscribers. load runs the request on an IO coroutine; a cache
 * hit skips the network, and a timer empties the cache. While retrying is on, connection,
 * interruption and unknown-host failures start the whole load again; other failures end it.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlin.Pair

class SettingsServiceImpl(
    val serviceLocator: ServiceLocator,
    val infoProvider: ServiceInfoProvider
) : SettingsService {

    /**
     * Set on every load call, so a retry started from a catch block turns it back on, and retries
     * repeat while those exceptions recur; it goes false on success or any other exception.
     */
    private var isRetrying = false

    /**
     * A BehaviorSubject replays its latest value, so a subscriber arriving after a load still
     * receives the current provider.
     */
    private val infoSubject = BehaviorSubject.create<ServiceInfoProvider>()
    private val scope = CoroutineScope(Dispatchers.IO)

    private var settingsCache = mutableMapOf<Pair<Int, Int>, InitServiceInfoRaw>()

    init {
        // Periodically drops the cached settings
        CoroutineTimer({ settingsCache.clear() }, false, 120.0, Dispatchers.IO).startTimer()
    }

    override fun observeInfo(): Observable<ServiceInfoProvider> = infoSubject

    override fun load(longitude: Int, latitude: Int) {
        isRetrying = true
        val settings = serviceLocator.create(SettingsApi::class.java, ServiceLocator.AccessLevel.NON_AUTHORIZED, false)

        scope.launch {
            try {
                // On a hit the stored value is put back unchanged; on a miss the coordinates go to
                // the API as decimal strings and the response's data is cached under (longitude,
                // latitude).
                val remoteInfo = (settingsCache[longitude to latitude] ?: settings.getSettings("$longitude", "$latitude").data).also {
                    settingsCache[longitude to latitude] = it
                }
                infoProvider.update(remoteInfo)
            } catch (e: Exception) {
                // Network failures trigger another attempt while retrying is still on
                when {
                    isRetrying && (e is ConnectException ||
                        e is InterruptedIOException ||
                        e is UnknownHostException) -> load(longitude, latitude)
                    else -> isRetrying = false
                }
                // Leaves the coroutine so a failed fetch never emits.
                return@launch
            }

            try {
                infoSubject.onNext(infoProvider)
                isRetrying = false
            } catch (e: Exception) {
                when {
                    isRetrying && (e is ConnectException ||
                        e is InterruptedIOException ||
                        e is UnknownHostException) -> load(longitude, latitude)
                    else -> isRetrying = false
                }
            }
        }
    }
}
