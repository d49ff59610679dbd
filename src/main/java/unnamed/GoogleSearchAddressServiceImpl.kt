package unnamed

import android.location.Geocoder
import telsanix.all.TelsaNixApplication

class GoogleSearchAddressServiceImpl : InstanceHolderContract {
    var geocoder: Geocoder = Geocoder(
        TelsaNixApplication.app,
        TelsaNixApplication.app.resources.configuration.locale
    )

    override suspend fun searchAddress(latitude: Double, longitude: Double): List<Point> {
        // Without a geocoder backend, no lookup is attempted.
        if (!Geocoder.isPresent()) {
            return emptyList()
        }
        // A null lookup result counts as no addresses.
        val addressList = CommonUtils.withContext(
            DefaultsHolder.secondary,
            FromLocationCoroutine(
                geocoder,
                latitude,
                longitude,
                4,
                null
            )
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
                // A result is dropped when thoroughfare and locality are both empty, or when
                // thoroughfare is null while featureName and locality are set.
                if ((z && z2) || !(it.thoroughfare != null || it.featureName == null || it.locality == null)) {
                    null
                } else Point().apply {
                    // An empty thoroughfare falls back to locality.
                    street = if (z && !z2) it.locality else it.thoroughfare
                    house = it.featureName
                    city = it.locality
                    textpoint = "${it.latitude},${it.longitude}"

                }.takeIf {
                    it.coordinates != null && it.street != it.house
                }
            }.onEach {
                // The queried position overwrites textpoint. The geocoded one only served the
                // coordinates check.
                it.textpoint = "$latitude,$longitude"
            }
    }

}
