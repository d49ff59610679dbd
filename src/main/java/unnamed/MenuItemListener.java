package unnamed;

import android.view.MenuItem;

/**
 * Callbacks from an ActionMenu for when an item is selected or hovered.
 */
public interface MenuItemListener {
    void onItemSelected(ActionMenu menu, MenuItem item);
    void onItemHovered(ActionMenu menu, MenuItem item);
}
