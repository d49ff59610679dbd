/*
 * getAddressHistory only delegates, so implementations supply fetchAddressHistory alone.
 */
package unnamed

/** The addresses of the user's earlier orders, newest first. */
interface AddressHistoryService {
    suspend fun fetchAddressHistory(): List<Point>

    suspend fun getAddressHistory(): List<Point> = fetchAddressHistory()
}
