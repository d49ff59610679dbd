/*
 * Handles clicks on the two point-choice buttons. It posts event 4, carrying the point index and
 * the currently selected address, to the shared view model, and the fragment turns that event into
 * an order point.
 */
package unnamed

import android.view.View
import kotlin.Pair

// kind is the route point index: 0 for the first point, 1 for the second
internal class ChoicePointClickListener(private val kind: Int, private val owner: FavoriteAddressFormFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                FavoriteAddressFormFragment.getViewModel(owner).let { viewModel ->
                    viewModel.selectedAddress.value?.let {
                        // Nothing is posted when no address is selected. Clearing pendingAction
                        // right after setting it means an observer that starts later receives
                        // null, which the fragment ignores, so the event is not replayed.
                        FavoriteAddressesEvent(4, Pair(0, it)).also {
                            viewModel.pendingAction.value = it
                            viewModel.pendingAction.value = null
                        }
                    }
                }
            }
            1 -> {
                FavoriteAddressFormFragment.getViewModel(owner).let { viewModel ->
                    viewModel.selectedAddress.value?.let {
                        FavoriteAddressesEvent(4, Pair(1, it)).also {
                            viewModel.pendingAction.value = it
                            viewModel.pendingAction.value = null
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
