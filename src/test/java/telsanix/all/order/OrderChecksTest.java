package telsanix.all.order;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashSet;
import java.util.Set;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.Point;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static telsanix.all.StandInUser.waitFor;
import static telsanix.all.order.CorporateRefusedTest.snackbars;

/**
 * The order button's checks in their order, for a firm (the stand-in's firm 4) whose
 * settings want a second point, the pickup's house number and its entrance: each missing one
 * shows its prompt and no order is placed; once all are given the order goes to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderChecksTest {

    ActivityController<AuthorizedActivity> controller;

    @After
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void eachMissingPartOfTheOrderShowsItsPrompt() throws Exception {
        StandInUser user = new StandInUser(4);
        controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        View order = activity.findViewById(ViewIds.general_view_create_order_button);
        StandInUser.waitForStart(activity);
        Set<String> shown = new LinkedHashSet<>();

        // no first point: the one the map found under the pin is taken away
        waitFor(() -> !activity.currentOrderViewModel.getPointsState().points.isEmpty());
        activity.currentOrderViewModel.clearPoints();
        order.performClick();
        waitFor(() -> snackbars(activity.getWindow().getDecorView(), shown).contains(activity.getString(R.string.choose_pls_first_point)));

        // no second point
        activity.currentOrderViewModel.setPoint(0, point("Abaya avenue", "", "43.2405,76.9051"), true);
        order.performClick();
        waitFor(() -> snackbars(activity.getWindow().getDecorView(), shown).contains(activity.getString(R.string.choose_pls_second_point)) && !order.isEnabled());
        // the order button takes taps again once that prompt is gone
        waitFor(order::isEnabled);

        // no house number: typed in the house dialog, then the entrance is asked for
        activity.currentOrderViewModel.setPoint(1, point("Dostyk avenue", "38", "43.2336,76.9572"), true);
        order.performClick();
        waitFor(() -> shown(activity, "TypeHouse") != null);
        View house = shown(activity, "TypeHouse").requireView();
        ((EditText) house.findViewById(ViewIds.type_house_input)).setText("52");
        house.findViewById(ViewIds.type_house_commit).performClick();
        waitFor(() -> shown(activity, "EntranceFragment") != null);
        assertNull(lastOrder(user));

        // the entrance typed: the order is placed
        View entrance = shown(activity, "EntranceFragment").requireView();
        ((EditText) entrance.findViewById(R.id.edit_entrance_enter_by_hands)).setText("2");
        entrance.findViewById(R.id.edit_entrance_continue).performClick();
        waitFor(() -> lastOrder(user) != null);
        JSONObject placed = user.api("/order/current").getJSONArray("data").getJSONObject(0);
        assertEquals("52", placed.getJSONArray("addresses").getJSONObject(0).getString("house"));
        assertEquals("2", activity.currentOrderViewModel.getCurrentOrder().entry);
    }

    /** A pickup given as coordinates: the entrance typed there is the order's entrance, and the order is placed. */
    @Test
    public void aPickupByCoordinatesIsOrderedOnceItsEntranceIsTyped() throws Exception {
        StandInUser user = new StandInUser(4);
        controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        StandInUser.waitForStart(activity);
        waitFor(() -> !activity.currentOrderViewModel.getPointsState().points.isEmpty());
        activity.currentOrderViewModel.clearPoints();
        activity.currentOrderViewModel.setPoint(0, point("43.2405,76.9051", "1", "43.2405,76.9051"), true);
        activity.currentOrderViewModel.setPoint(1, point("Dostyk avenue", "38", "43.2336,76.9572"), true);
        activity.findViewById(ViewIds.general_view_create_order_button).performClick();
        waitFor(() -> shown(activity, "EntranceFragment") != null);
        View entrance = shown(activity, "EntranceFragment").requireView();
        ((EditText) entrance.findViewById(R.id.edit_entrance_enter_by_hands)).setText("2");
        entrance.findViewById(R.id.edit_entrance_continue).performClick();
        waitFor(() -> lastOrder(user) != null);
        assertEquals("2", activity.currentOrderViewModel.getCurrentOrder().entry);
    }

    static Fragment shown(AuthorizedActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.getView() != null ? f : null;
    }

    static JSONObject lastOrder(StandInUser user) {
        return CorporateRefusedTest.lastOrder(user);
    }

    static Point point(String street, String house, String position) {
        Point point = new Point();
        point.street = street;
        point.house = house;
        point.textpoint = position;
        return point;
    }
}
