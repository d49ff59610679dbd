/*
 * A function object for a timer; each invoke only asks the activity to advance its search dots.
 */
package unnamed

import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** A tick of the timer that runs while the pickup's address is searched: one more dot in "searching...". */
class LocationSearchTimeout(private val activity: AuthorizedActivity) : () -> Unit {

    override fun invoke() {
        activity.advanceSearchDots()
    }
}
