package unnamed

import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

class OrderAddressUpdater(
    private val activity: AuthorizedActivity,
    private val pointType: GeoAddress.AddressType
) : (Entrance) -> Unit {

    override fun invoke(it: Entrance) {
        val address = it.text ?: ""
        if (pointType == GeoAddress.AddressType.COORDINATES) {
            val tariff = (activity.currentOrderViewModel.tariffName as CharSequence).trim().toString()

            activity.currentOrderViewModel.phone = address + (if (tariff.isNotEmpty()) " | $tariff" else "")
        } else {
            activity.currentOrderViewModel.comment = address
        }
        activity.validateOrderPoints()
    }

}
