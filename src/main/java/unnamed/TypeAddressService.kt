/*
 * Declares suspend calls that search addresses from one line of text or list a street's houses,
 * both returning points; the second names forward to them by default. resolvePointType keeps one
 * of six exact lower-case kinds and maps null or anything else, such as "Street", to the default.
 */
package unnamed

/** The service's own address search (TypeAddressServiceImpl): one-row search and the houses of a street. */
interface TypeAddressService {

    suspend fun oneRowSearch(params: AddressSearchApi.OneRowSearchParams): List<Point>

    suspend fun housesByStreet(params: AddressSearchApi.HousesByStreetParams): List<Point>

    // The names AddressInteractorImpl uses.
    suspend fun searchOneRow(params: AddressSearchApi.OneRowSearchParams): List<Point> = oneRowSearch(params)

    suspend fun searchHousesByStreet(params: AddressSearchApi.HousesByStreetParams): List<Point> = housesByStreet(params)
}

/** The kinds of place the search knows (HistoryAdapter labels them); any other kind becomes [default]. */
fun String?.resolvePointType(default: String): String =
    if (this in listOf("street", "org", "locality", "cross", "address", "place")) this!! else default
