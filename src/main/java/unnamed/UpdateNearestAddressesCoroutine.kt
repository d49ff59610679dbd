/*
 * Fetches the nearest addresses on the IO dispatcher. If any exception escapes, it clears the
 * address list on the main dispatcher instead.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LocationDependViewModel.updateNearestAddresses(latitude: String, longitude: String) {
    try {
        withContext(Dispatchers.IO) {
            fetchNearestAddresses(latitude, longitude)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            clearAddresses()
        }
    }
}
