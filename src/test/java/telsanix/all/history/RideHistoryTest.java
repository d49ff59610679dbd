package telsanix.all.history;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.LastRidesFragment;
import unnamed.OrderHistoryFragment;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static telsanix.all.StandInUser.waitFor;

/**
 * Issue 12, job 1: the ride history from the side menu of the main screen: the user's finished
 * rides of the stand-in, a page of ten and the next as the list reaches its end; a ride's screen;
 * deleting it there takes it off the list and off the stand-in's history.
 */
@RunWith(RobolectricTestRunner.class)
public class RideHistoryTest {

    static final String[] POINTS = {"55.7571,37.6131", "55.7587,37.6110", "55.7616,37.6090", "55.7575,37.6170"};

    @Test
    public void theHistoryListsTheRidesPageByPageOpensOneAndDeletesIt() throws Exception {
        StandInUser user = new StandInUser(1);
        // eleven rides, one per car class in turn so the firm's cars take them at once
        for (int i = 0; i < 11; i++) {
            String order = "{\"points\":[{\"textpoint\":\"" + POINTS[i % 4] + "\",\"street\":\"Tverskaya street\",\"house\":\"" + (i + 1)
                    + "\"},{\"textpoint\":\"" + POINTS[(i + 1) % 4] + "\"}],\"options\":[" + (1 + i % 4) + "]}";
            StandInUser.post("/order/create", new FormBody.Builder().add("order", order).build(), user.token);
        }
        long end = System.currentTimeMillis() + 90000;
        while (user.api("/order/history?page=1").getJSONArray("data").length() < 1) {
            assertTrue("the stand-in's rides did not finish", System.currentTimeMillis() < end);
            Thread.sleep(500);
        }
        JSONArray first = user.api("/order/history?page=0").getJSONArray("data");
        JSONObject newest = first.getJSONObject(0);

        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        NavigationView menu = activity.findViewById(ViewIds.general_view_navigation_view);
        waitFor(() -> item(menu, activity.getString(R.string.menu_last_rides)) != null);
        menu.getMenu().performIdentifierAction(item(menu, activity.getString(R.string.menu_last_rides)).getItemId(), 0);

        // the first page, newest first: date, price, route
        waitFor(() -> list(activity) != null && list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == 10
                && list(activity).findViewHolderForAdapterPosition(0) != null);
        RecyclerView list = list(activity);
        TextView price = list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.last_rides_order_price);
        assertTrue(price.getText().toString().startsWith(newest.getString("price") + " "));
        RecyclerView points = list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.last_rides_order_points);
        assertEquals(2, points.getAdapter().getItemCount());

        // the end of the list asks for the next page
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        // the newest ride's screen, and its delete
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> ride(activity) != null && ride(activity).getView() != null
                && ((TextView) ride(activity).getView().findViewById(ViewIds.all_history_driver_name)).getText().length() > 0);
        assertEquals(newest.getString("driver_name"), ((TextView) ride(activity).getView().findViewById(ViewIds.all_history_driver_name)).getText().toString());
        ride(activity).getView().findViewById(ViewIds.all_history_delete_order).performClick();
        waitFor(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 10);
        JSONArray left = user.api("/order/history?page=0").getJSONArray("data");
        for (int i = 0; i < left.length(); i++) assertFalse(left.getJSONObject(i).getInt("order_id") == newest.getInt("order_id"));
        assertEquals(0, user.api("/order/history?page=1").getJSONArray("data").length());
    }

    static MenuItem item(NavigationView menu, String title) {
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().startsWith(title)) return menu.getMenu().getItem(i);
        }
        return null;
    }

    static RecyclerView list(AuthorizedActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("LastRidesNewFrag");
        return fragment instanceof LastRidesFragment && fragment.getView() != null ? fragment.getView().findViewById(ViewIds.last_rides_items) : null;
    }

    static OrderHistoryFragment ride(AuthorizedActivity activity) {
        return (OrderHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("SelectedLastRide");
    }
}
