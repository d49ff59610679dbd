/*
 * Restores the main screen after the pickup search closes without a choice.
 */
package unnamed

import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity
import telsanix.liner.R

/** The pickup's search closed without a point: the map shows through again and the pickup text is redrawn. */
class FromAddressDismissHandler(private val activity: AuthorizedActivity) : () -> Unit {

    override fun invoke() {
        // A transparent background on the fragment container lets the map below show through.
        activity.findCachedView(ViewIds.general_view_fragment_container)
            .setBackgroundColor(getColorCompat(activity, R.color.colorFullTransparent))
        // Runs after the background change and redraws the pickup text from the activity's current
        // first point.
        activity.updateFirstPointText()
    }
}
