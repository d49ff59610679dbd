/*
 * Reacts to favorite-address events from LiveData by opening one of two dialogs or leaving the
 * screen. Null events and unknown ids do nothing.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import kotlin.Unit

class NavigationEventObserver<T>(
    private val fragment: FavoriteAddressesFragment,
    private val fragmentActivity: FragmentActivity
) : Observer<FavoriteAddressesEvent> {
    override fun onChanged(event: FavoriteAddressesEvent?) {
        event ?: return
        when (event.eventId) {
            // For id 1, args must hold a (Point) -> Unit callback, which is passed to the
            // enter-address dialog builder. Any other args type fails the cast with
            // ClassCastException.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onPointSelected = event.args as (Point) -> Unit
                val dialog = FavoriteAddressesFragment.buildEnterAddressItem(fragment, onPointSelected)
                val supportFragmentManager = fragmentActivity.supportFragmentManager
                CoroutineUtils.showDialogFragment(dialog, supportFragmentManager, "TypeAddressNewFragment")
            }
            2 -> {
                val dialog = FavoriteAddressFormFragment()
                val supportFragmentManager = fragmentActivity.supportFragmentManager
                CoroutineUtils.showDialogFragment(dialog, supportFragmentManager, "FavoriteAddressFormFragment")
            }

            // Goes through the fragment's activity, so nothing happens while the fragment has no
            // activity.
            3 -> fragment.activity?.onBackPressed()
        }

    }
}
