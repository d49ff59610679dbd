/*
 * Keeps the latest driver list and an ETA summary in LiveData. Data arrives either as repository
 * pushes to the observer registered at construction or from fetches launched on the IO scope by
 * setLocationFilter. Both paths go through updateDrivers, which posts the list and then the ETA.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Unit

class DriversInteractorImpl(
    private val source: DriversRepository
) : RideDataSource {

    private val drivers = MutableLiveData<List<CarInfo>>()
    private val eta = MutableLiveData<Int>()
    private val scope = CoroutineScope(Dispatchers.IO)

    private val observer: (List<CarInfo>) -> Unit = { data ->
        updateDrivers(data)
    }

    init {
        source.addObserver(observer)
    }

    // -1 when there are no drivers, -2 when none of them reports an ETA, otherwise the smallest ETA
    private fun updateDrivers(data: List<CarInfo>) {
        val eta = if (data.isEmpty())
            -1
        else
            data.fold(-2) { acc, info ->
                val value = info.eta
                if (value != null && (acc == -2 || value < acc))
                    value
                else acc
            }

        // postValue is used because updateDrivers can run on IO dispatcher threads rather than the
        // main thread.
        drivers.postValue(data)
        this.eta.postValue(eta)
    }

    override fun setLocationFilter(latitude: Double, longitude: Double, products: Collection<Int>) {
        scope.launch {
            // If the fetch throws, nothing is posted, and observers keep the previous list and
            // ETA.
            try {
                val data = source.fetchDrivers(latitude, longitude, products)
                updateDrivers(data)
            } catch (e: Exception) {}
        }
    }

    override fun getHistory(): LiveData<List<CarInfo>> {
        return drivers
    }

    /**
     * Exposes the ETA summary computed in updateDrivers.
     */
    override fun getCount(): LiveData<Int> {
        return eta
    }
}
