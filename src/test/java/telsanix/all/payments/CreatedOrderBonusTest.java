/*
 * Places an order from the main screen, waits for its card fragment to show the bonus button, then
 * picks 120 of the 300 bonuses in the bonus sheet and commits. The result is checked on the
 * server: the current order stores 120 and the available balance drops to 180. The static helpers
 * wrap the server call so it can run inside waits, look up the bonus sheet's view, and build a
 * Point from a street and a coordinate string; the controller field lets @After tear the activity
 * down.
 */
package telsanix.all.payments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.shawnlin.numberpicker.NumberPicker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import telsanix.all.StandInUser;
import telsanix.all.ui.custom_views.FabWithText;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import unnamed.OrderViewItemFragment;
import unnamed.Point;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static telsanix.all.StandInUser.waitFor;

/** Bonuses applied from a placed order's card change what the stand-in stores for that order. */
@RunWith(RobolectricTestRunner.class)
public class CreatedOrderBonusTest {

    ActivityController<AuthorizedActivity> controller;

    @After
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void bonusesAppliedOnTheCardGoIntoThePlacedOrder() throws Exception {
        StandInUser user = new StandInUser(1);
        controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        StandInUser.waitForStart(activity);
        // a long ride, so the rider is in the car long enough to use the card's bonus button
        activity.currentOrderViewModel.setPoint(0, point("Tverskaya street", "55.7571,37.6131"), true);
        // Points 0 and 1 form the route's start and end and must be set before the create button
        // is clicked.
        activity.currentOrderViewModel.setPoint(1, point("Airport road", "55.9700,37.4100"), true);
        activity.findViewById(ViewIds.general_view_create_order_button).performClick();
        // A one-element array, because the lambda can capture only effectively final locals yet
        // must hand the found button out.
        FabWithText[] bonus = {null};
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only a resumed card with a view counts; other OrderViewItemFragment instances in
                // the manager are skipped.
                if (f instanceof OrderViewItemFragment && f.isResumed() && f.getView() != null) {
                    bonus[0] = (FabWithText) ((OrderViewItemFragment) f).findCachedViewById(ViewIds.order_view_item_change_bonus);
                }
            }
            return bonus[0] != null && bonus[0].getVisibility() == View.VISIBLE;
        });
        bonus[0].fab.performClick();
        // A maximum above 0 means the picker has received the balance; the test then expects
        // exactly the 300 welcome bonus.
        waitFor(() -> sheet(activity) != null && ((NumberPicker) sheet(activity).findViewById(ViewIds.bonus_picker)).getMaxValue() > 0);
        NumberPicker picker = sheet(activity).findViewById(ViewIds.bonus_picker);
        assertEquals(300, picker.getMaxValue());
        picker.setValue(120);
        sheet(activity).findViewById(ViewIds.bonus_commit).performClick();
        // The -1 default keeps the check false rather than failing until the order carries a bonus
        // field equal to the 120 picked.
        waitFor(() -> api(user, "/order/current").optJSONArray("data").optJSONObject(0).optDouble("bonus", -1) == 120);
        // the bonuses the order holds are no longer free to spend elsewhere
        assertEquals(180, user.api("/bonuses").getJSONObject("data").getDouble("available"), 0.001);
    }

    /** The stand-in's answer to the user's call (the waits' conditions may not throw). */
    static JSONObject api(StandInUser user, String path) {
        try {
            return user.api(path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static View sheet(AuthorizedActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("BonusesBottomSheet");
        return f != null ? f.getView() : null;
    }

    static Point point(String street, String position) {
        Point point = new Point();
        point.street = street;
        point.house = "1";
        // textpoint receives the coordinate string exactly as given; house is always "1".
        point.textpoint = position;
        return point;
    }
}
