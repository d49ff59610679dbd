/*
 * Finds addresses near a coordinate by asking a primary search service first and then the
 * configured fallback sources in turn, returning the first non-empty result. The fallback order is
 * built once, at construction, from the configuration.
 */
package unnamed

class SearchAddressServiceImpl(
        private val addressSearchService: AddressSearchService,
        private val yandexSource: YandexAddressSource,
        private val googleSource: GoogleAddressSource,
        private val osmSource: OsmAddressSource,
        private val configuration: ServiceInfoProvider
) : SearchAddressService {
    private val sources = mutableListOf<SearchAddressService.Contract>()

    init {
        val addressSources: MutableList<AddressSourceConfig> = configuration.getAddressSources().toMutableList()

        if (addressSources.size > 1)
            addressSources.sortWith(SourceOrderComparator)

        // Sources with priority -1 are left out and unknown names are ignored; after the sort, a
        // source with a lower priority is asked earlier.
        addressSources
                .filterNot { it.priority == -1 }
                .forEach { source ->
                    when (source.name) {
                        "Yandex" -> sources.add(yandexSource)
                        "Google" -> sources.add(googleSource)
                        "OSM" -> sources.add(osmSource)
                    }
                }
    }

    override suspend fun searchAddress(latitude: Double, longitude: Double): List<Point> {
        var result = addressSearchService.search(latitude, longitude)
        if (result.isNotEmpty())
            return result

        for (s in sources) {
            result = s.search(latitude, longitude)
            if (result.isNotEmpty())
                return result
        }

        // When every source comes back empty, debug builds return one point whose text is the raw
        // coordinates and whose street is the trimmed form; other builds return an empty list.
        return if (configuration.isDebug()) {
            // coordinates with trailing zeros cut off
            val s1 = String.format("%.6f", latitude).let { s ->

                var c = ""
                // Scanning from the end keeps everything up to the last non-zero character, so
                // "55.750000" becomes "55.75" and "10.000000" becomes "10.".
                for (i in s.length - 1 downTo 0) {
                    if (s[i] != '0') {
                        c = s.substring(0, i + 1)
                        break
                    }
                }

                c
            }

            val s2 = String.format("%.6f", longitude).let { s ->

                var c = ""
                for (i in s.length - 1 downTo 0) {
                    if (s[i] != '0') {
                        c = s.substring(0, i + 1)
                        break
                    }
                }

                c
            }

            val yp = Point()
            yp.textpoint = "$latitude,$longitude"
            yp.street = "$s1,$s2"

            listOf(yp)
        } else emptyList()
    }
}
