/*
 * Click listeners for a past ride's screen. Each one reaches the fragment's view models at click
 * time and does nothing if the one it needs is absent. Deleting runs a coroutine on the main
 * thread. The coroutine first asks the server, then removes the ride locally, then leaves the
 * screen.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ServiceLocator.AccessLevel

/*
 * The buttons of a past ride's screen (OrderHistoryFragment): help, block or unblock the driver,
 * add to or remove from the favourites, delete the ride from the history. The RideState ones serve
 * the same screen filled from a RideState.
 */

/** Help about the ride: the help screen, writing to the director about its order (as the list's help does). */
class LastRideHelpClickListener(private val fragment: OrderHistoryFragment, private val ride: LastRide) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.secondaryFeaturesViewModel?.onMapCoordinates(1, ride.orderId)
    }
}

class RideStateHelpClickListener(private val fragment: OrderHistoryFragment, private val state: RideState) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.secondaryFeaturesViewModel?.mutableEvents?.value = SettingsEvent.Help(-1, -1)
    }
}

/** Blocks the ride's driver, or unblocks a blocked one (RideListViewModel.acceptRide). */
class LastRideBlockClickListener(private val fragment: OrderHistoryFragment, private val ride: LastRide) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.historyViewModel?.acceptRide("")
    }
}

class RideStateBlockClickListener(private val fragment: OrderHistoryFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.historyViewModel?.acceptRide("")
    }
}

/** Adds the ride's driver to the favourites, or removes him (RideListViewModel.declineRide). */
class LastRideStarClickListener(private val fragment: OrderHistoryFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.historyViewModel?.declineRide()
    }
}

/**
 * Deletes the ride from the history: on the server, then from the local table (which the list
 * reads), then goes back to the list. On a failure the button comes back with the error.
 */
class DeleteOrderClickListener(
    private val fragment: OrderHistoryFragment,
    private val activity: FragmentActivity,
    private val ride: LastRide
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Without a history view model the click is ignored and the button stays enabled.
        val repository = fragment.historyViewModel?.repository ?: return
        // The button is disabled before the request so that repeated taps can't start a second
        // delete.
        view.isEnabled = false
        // Dispatchers.Main runs the coroutine on the main thread, where the view and back-press
        // calls must happen.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val api = repository.serviceLocator.get(LastRidesApi::class.java, AccessLevel.AUTHORIZED, false)
                // A false answer throws IllegalStateException, which the catch below handles like
                // any other failure, so the local row is kept.
                check(api.delete(ride.orderId).data) { "ride ${ride.orderId} is not in the history" }
                // The local row is removed only after the server confirms, so a failure leaves the
                // local history as it was.
                LastRideDeleteCoroutine(repository, ride)()
                activity.onBackPressed()
            } catch (e: Exception) {
                e.printStackTrace()
                OrderHistoryFragment.showDeleteOrderError(fragment)
            }
        }
    }
}
