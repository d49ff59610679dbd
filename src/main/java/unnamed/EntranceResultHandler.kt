/*
 * Function object that applies a picked entrance to the current order held by AuthorizedActivity.
 */
package unnamed

import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/**
 * The entrance picked for the pickup goes into the order (its entry field) and becomes the pickup
 * point's entrance, also where the sheet had no point (the pickup's search screen).
 */
class EntranceResultHandler(private val activity: AuthorizedActivity) : (Entrance) -> Unit {

    override fun invoke(entrance: Entrance) {
        // If the order has no points, only the comment below is set.
        activity.currentOrderViewModel.getCurrentOrder().points.firstOrNull()?.entrance = entrance.name.orEmpty()
        // The entrance name also becomes the order's comment, and a null name writes an empty
        // string.
        activity.currentOrderViewModel.setComment(entrance.name.orEmpty())
    }
}
