/*
 * Passes the picked point to the activity as the route's point at index 1.
 */
package unnamed

import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** The point picked in the destination's search becomes the route's second point. */
class RouteTextHandler(private val activity: AuthorizedActivity) : (Point) -> Unit {

    override fun invoke(point: Point) {
        // with(AuthorizedActivity) puts its companion in scope for this call.
        with(AuthorizedActivity) { activity.onAddressSelected(point, 1) }
    }
}
