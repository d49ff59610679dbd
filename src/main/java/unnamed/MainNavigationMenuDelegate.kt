/*
 * Three setters for a side menu: its items, its visibility, and the callback told which item was
 * chosen.
 */
package unnamed

import kotlin.Unit

/** The side menu of the main screen: its entries, whether it is offered, and who gets the clicks. */
interface MainNavigationMenuDelegate {

    fun setItems(items: List<NavigationMenuItem>)

    fun setVisible(visible: Boolean)

    fun setListener(listener: (NavigationMenuItem) -> Unit)
}
