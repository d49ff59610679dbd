/*
 * Runs the main screen against StandInUser's server, places an order and waits for the RateMyRide
 * dialog of the finished ride, then checks that its block and favourite buttons change the driver
 * lists the server returns. The first test goes through the RatingComment fragment first so the
 * block carries that text, then favours the same driver and expects him gone from the black list.
 * The second blocks the driver through the API while the order is running and expects the dialog
 * to open already blocked. Button state is read from the label strings, and each step polls a
 * condition because the screen updates asynchronously.
 */
package telsanix.all.orders;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import okhttp3.FormBody;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.RateMyRideDialog;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static telsanix.all.StandInUser.waitFor;

/**
 * The rating of a finished ride blocks its driver (the comment is the reason) and
 * puts him on the favourites instead, as the stand-in's driver lists keep them.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingDriverListsTest {

    @Test
    public void theRatingBlocksTheDriverThenFavoursHim() throws Exception {
        Robolectric.buildActivity(DexterActivity.class).setup().destroy();
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        waitFor(() -> activity.findViewById(ViewIds.general_view_create_order_button).getVisibility() == View.VISIBLE);
        int orderId = OrderCardTest.createOrder(user, "");
        // The rating dialog exists only after the created order's ride is over; the wait requires
        // both the fragment and its view before any of its buttons are read.
        OrderCardTest.waitLong(() -> rating(activity) != null && rating(activity).getView() != null);
        View dialog = rating(activity).getView();
        // Both buttons are captured once; the later waits poll their labels, so the dialog must
        // update these same views in place.
        TextView block = dialog.findViewById(R.id.rate_my_ride_block), favorite = dialog.findViewById(R.id.rate_my_ride_favorite);
        // The driver's name filling in is taken as the sign the rating data has loaded before
        // anything is clicked.
        waitFor(() -> ((TextView) dialog.findViewById(R.id.rate_my_ride_driver)).getText().length() > 0);
        dialog.findViewById(R.id.rate_my_ride_comment).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RatingComment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("RatingComment").getView() != null);
        View comment = activity.getSupportFragmentManager().findFragmentByTag("RatingComment").getView();
        ((EditText) comment.findViewById(R.id.order_rating_comment_text)).setText("Rude driver");
        comment.findViewById(R.id.order_rating_comment_save).performClick();
        // The saved text shown on the dialog's comment field confirms the comment reached the
        // rating before the block is sent, which the assertion on the blocked entry's comment then
        // relies on.
        waitFor(() -> "Rude driver".equals(((TextView) dialog.findViewById(R.id.rate_my_ride_comment)).getText().toString()));

        block.performClick();
        // The block button switching to the unblock label is how the test knows the block request
        // finished.
        waitFor(() -> activity.getString(R.string.block_star_driver_unblock).equals(block.getText().toString()));
        JSONObject blocked = user.api("/drivers/black").getJSONArray("data").getJSONObject(0);
        // The expected name comes from the server's record of the ride for orderId, not from the
        // dialog, so the check proves the ride's own driver was blocked.
        String driver = new JSONObject(StandInUser.get("/stand_in/ride?order_id=" + orderId, null)).getJSONObject("data").getString("driver_name");
        assertEquals(driver, blocked.getString("name"));
        assertEquals("Rude driver", blocked.getString("comment"));

        favorite.performClick();
        waitFor(() -> activity.getString(R.string.block_star_driver_delete_from_starred).equals(favorite.getText().toString()));
        assertEquals(driver, user.api("/drivers/favorite").getJSONArray("data").getJSONObject(0).getString("name"));
        // one list at a time: the favourite is no longer blocked
        JSONArray black = user.api("/drivers/black").getJSONArray("data");
        // Passing the array as the message prints what is left if the driver is still listed as
        // blocked.
        assertTrue(black.toString(), black.length() == 0);
    }

    /** A driver the rider blocked during the ride is shown blocked in its rating. */
    @Test
    public void aDriverBlockedDuringTheRideShowsBlocked() throws Exception {
        Robolectric.buildActivity(DexterActivity.class).setup().destroy();
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        StandInUser.waitForStart(activity);
        int orderId = OrderCardTest.createOrder(user, "");
        // Blocking by order goes through the API with an empty comment, and only once hasBort() is
        // true on the created order's details.
        waitFor(() -> user.component.createdOrdersProvider.get().getDetails().getValue().order.hasBort());
        StandInUser.post("/drivers/black/add_by_order", new FormBody.Builder().add("order_id", String.valueOf(orderId)).add("comment", "").build(), user.token);
        OrderCardTest.waitLong(() -> rating(activity) != null && rating(activity).getView() != null);
        View dialog = rating(activity).getView();
        waitFor(() -> ((TextView) dialog.findViewById(R.id.rate_my_ride_driver)).getText().length() > 0);
        // No click happens in this test, so the unblock label can only come from the block state
        // the dialog loaded.
        assertEquals(activity.getString(R.string.block_star_driver_unblock), ((TextView) dialog.findViewById(R.id.rate_my_ride_block)).getText().toString());
    }

    static RateMyRideDialog rating(AuthorizedActivity activity) {
        // Returns null until a fragment tagged RateMyRide is added; the cast assumes that tag
        // belongs only to RateMyRideDialog.
        return (RateMyRideDialog) activity.getSupportFragmentManager().findFragmentByTag("RateMyRide");
    }
}
