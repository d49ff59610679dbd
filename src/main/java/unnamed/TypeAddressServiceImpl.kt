/*
 * Turns address search responses from AddressApi into Point objects for two lookups: a free-text
 * one-row search and the list of houses on a street. Each method fetches an authorized AddressApi
 * from the service locator on every call, then filters out incomplete entries before mapping.
 */
package unnamed

class TypeAddressServiceImpl(private val serviceLocator: ServiceLocator) : TypeAddressService {

    override suspend fun oneRowSearch(params: AddressSearchApi.OneRowSearchParams): List<Point> {
        val addressApi = serviceLocator.getService(
            AddressApi::class.java,
            ServiceLocator.AccessLevel.AUTHORIZED,
            false
        )

        val response = addressApi.oneRowSearch(
            searchString = params.text,
            cityName = params.city,
            coordX = params.coords.first,
            coordY = params.coords.second
        )

        val data = response.data
        data.forEach { address -> address.toString() }
        // Entries without a street are dropped. The house number is trimmed, and the coordinates
        // are joined as "x,y"; for example, 37.61 and 55.75 give "37.61,55.75".
        return data.filterNot { it.street.isNullOrEmpty() }.map { rawAddress ->
            Point().apply {
                city = rawAddress.city.orEmpty()
                street = rawAddress.street.orEmpty()
                house = rawAddress.house.orEmpty().trim()
                textpoint = "${rawAddress.coordX},${rawAddress.coordY}"
                pointType = rawAddress.resType.resolvePointType("address")
                // Only organisation results get idOrg, and other result types leave it unset.
                if (rawAddress.resType == "org") {
                    rawAddress.id?.let { idOrg = it.toInt().toString() }
                }
            }
        }
    }

    override suspend fun housesByStreet(params: AddressSearchApi.HousesByStreetParams): List<Point> {
        val addressApi = serviceLocator.getService(
            AddressApi::class.java,
            ServiceLocator.AccessLevel.AUTHORIZED,
            false
        )

        val response = addressApi.housesByStreet(
            cityName = params.city,
            streetName = params.street
        )

        val data = response.data
        // The filter ensures house and both coordinates are non-null, which is what lets the !!
        // below hold.
        return data.filter {
            it.house != null && it.coordX != null && it.coordY != null
        }.map { rawAddress ->
            Point().apply {
                // City and street come from the request parameters, not from the response.
                city = params.city
                street = params.street
                house = rawAddress.house!!.trim()
                textpoint = "${rawAddress.coordX},${rawAddress.coordY}"
                pointType = "address"
            }
        }
    }
}
