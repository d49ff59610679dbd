/*
 * Reads and writes the user's favorite addresses through an authorized API obtained from the
 * service locator. Fetched records become FavoriteAddress values: the type string is mapped to
 * AddressType, and home or work gets a localized title when it has no name of its own. insert,
 * update and delete send the fields back, with toKey reversing the type mapping and
 * actualAddressCity filling in an empty city.
 */
package unnamed

import kotlin.Pair
import unnamed.FavoriteAddress.AddressType
import telsanix.liner.R

class FavoriteAddressesServiceImpl(
        private val serviceLocator: ServiceLocator,
        private val resources: ResourcesManager,
        private val preferences: ServiceInfoProvider
) : FavoriteAddressesService {

    override suspend fun fetchFavoriteAddresses(): List<FavoriteAddress> {
        val response = api.fetchAll()
        return response.data.map {
            // Any type other than the two known keys, null included, becomes OTHER.
            val addressType = when (it.type) {
                "home" -> AddressType.HOME
                "work" -> AddressType.WORK
                else -> AddressType.OTHER
            }
            val title = when (addressType) {
                // A name that is empty or only repeats the type key is replaced by the localized
                // label; e.g. type "home" with name "home" shows the home string, while name "Gym"
                // is kept.
                AddressType.HOME -> if (it.name.isNullOrEmpty() || it.name == it.type) resources.getString(R.string.home) else it.name.orEmpty()
                AddressType.WORK -> if (it.name.isNullOrEmpty() || it.name == it.type) resources.getString(R.string.job) else it.name.orEmpty()
                AddressType.OTHER -> it.name.orEmpty()
            }
            FavoriteAddress(
                id = it.id,
                type = addressType,
                title = title,
                street = it.street.orEmpty(),
                house = it.house.orEmpty(),
                entrance = it.details["address"],
                address = it.address.orEmpty(),
                coords = Pair(String.toDoubleOrDefault(it.lat.orEmpty()), String.toDoubleOrDefault(it.lon.orEmpty())),
                comment = it.comment.orEmpty(),
                city = it.city.orEmpty()
            )
        }
    }

    override suspend fun insertFavoriteAddress(address: FavoriteAddress): FavoriteAddress {
        val response = api.insert(address.title, address.actualAddressCity(), address.street, address.address, address.house, address.coords.first, address.coords.second, address.comment, address.type.toKey(), address.entrance)
        // The response data becomes the id of a copy, and the argument itself is left as it was.
        return address.copy(id = response.data)
    }

    override suspend fun deleteFavoriteAddress(address: FavoriteAddress): Boolean {
        // An address that was never saved has no id, so nothing is sent and false is returned.
        val id = address.id ?: return false
        val response = api.delete(id)
        return response.data
    }

    override suspend fun updateFavoriteAddress(address: FavoriteAddress): Boolean {
        val id = address.id ?: return false
        val response = api.update(address.title, address.actualAddressCity(), address.street, address.address, address.house, address.coords.first, address.coords.second, address.comment, address.type.toKey(), address.entrance, id)
        return response.data
    }

    /**
     * Because this is a getter, the locator is asked for the API on every call rather than once.
     */
    private val api get() = serviceLocator.get(FavoriteAddressesApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false)

    private fun AddressType.toKey() = when (this) {
        AddressType.HOME -> "home"
        AddressType.WORK -> "work"
        // OTHER sends no key, which mirrors the parsing above where unknown types become OTHER.
        AddressType.OTHER -> null
    }

    /**
     * An empty city falls back to the default city from preferences for both insert and update.
     */
    fun FavoriteAddress.actualAddressCity() = city.ifEmpty { preferences.getDefaultCity() }
}
