/*
 * A function object for a timer; each invoke only asks the activity to advance its search dots.
 */
package unnamed

import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/**
 * A tick of the timer that runs while the device's position is detected (before an address search
 * starts): the dots of the first point's text move on.
 */
class LocationDetectionTimeout(private val activity: AuthorizedActivity) : () -> Unit {

    override fun invoke() {
        activity.advanceSearchDots()
    }
}
