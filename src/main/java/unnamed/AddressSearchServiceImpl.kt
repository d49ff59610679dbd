/*
 * Searches for addresses near a latitude/longitude through an authorized search API and turns each
 * returned record into a Point. Records whose Point has no coordinates are dropped. An HTTP 500
 * response yields an empty list, and other HTTP errors reach the caller.
 */
package unnamed

import retrofit2.HttpException

class AddressSearchServiceImpl(
    private val apiProvider: ServiceLocator,
    serviceInfoProvider: ServiceInfoProvider,
) : AddressSearchService {

    override suspend fun searchAddress(lat: Double, lon: Double): List<Point> {
        try {
            val apiProvider: ServiceLocator = apiProvider
            val access = ServiceLocator.AccessLevel.AUTHORIZED
            val provider = apiProvider.getService(SearchAddressApi::class.java, access, false)
            return provider.search(
                lat = lat.toString(),
                lon = lon.toString(),
            ).data.map { mapToAddress(it) }.filterNotNull()
        } catch (e: HttpException) {
            // Only a 500 is swallowed, and the method then falls through to the empty list.
            if (e.code() != 500)
                throw e
        }
        return emptyList()
    }

    fun mapToAddress(dto: AddressDto): Point? {
        val id = if (CommonUtils.isNotNullOrEmpty(dto.idAll))
            dto.id
        else null
        val point = Point(
            house = dto.address ?: "",
            city = dto.city ?: "",
            street = dto.street ?: "",
            textpoint = "${dto.lat ?: ""}${","}${dto.lon ?: ""}",
            idAll = dto.idAll ?: "",
            idOrg = dto.idOrg ?: ""
        )
        id?.let {
            point.idOrg = id.toInt().toString()
        }
        // A null here is removed by filterNotNull in searchAddress.
        return if (point.coordinates != null)
            point
        else null
    }
}
