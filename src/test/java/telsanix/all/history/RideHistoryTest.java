package telsanix.all.history;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import telsanix.all.StandInUser;
import telsanix.all.TelsaNixDatabase;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.all.ui.secondary_screens.help_new.HelpActivity;
import telsanix.liner.R;
import unnamed.DriverInteractor;
import unnamed.FavoriteDriverApi;
import unnamed.LastRide;
import unnamed.LastRidesFragment;
import unnamed.OrderHistoryFragment;
import unnamed.RoutePoint;
import unnamed.ViewIds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.waitFor;

/**
 * The ride history from the side menu of the main screen: the user's finished
 * rides of the stand-in, a page of ten and the next as the list reaches its end; a ride's screen;
 * deleting it there takes it off the list and off the stand-in's history. A ride's buttons: call its
 * driver, help about it, rate it (only an unrated ride of the last 100 days), repeat it.
 */
@RunWith(RobolectricTestRunner.class)
public class RideHistoryTest {

    /**
     * Route textpoints that finishedRides cycles through with i % 4, so each order's two points
     * differ; kept uses only the first.
     */
    static final String[] POINTS = {"55.7571,37.6131", "55.7587,37.6110", "55.7616,37.6090", "55.7575,37.6170"};

    @Test
    public void theHistoryListsTheRidesPageByPageOpensOneAndDeletesIt() throws Exception {
        StandInUser user = new StandInUser(1);
        // finishedRides returns page 0, so index 0 is the newest ride; it is saved here to check
        // the detail screen and the delete.
        JSONObject newest = finishedRides(user, 11).getJSONObject(0);
        AuthorizedActivity activity = openHistory();

        // the first page, newest first: date, price, route
        waitFor(() -> list(activity) != null && list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == 10
                && list(activity).findViewHolderForAdapterPosition(0) != null);
        // The RecyclerView is captured once for scrolling; after the delete the test looks it up
        // again, since the fragment may have been replaced.
        RecyclerView list = list(activity);
        TextView price = list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.last_rides_order_price);
        // Only the prefix is checked: the price followed by a space, whatever text comes after.
        assertTrue(price.getText().toString().startsWith(newest.getString("price") + " "));
        RecyclerView points = list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.last_rides_order_points);
        // Each order from finishedRides has two points, so the row's nested route list holds two
        // items.
        assertEquals(2, points.getAdapter().getItemCount());

        // the end of the list asks for the next page
        list.scrollToPosition(9);
        // Scrolling to position 9, the last row of the first page, should load page 1 and append
        // its single ride, which makes 11 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        // the newest ride's screen, and its delete
        list.scrollToPosition(0);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // test waits for row 0 to be bound before clicking it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The test waits for a non-empty driver name, not just for the view, so the ride's data is
        // bound before it is read.
        waitFor(() -> ride(activity) != null && ride(activity).getView() != null
                && ((TextView) ride(activity).getView().findViewById(ViewIds.all_history_driver_name)).getText().length() > 0);
        assertEquals(newest.getString("driver_name"), ((TextView) ride(activity).getView().findViewById(ViewIds.all_history_driver_name)).getText().toString());
        // its help names the order, as the list's does
        ride(activity).getView().findViewById(ViewIds.selected_last_ride_help).performClick();
        // The -1 default makes a missing "oik" extra fail the comparison with the order id.
        assertEquals(newest.getInt("order_id"), shadowOf(activity).getNextStartedActivity().getIntExtra("oik", -1));
        ride(activity).getView().findViewById(ViewIds.all_history_delete_order).performClick();
        // 11 rides minus the deleted one leave 10 rows.
        waitFor(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 10);
        // On the server, the deleted id must be gone from page 0, and page 1 must now be empty
        // because the eleventh ride moved up into page 0.
        JSONArray left = user.api("/order/history?page=0").getJSONArray("data");
        for (int i = 0; i < left.length(); i++) assertFalse(left.getJSONObject(i).getInt("order_id") == newest.getInt("order_id"));
        assertEquals(0, user.api("/order/history?page=1").getJSONArray("data").length());
    }

    @Test
    public void aRideCallsItsDriverAsksForHelpIsRatedOnceAndRepeats() throws Exception {
        StandInUser user = new StandInUser(1);
        JSONObject ride = finishedRides(user, 1).getJSONObject(0);
        AuthorizedActivity activity = openHistory();
        waitFor(() -> list(activity) != null && list(activity).getAdapter() != null && list(activity).findViewHolderForAdapterPosition(0) != null);
        View row = list(activity).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(ViewIds.last_rides_call_driver).getVisibility());
        row.findViewById(ViewIds.last_rides_call_driver).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI built from the ride's driver_phone; it opens the dialer
        // without placing a call.
        assertEquals("tel:" + ride.getString("driver_phone"), dial.getData().toString());
        // help about this order: write to the director (rk 1) with its id
        row.findViewById(ViewIds.last_rides_help).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(1, help.getIntExtra("rk", -1));
        assertEquals(ride.getInt("order_id"), help.getIntExtra("oik", -1));
        // rate: the ride's rating dialog; once rated the button goes
        assertEquals(View.VISIBLE, row.findViewById(ViewIds.last_rides_rate_ride).getVisibility());
        row.findViewById(ViewIds.last_rides_rate_ride).performClick();
        waitFor(() -> shown(activity, "RateMyRide") != null
                && ((TextView) shown(activity, "RateMyRide").getView().findViewById(R.id.rate_my_ride_driver)).getText().length() > 0);
        View dialog = shown(activity, "RateMyRide").getView();
        assertEquals(ride.getString("driver_name"), ((TextView) dialog.findViewById(R.id.rate_my_ride_driver)).getText().toString());
        RatingBar stars = dialog.findViewById(R.id.rate_my_ride_stars);
        // The listener is called directly with fromUser true, which stands for the user picking 4
        // stars.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4f, true);
        dialog.findViewById(R.id.rate_my_ride_submit).performClick();
        // A rated ride loses its rate button; the wait ends once row 0 is rebound without it.
        waitFor(() -> list(activity).findViewHolderForAdapterPosition(0) != null
                && list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.last_rides_rate_ride).getVisibility() != View.VISIBLE);
        assertEquals(4, user.api("/order/history?page=0").getJSONArray("data").getJSONObject(0).getInt("order_star"));
        // repeat: back on the main screen with the ride's route as the new order's
        list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.last_rides_repeat_ride).performClick();
        // list(activity) turning null means the history fragment is gone and the main screen shows
        // the two repeated points.
        waitFor(() -> list(activity) == null && activity.currentOrderViewModel.points.size() == 2);
        // Only the first point of a finishedRides order has a street, so the repeated first point
        // carries it.
        assertEquals("Tverskaya street", activity.currentOrderViewModel.points.get(0).street);
        assertEquals(ride.getJSONArray("addresses").getJSONObject(1).getString("coordinates"), activity.currentOrderViewModel.points.get(1).textpoint);
    }

    @Test
    public void onlyAnUnratedRideOfTheLast100DaysCanBeRated() throws Exception {
        new StandInUser(1);
        // the rides kept from an earlier session (the local history the list reads), none on the stand-in
        DateTimeFormatter format = DateTimeFormatter.ofPattern("d.M.yy HH:mm");
        LocalDateTime now = LocalDateTime.now();
        // Four unrated or rated rides and the expected rateability: 99 days old and unrated is
        // rateable; 101 days old is too old; 10 days old with 5 stars is already rated; an empty
        // date is not rateable.
        List<LastRide> kept = Arrays.asList(
                kept(5, now.minusDays(99).format(format), null),
                kept(4, now.minusDays(101).format(format), null),
                kept(3, now.minusDays(10).format(format), 5),
                kept(2, "", null));
        FavoriteDriverApi dao = TelsaNixDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao();
        // The insert runs on another thread, and get() blocks until it finishes, so the rows exist
        // before the screen reads them.
        Executors.newSingleThreadExecutor().submit(() -> dao.insertAll(kept)).get();
        AuthorizedActivity activity = openHistory();
        waitFor(() -> list(activity) != null && list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == 4);
        boolean[] rateable = new boolean[4];
        for (int i = 0; i < 4; i++) {
            int position = i;
            list(activity).scrollToPosition(i);
            // Each row is scrolled into view and bound before its rate button is read.
            waitFor(() -> list(activity).findViewHolderForAdapterPosition(position) != null);
            rateable[i] = list(activity).findViewHolderForAdapterPosition(i).itemView.findViewById(ViewIds.last_rides_rate_ride).getVisibility() == View.VISIBLE;
        }
        // The list shows the rows in the order they were inserted (ids 5, 4, 3, 2), so the array
        // lines up with that order.
        assertArrayEquals(new boolean[]{true, false, false, false}, rateable);
    }

    /** A kept ride whose order the server does not know: starring its driver is refused there, and the ride does not show him starred. */
    @Test
    public void aDriverTheServerRefusesIsNotShownStarred() throws Exception {
        StandInUser user = new StandInUser(1);
        String date = LocalDateTime.now().minusDays(1).format(DateTimeFormatter.ofPattern("d.M.yy HH:mm"));
        FavoriteDriverApi dao = TelsaNixDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao();
        Executors.newSingleThreadExecutor().submit(() -> dao.insertAll(Arrays.asList(kept(5, date, null)))).get();
        AuthorizedActivity activity = openHistory();
        waitFor(() -> list(activity) != null && list(activity).getAdapter() != null && list(activity).findViewHolderForAdapterPosition(0) != null);
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waiting for selectedRideLiveData means the star click acts on a loaded ride.
        waitFor(() -> ride(activity) != null && ride(activity).getView() != null && ride(activity).historyViewModel.selectedRideLiveData.getValue() != null);
        ride(activity).getView().findViewById(ViewIds.star_driver).performClick();
        DriverInteractor lists = user.component.driverInteractorProvider.get();
        // The interactor's state turning to DRIVER_NOT_EXISTS shows that the refusal reached the
        // app.
        waitFor(() -> lists.getState().getValue() == DriverInteractor.ErrorCode.DRIVER_NOT_EXISTS);
        // Running the main looper's pending tasks lets any UI update from the refusal settle
        // before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ride(activity).historyViewModel.selectedRideLiveData.getValue().bortFavorite);
    }

    /** A copy of a ride takes the fields its mask marks from the ride and keeps the other arguments as given. */
    @Test
    public void aCopyOfARideKeepsTheArgumentsItsMaskLeavesOut() {
        LastRide ride = kept(5, "1.1.25 10:00", null);
        List<RoutePoint> route = Arrays.asList(new RoutePoint(2, "Arbat street", "1", POINTS[1], "Moscow", null, null, null));
        // The mask is 0x1 | 0x4 = 5. The assertions show that orderId (given as 0) and date (given
        // as null) are taken from ride, while driverName, addresses, orderStar and bortFavorite
        // keep the values passed in.
        LastRide copy = LastRide.copy(ride, 0, null, null, null, null, "Oleg", null, null, null, false, true, null, null, null, route, 4, null, 0x1 | 0x4);
        assertEquals(5, copy.orderId);
        assertEquals(ride.date, copy.date);
        assertEquals("Oleg", copy.driverName);
        assertEquals(route, copy.addresses);
        assertEquals(Integer.valueOf(4), copy.orderStar);
        assertTrue(copy.bortFavorite);
    }

    @After
    public void closeDatabase() {
        // The instance is closed and nulled, so the next test opens a fresh database instead of
        // reusing this test's rows.
        if (TelsaNixDatabase.instance != null) TelsaNixDatabase.instance.close();
        TelsaNixDatabase.instance = null;
    }

    static LastRide kept(int orderId, String date, Integer stars) {
        // Fixed driver and car data with a one-point route at POINTS[0]; a null stars value marks
        // an unrated ride.
        return new LastRide(orderId, 7, date, "+79990000000", null, "Ivan", "Kia Rio", "white", "A001AA", false, false, 4.2, "cash", "300",
                Arrays.asList(new RoutePoint(1, "Tverskaya street", "7", POINTS[0], "Moscow", null, null, null)), stars, null);
    }

    /** The user's rides, ordered on the stand-in (one per car class in turn so the firm's cars take them at once) and finished there, newest first. */
    static JSONArray finishedRides(StandInUser user, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // For i = 5 the order runs from POINTS[1] with house "6" to POINTS[2], and its option
            // is 1 + 5 % 4 = 2; the options cycle through 1 to 4.
            String order = "{\"points\":[{\"textpoint\":\"" + POINTS[i % 4] + "\",\"street\":\"Tverskaya street\",\"house\":\"" + (i + 1)
                    + "\"},{\"textpoint\":\"" + POINTS[(i + 1) % 4] + "\"}],\"options\":[" + (1 + i % 4) + "]}";
            StandInUser.post("/order/create", new FormBody.Builder().add("order", order).build(), user.token);
        }
        long end = System.currentTimeMillis() + 90000;
        // The last ride lands on page (count-1)/10 holding (count-1)%10+1 rows. For count 11 that
        // is page 1 with 1 row; for count 10 it is page 0 with 10 rows. For count 0 the target is
        // 0 rows, so the loop never runs.
        while (user.api("/order/history?page=" + (count - 1) / 10).getJSONArray("data").length() < (count - 1) % 10 + 1) {
            // The assertion fails with this message only once the deadline has passed, between
            // polls half a second apart.
            assertTrue("the stand-in's rides did not finish", System.currentTimeMillis() < end);
            Thread.sleep(500);
        }
        // Only page 0 is returned, so callers see at most the ten newest rides.
        return user.api("/order/history?page=0").getJSONArray("data");
    }

    /** The main screen, and the ride history from its side menu. */
    static AuthorizedActivity openHistory() {
        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        NavigationView menu = activity.findViewById(ViewIds.general_view_navigation_view);
        // The entry is found by title prefix, and the test waits until it exists before firing its
        // action as a tap would.
        waitFor(() -> item(menu, activity.getString(R.string.menu_last_rides)) != null);
        menu.getMenu().performIdentifierAction(item(menu, activity.getString(R.string.menu_last_rides)).getItemId(), 0);
        return activity;
    }

    static Fragment shown(AuthorizedActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that is added but has no view yet counts as not shown, which lets waits poll
        // until it is usable.
        return fragment != null && fragment.getView() != null ? fragment : null;
    }

    static MenuItem item(NavigationView menu, String title) {
        // Only the menu's top-level items are searched; the first whose title starts with the
        // given text wins, and null means none matched.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().startsWith(title)) return menu.getMenu().getItem(i);
        }
        return null;
    }

    static RecyclerView list(AuthorizedActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("LastRidesNewFrag");
        // Returns null when the tag is absent, holds another fragment type or has no view; the
        // repeat test relies on that null to detect leaving the history.
        return fragment instanceof LastRidesFragment && fragment.getView() != null ? fragment.getView().findViewById(ViewIds.last_rides_items) : null;
    }

    static OrderHistoryFragment ride(AuthorizedActivity activity) {
        // Returns null when no fragment has this tag; callers check for null before using the
        // result.
        return (OrderHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("SelectedLastRide");
    }
}
