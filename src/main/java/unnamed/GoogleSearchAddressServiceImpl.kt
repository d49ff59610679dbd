/*
 * Looks up nearby street addresses for a latitude/longitude with Android's Geocoder and turns them
 * into Point objects. searchAddress runs the lookup through FromLocationCoroutine on
 * DefaultsHolder.DEFAULT, filters out results without a usable street or coordinates, and search
 * just forwards to it.
 */
package unnamed

import android.location.Geocoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import telsanix.all.TelsaNixApplication

class GoogleSearchAddressServiceImpl : InstanceHolderContract {
    var geocoder: Geocoder = Geocoder(
        TelsaNixApplication.getInstance(),
        TelsaNixApplication.getInstance().resources.configuration.locale
    )

    override suspend fun searchAddress(latitude: Double, longitude: Double): List<Point> {
        // With no geocoder backend on the device, no query is made.
        if (!Geocoder.isPresent()) {
            return emptyList()
        }
        // A null lookup result becomes an empty list.
        val addressList = withContext(
            DefaultsHolder.DEFAULT,
            FromLocationCoroutine(
                geocoder,
                latitude,
                longitude,
                4,
                null
            ) as suspend CoroutineScope.() -> List<android.location.Address>?
        ) ?: emptyList()

        return addressList
            .mapNotNull {
                // skip results without a separate street name or without coordinates
                if (it.thoroughfare == it.featureName || !it.hasLatitude() || it.thoroughfare == "Unnamed Road" || !it.hasLongitude()) {
                    return@mapNotNull null
                }
                val thoroughfare = it.thoroughfare
                val z = thoroughfare == null || thoroughfare.isEmpty()
                val locality = it.locality
                val z2 = locality == null || locality.isEmpty()
                // Also dropped when street and locality are both empty, or when thoroughfare is
                // null while featureName and locality are set.
                if ((z && z2) || !(it.thoroughfare != null || it.featureName == null || it.locality == null)) {
                    null
                } else Point().apply {
                    // An empty thoroughfare with a known locality uses the locality as the street.
                    street = if (z && !z2) it.locality else it.thoroughfare
                    house = it.featureName
                    city = it.locality
                    textpoint = "${it.latitude},${it.longitude}"

                }.takeIf {
                    it.coordinates != null && it.street != it.house
                }
            }.onEach {
                // Kept points then carry the queried coordinates rather than the address's own,
                // e.g. a query at 1.5,2.5 sets textpoint "1.5,2.5".
                it.textpoint = "$latitude,$longitude"
            }
    }

    // Written out: InstanceHolderContract is a Java interface, so Kotlin's default body of
    // SearchAddressService.Contract.search cannot be reached through it.
    override suspend fun search(latitude: Double, longitude: Double): List<Point> = searchAddress(latitude, longitude)
}
