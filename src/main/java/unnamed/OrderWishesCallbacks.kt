/*
 * Turns dialog results from the order wishes screen into changes of the order being composed,
 * reaching its view model through the fragment.
 */
package unnamed

import kotlin.Pair
import kotlin.Unit
import org.threeten.bp.LocalDateTime

/** The text confirmed in the comment dialog (trimmed, maybe empty) becomes the order's comment for the driver. */
class CommentConfirmCallback(private val fragment: OrderWishesFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val viewModel = OrderWishesFragment.getOrderViewModel(fragment)
        // The current order is copied with the new comment and written back whole, so observers of
        // orderState receive a single update.
        viewModel.orderState.value = viewModel.getCurrentOrder().copy(comment = text)
    }
}

/** The time picked in the pre-order picker becomes the order's pre-order time, and the price is asked again. */
class PotfCallback(private val fragment: OrderWishesFragment) : (LocalDateTime) -> Unit {
    override fun invoke(time: LocalDateTime) = OrderWishesFragment.getOrderViewModel(fragment).setScheduledTime(Pair(time, true))
}
