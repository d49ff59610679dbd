/*
 * Forwards every map type it receives to the map view delegate as a ChangeMapType command.
 */
package unnamed

import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** The map takes the map type the screen starts with, and each one the user picks later. */
class InitialStateObserver(private val activity: AuthorizedActivity) : (HelpItem) -> Unit {

    override fun invoke(type: HelpItem) {
        activity.mapViewDelegate.handleCommand(MapCommand.ChangeMapType(type))
    }
}
