package unnamed

import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** The entrance picked for the pickup goes into the order (its entry field). */
class EntranceResultHandler(private val activity: AuthorizedActivity) : (Entrance) -> Unit {

    override fun invoke(entrance: Entrance) {
        activity.currentOrderViewModel.setComment(entrance.name.orEmpty())
    }
}
