/*
 * Hands each new menu list to the activity's navigation menu delegate.
 */
package unnamed

import androidx.lifecycle.Observer
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** Puts the side menu's entries, as the view model lists them, into the drawer. */
class MenuObserver(private val activity: AuthorizedActivity) : Observer<List<NavigationMenuItem>> {

    override fun onChanged(items: List<NavigationMenuItem>?) {
        // A null value is passed on as an empty list, so setItems never receives null.
        activity.mainNavigationMenuDelegate.setItems(items ?: emptyList())
    }
}
