/*
 * Turns a chosen entrance into the current order's comment, adding the tariff name for coordinate
 * points, then rechecks the order points.
 */
package unnamed

import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

class OrderAddressUpdater(
    private val activity: AuthorizedActivity,
    private val pointType: Point.AddressType
) : (Entrance) -> Unit {

    override fun invoke(it: Entrance) {
        val address = it.text ?: ""
        if (pointType == Point.AddressType.COORDINATES) {
            val tariff = (activity.currentOrderViewModel.getTariffName() as CharSequence).trim().toString()

            // Text "Gate 3" with tariff " Eco " gives "Gate 3 | Eco"; a blank tariff leaves just
            // "Gate 3".
            activity.currentOrderViewModel.setComment(address + (if (tariff.isNotEmpty()) " | $tariff" else ""))
        } else {
            activity.currentOrderViewModel.setComment(address)
        }
        activity.validateOrderPoints()
    }

}
