/*
 * Rates two finished rides with five stars and checks the app-rating dialog: only the second
 * five-star rating opens it. Its button and title text follow the chosen stars, and five stars
 * plus the button open the store page. Rides come from OrderCardTest.createOrder, and screens are
 * found by tag once they have a view, polled with StandInUser.waitFor.
 */
package telsanix.all.about;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.karumi.dexter.DexterActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telsanix.all.StandInUser;
import telsanix.all.orders.OrderCardTest;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.waitFor;

/**
 * Five stars for a ride again after an earlier five-star ride ask to rate the app
 * (RatingDialogFragment); fewer stars lead to writing to us, five open the app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class RateTheAppTest {

    @Test
    public void aSecondFiveStarRideAsksToRateTheAppOnTheStore() throws Exception {
        Robolectric.buildActivity(DexterActivity.class).setup().destroy();
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        waitFor(() -> activity.findViewById(ViewIds.general_view_create_order_button).getVisibility() == View.VISIBLE);
        // the first five-star ride only closes its rating
        rateFiveStars(user, activity);
        waitFor(() -> shown(activity, "RateMyRide") == null);
        // Looked up by tag without the view condition, so no rating dialog exists at all.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RatingDialog"));
        rateFiveStars(user, activity);

        waitFor(() -> shown(activity, "RatingDialog") != null);
        View dialog = shown(activity, "RatingDialog").getView();
        MaterialRatingBar stars = dialog.findViewById(ViewIds.google_play_rating_bar);
        TextView button = dialog.findViewById(ViewIds.google_play_rating_continue);
        // Three stars turn the button into the write-to-mail action; five change the title
        // instead.
        stars.setRating(3);
        assertEquals(activity.getString(R.string.write_to_mail), button.getText().toString());
        stars.setRating(5);
        assertEquals(activity.getString(R.string.hope_that_you_like_app),
                ((TextView) dialog.findViewById(ViewIds.google_play_rating_title)).getText().toString());
        button.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        waitFor(() -> shown(activity, "RatingDialog") == null);
    }

    /** A ride to its end, then five stars (the rating's own start) sent. */
    static void rateFiveStars(StandInUser user, AuthorizedActivity activity) {
        OrderCardTest.createOrder(user, "");
        // a ride to its end takes longer than one waitFor
        for (int i = 0; i < 2 && shown(activity, "RateMyRide") == null; i++) {
            try {
                waitFor(() -> shown(activity, "RateMyRide") != null);
            } catch (AssertionError notYet) {
            }
        }
        waitFor(() -> shown(activity, "RateMyRide") != null);
        View ride = shown(activity, "RateMyRide").getView();
        // Submit is pressed only after the driver's name has appeared, without touching the stars,
        // so the rating sent is their starting value of five.
        waitFor(() -> ((TextView) ride.findViewById(R.id.rate_my_ride_driver)).getText().length() > 0);
        ride.findViewById(R.id.rate_my_ride_submit).performClick();
    }

    static Fragment shown(AuthorizedActivity activity, String tag) {
        // Null until a fragment with the tag has a view.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.getView() != null ? fragment : null;
    }
}
