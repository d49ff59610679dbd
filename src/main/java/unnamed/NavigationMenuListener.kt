/*
 * A menu tap callback: the drawer is closed first, then the item goes to the secondary features
 * view model, which decides what to open.
 */
package unnamed

import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** A tap on a side menu entry closes the drawer and lets the view model open the entry's screen. */
class NavigationMenuListener(private val activity: AuthorizedActivity) : (NavigationMenuItem) -> Unit {

    override fun invoke(item: NavigationMenuItem) {
        activity.closeNavigationDrawer()
        activity.secondaryFeaturesViewModel.onMenuItemClicked(item)
    }
}
