package unnamed

/**
 * The Yandex geocoder: addresses under a point, the best place for a typed address, and the
 * addresses of a "takeyadr" socket message.
 */
interface YandexAddressSource : SearchAddressService.Contract {

    /** The geocoder's whole answer for an address or "lon,lat"; null without an API key or on failure. */
    suspend fun searchAddress(address: String): YandexResult?

    /** The best place the geocoder finds for [query], or null. */
    suspend fun search(query: String): Point?

    /** The place of the address a "takeyadr" socket message asks for (its data: {"id", "str"}), as the geocoder finds it. */
    suspend fun parseAddresses(message: SocketMessage): List<Point>

    /** The addresses at a point given as text (a route point's "lat", "lon"). */
    suspend fun requestAddresses(latitude: String, longitude: String): List<Point> =
        searchAddress(latitude.toDouble(), longitude.toDouble())
}
