package unnamed;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Callbacks from a MenuBuilder for when an item is selected or hovered.
 */
public interface MenuItemListener {
    void onItemSelected(MenuBuilder menu, MenuItem item);
    void onItemHovered(MenuBuilder menu, MenuItem item);
}
