package unnamed

/**
 * The Yandex geocoder: addresses under a point, and the addresses the server looks up through the
 * socket ("takeyadr" messages) for the pickup search.
 */
interface YandexAddressSource : SearchAddressService.Contract {

    /** The addresses a "takeyadr" socket message carries. */
    fun parseAddresses(message: SocketMessage): List<Point>

    /** Asks the server through the socket for the addresses of [query]; [json] is the request. */
    suspend fun requestAddresses(query: String, json: String)
}
