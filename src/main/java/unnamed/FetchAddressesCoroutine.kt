/*
 * Fetches addresses near string coordinates, parsed with parseOrDefault, and stores them through
 * saveAddresses on the main dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LocationDependViewModel.fetchNearestAddresses(latitude: String, longitude: String) {
    val address = searchAddressService
        .getNearestAddresses(Double.parseOrDefault(latitude), Double.parseOrDefault(longitude))
        .toMutableList()
    withContext(Dispatchers.Main) {
        saveAddresses(address)
    }
}
