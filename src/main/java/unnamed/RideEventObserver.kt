/*
 * Turns navigation events from the last-rides screen into actions: dialing a phone number,
 * updating the secondary-features view model, going back, or showing the rating dialog. The body
 * is cast according to the type, so a body of the wrong type throws ClassCastException, and
 * unknown types are ignored.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import telsanix.liner.R

class RideEventObserver(
    private val fragment: LastRidesFragment,
    private val fragmentActivity: FragmentActivity,
) : Observer<NavigationEvent> {

    override fun onChanged(event: NavigationEvent) {
        when (event.type) {
            0 -> {
                val phone = event.body as String
                // An empty number opens no dialer.
                if (phone.isNotEmpty()) fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone}")))
            }
            1 -> {
                fragment.secondaryFeaturesViewModel.mutableEvents.value = SettingsEvent.SelectedLastRide
            }
            2 -> {
                val orderId = event.body as Int
                fragment.secondaryFeaturesViewModel.onMapCoordinates(1, orderId)
            }
            3 -> {
                fragmentActivity.onBackPressed()
            }
            4 -> {
                val order = event.body as OrderDetails
                // The rating dialog is created from the order and shown with the general view
                // container id under the tag "RateMyRide".
                RateMyRideDialog.create(order)
                    .showDialogFragment(fragmentActivity.supportFragmentManager,
                        R.id.general_view_fragment_container, "RateMyRide"
                    )
            }
        }
    }
}
