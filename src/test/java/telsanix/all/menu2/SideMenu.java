/*
 * Opens the main screen's navigation drawer and fires the menu item whose title starts with the
 * given string's text, which is how the package's tests reach each screen.
 */
package telsanix.all.menu2;

import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;

import static telsanix.all.StandInUser.waitFor;

/** The main screen's side menu as a user works it: the drawer button, then the entry with this title. */
final class SideMenu {

    static void click(AuthorizedActivity activity, int title) {
        activity.findViewById(R.id.general_view_open_navigation_view_button).performClick();
        String text = activity.getString(title);
        Menu menu = ((NavigationView) activity.findViewById(R.id.general_view_navigation_view)).getMenu();
        // The items may not be in place right after the drawer opens, so the test waits for the
        // title; matching by prefix lets a title that carries extra text still match.
        waitFor(() -> item(menu, text) != null);
        // performIdentifierAction runs the item's action as a tap would, without finding the
        // item's view in the drawer.
        menu.performIdentifierAction(item(menu, text).getItemId(), 0);
    }

    static MenuItem item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().startsWith(title)) return menu.getItem(i);
        }
        return null;
    }
}
