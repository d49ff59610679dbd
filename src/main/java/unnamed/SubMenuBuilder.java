/*
 * MenuBuilder whose addSubMenu adds the item through addInternal and attaches a new androidx
 * SubMenuBuilder to it. It sets the item's title as that submenu's header and returns the submenu.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public class SubMenuBuilder extends MenuBuilder {
    public SubMenuBuilder(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int order, CharSequence title) {
        MenuItemImpl item = (MenuItemImpl) addInternal(group, id, order, title);
        androidx.appcompat.view.menu.SubMenuBuilder subMenu = new androidx.appcompat.view.menu.SubMenuBuilder(getContext(), this, item);
        item.setSubMenu(subMenu);
        subMenu.setHeaderTitle(item.getTitle());
        return subMenu;
    }
}
