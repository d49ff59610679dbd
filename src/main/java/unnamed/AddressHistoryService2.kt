/*
 * Loads the address history once through the authorized API, turns each record into a Point and
 * keeps the list in memory, so later calls return it without a request. If the fetch throws,
 * nothing is stored and the next call tries again.
 */
package unnamed

class AddressHistoryService2(private val apiProvider: ServiceLocator) : AddressHistoryService {
    private var addresses: List<Point>? = null
    override suspend fun fetchAddressHistory(): List<Point> {
        val cached = addresses
        if (cached != null) return cached

        val dataList = apiProvider.get(AddressHistoryApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false).fetch()
            .data.map {
                Point().apply {
                    city = it.city ?: ""
                    // Organisations are shown by name, plain addresses by street and house
                    val (street, house) = if (it.org == null && it.orgName == null)
                        (it.street ?: "") to (it.house ?: "")
                    else
                        (it.name ?: "") to ""
                    this.street = street
                    this.house = house
                    // Text coordinates are built only when exactly two values are present, so
                    // [55.7, 37.6] gives "55.7,37.6". A null list or any other size gives an empty
                    // string.
                    textpoint = (
                        it.coordinates?.let { coords ->
                            if (coords.size == 2) "${coords[0]},${coords[1]}" else ""
                        }
                            ?: "")
                    purpose = it.purpose ?: ""
                    // Uses the same test as the street and house split, so a record with org or
                    // orgName set is typed "org" and shows its name.
                    pointType = if (it.org == null && it.orgName == null) "address" else "org"
                }
            }
        addresses = dataList
        return dataList
    }
}
