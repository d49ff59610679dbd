package unnamed;

import android.content.Context;
import android.view.SubMenu;

public class SubMenuBuilder extends MenuBuilder {
    public SubMenuBuilder(Context context) {
        super(context);
    }

    /**
     * Each call creates a new item and a SubMenuWrapper bound to this menu. The wrapper is
     * returned, not the item.
     */
    @Override
    public SubMenu addSubMenu(int group, int id, int order, CharSequence title) {
        MenuItemImpl item = (MenuItemImpl) a(group, id, order, title);
        SubMenuWrapper subMenu = new SubMenuWrapper(this.a, this, item);
        item.o = subMenu;
        subMenu.setHeaderTitle(item.e);
        return subMenu;
    }
}
