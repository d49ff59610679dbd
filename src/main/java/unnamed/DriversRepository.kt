package unnamed

import kotlin.Unit

/** The cars near a point, from the server. */
interface DriversRepository {

    /** [observer] gets every list of cars pushed to the repository. */
    fun addObserver(observer: (List<CarInfo>) -> Unit)

    /** The free cars near the point that offer all [products] (order options and car class). */
    suspend fun fetchDrivers(latitude: Double, longitude: Double, products: Collection<Int>): List<CarInfo>
}
