/*
 * Binds the drawer's NavigationView to a list of items. setItems rebuilds the menu, and the
 * selection listener maps a clicked entry's id back to the item at that position. Items and the
 * listener can be set in any order; a click before either is set reaches no one.
 */
package unnamed

import kotlin.Unit
import android.view.Menu
import com.google.android.material.navigation.NavigationView
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/**
 * The side menu in the drawer's NavigationView: one menu entry per item, in the given order, the
 * entry's id being the item's position.
 */
class MainNavigationMenuDelegateImpl(private val activity: AuthorizedActivity) : MainNavigationMenuDelegate {

    /**
     * Looked up once at construction, so the activity's views must already exist when this object
     * is created.
     */
    private val navigationView = activity.findCachedView(ViewIds.general_view_navigation_view) as NavigationView
    private var items: List<NavigationMenuItem> = emptyList()
    private var listener: ((NavigationMenuItem) -> Unit)? = null

    init {
        navigationView.setNavigationItemSelectedListener { menuItem ->
            items.getOrNull(menuItem.itemId)?.let { listener?.invoke(it) }
            // Returning true marks the entry as selected, even when its id is out of range or no
            // listener is set.
            true
        }
    }

    override fun setItems(items: List<NavigationMenuItem>) {
        this.items = items
        val menu = navigationView.menu
        // Clearing first makes repeated calls replace the entries instead of adding to them.
        menu.clear()
        items.forEachIndexed { index, item ->
            val title = if (item.badge > 0) "${item.title} (${item.badge})" else item.title
            // The index is both the id and the order, so the click handler can find the item with
            // getOrNull; for example, the third item gets id 2. A badge of 3 shows "Title (3)",
            // while 0 or less shows the plain title.
            menu.add(Menu.NONE, index, index, title).setIcon(item.icon)
        }
    }

    /** A hidden menu also loses its drawer button, and an open drawer is closed. */
    override fun setVisible(visible: Boolean) {
        CommonUtils.setVisible(activity.findCachedView(ViewIds.general_view_open_navigation_view_button), visible)
        if (!visible) {
            activity.closeNavigationDrawer()
        }
    }

    override fun setListener(listener: (NavigationMenuItem) -> Unit) {
        this.listener = listener
    }
}
