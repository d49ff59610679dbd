/*
 * A Boolean callback from the destination search that reaches the current order's view model.
 */
package unnamed

import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** "On the map" in the destination's search: the destination is then chosen with the map's (blue) pin. */
class RouteMarkHandler(private val activity: AuthorizedActivity) : (Boolean) -> Unit {

    override fun invoke(onMap: Boolean) {
        // Only true acts, through enableCashChange(1); false does nothing.
        if (onMap) activity.currentOrderViewModel.enableCashChange(1)
    }
}
