/*
 * Reacts to the pickup search's map switch: a true value calls enableCashChange(0) on the current
 * order view model, and false does nothing.
 */
package unnamed

import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** "On the map" in the pickup's search: the pickup is then chosen with the map's (red) pin. */
class FromAddressMarkHandler(private val activity: AuthorizedActivity) : (Boolean) -> Unit {

    override fun invoke(onMap: Boolean) {
        if (onMap) activity.currentOrderViewModel.enableCashChange(0)
    }
}
