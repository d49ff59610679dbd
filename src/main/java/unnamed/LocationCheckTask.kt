/*
 * A Runnable that posts the model's current coordinates and then starts an address search.
 */
package unnamed

/**
 * Runs once the location permission is granted: the pickup pin goes to the device's position and
 * its address is searched.
 */
class LocationCheckTask(private val viewModel: LocationDependViewModel) : Runnable {

    override fun run() {
        // Setting value on LiveData must happen on the main thread, so this runnable has to run
        // there.
        viewModel.coordsLiveData.value = kotlin.Pair(viewModel.currentCoords, true)
        viewModel.startSearchAddressByCoords(-40, 0)
    }
}
