/*
 * Sets the chosen Point as route point 0 of the current order and posts its comma-separated
 * coordinates as an event on EventBus. It then reports the selected address to the activity.
 */
package unnamed

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity
import kotlin.Unit

class RoutePointHandler(private val activity: AuthorizedActivity) : Function1<Point, Unit> {

    override fun invoke(point: Point) {
        val idx = 0
        val route = AuthorizedActivity.getCurrentOrderViewModel(activity)
        route.setPoint(idx, point)
        // Each comma-separated part is trimmed and parsed, so "55.7, 37.6" becomes the data
        // ["55.7", "37.6"]. A non-numeric part throws before onAddressSelected runs.
        point.textpoint.split(",").map { it.trim().toDouble() }.also { coords ->
            EventBus.events.value =
                AnalyticsEvent(
                    sender = CurrentOrderViewModel::class.java,
                    receiver = LocationDependViewModel::class.java,
                    code = 3549,
                    data = coords.map { it.toString() }
                )
        }
        AuthorizedActivity.onAddressSelected(activity, point, idx)
    }

}
