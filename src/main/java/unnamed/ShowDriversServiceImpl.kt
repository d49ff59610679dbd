/*
 * Fetches the locations of the given drivers near a point from an authorized DriversApi service.
 * It keeps the last requested ids and the registered observers.
 */
package unnamed

import java.util.ArrayList
import kotlin.Unit

internal class ShowDriversServiceImpl(
    private val client: ServiceLocator,
    serviceInfoProvider: ServiceInfoProvider
) : DriversRepository {

    private val listeners: MutableList<Function1<List<CarInfo>, Unit>> = mutableListOf()
    override fun addObserver(listener: Function1<List<CarInfo>, Unit>) {
        listeners.add(listener)
    }


    var driverIds: List<Int> = emptyList()


    override suspend fun fetchDrivers(
        latitude: Double,
        longitude: Double,
        ids: Collection<Int>
    ): List<CarInfo> {
        driverIds = ArrayList(ids)
        // Coordinates go as Double text and the ids as the list's text, e.g. ids 3 and 7 become
        // "[3, 7]". The response's data is returned.
        return client.getService(
            DriversApi::class.java,
            ServiceLocator.AccessLevel.AUTHORIZED,
            false
        ).getDriversLocations(
            latitude.toString(),
            longitude.toString(),
            """$driverIds"""
        ).data

    }


}
