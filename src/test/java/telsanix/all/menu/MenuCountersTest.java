/*
 * Checks that the unread news and promo counters pushed by the server appear in the side menu's
 * titles while the drawer is open. The test opens the drawer and waits until the first counters
 * have arrived. It then raises both counters through unread and waits for titles of the form
 * "Title (n)". unread is public and static so other tests can raise counters the same way.
 */
package telsanix.all.menu;

import android.view.Menu;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import org.json.JSONObject;
import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;

import static telsanix.all.StandInUser.waitFor;

/**
 * The server's unread news and promotions counters (socket events) show on the
 * side menu's entries while the drawer is open.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuCountersTest {

    @Test
    public void theServersCountersShowOnTheOpenSideMenu() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        activity.findViewById(R.id.general_view_open_navigation_view_button).performClick();
        Menu menu = ((NavigationView) activity.findViewById(R.id.general_view_navigation_view)).getMenu();
        String news = activity.getString(R.string.menu_news), promo = activity.getString(R.string.menu_promocode);
        // on "auth" the socket tells the counters; then the server raises them
        waitFor(() -> MenuScreensTest.item(menu, news) >= 0 && activity.secondaryFeaturesViewModel.news.getValue() != null);
        int unreadNews = unread(user, "news_count", 2), unreadPromo = unread(user, "promo_count", 1);
        // Example: if news now totals 3, its entry must read the news title followed by " (3)".
        waitFor(() -> title(menu, news).equals(news + " (" + unreadNews + ")") && title(menu, promo).equals(promo + " (" + unreadPromo + ")"));
    }

    static String title(Menu menu, String title) {
        // Looks the entry up by title prefix, so a title that already carries a count still
        // matches.
        return menu.getItem(MenuScreensTest.item(menu, title)).getTitle().toString();
    }

    /** The stand-in raises the user's counter and tells the app over the socket; its answer is the new count. */
    public static int unread(StandInUser user, String counter, int delta) throws Exception {
        // The post carries no token and names the user by phone. The reply's "data" field is
        // parsed as the counter's new total.
        return new JSONObject(StandInUser.post("/stand_in/unread", new FormBody.Builder().add("phone", user.phone).add("counter", counter)
                .add("delta", String.valueOf(delta)).build(), null)).getInt("data");
    }
}
