/*
 * Sets both points for firm 1, reads the price on tariff rows 0 and 1, and requires row 1's price
 * to differ after it is tapped. It then places a cash order and checks the server's addresses,
 * tariff, price and payment fields. The card then appears in the orders pager, showing the
 * server's price. The order is finally cancelled through the user's component, and the screen must
 * return to composing. The tariff-price, current-order and card helpers all return empty or null
 * instead of throwing while their views or data are not there, so they can sit inside waitFor.
 */
package telsanix.all.order;

import android.graphics.Canvas;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.CreatedOrdersState;
import unnamed.OrderViewItemFragment;
import unnamed.Point;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static telsanix.all.StandInUser.waitFor;

/**
 * Placing the order, and the tariff's price: with both points set, choosing another tariff changes the
 * price shown; the order button places the order, which reaches the stand-in with its points,
 * tariff and payment, and its card appears in the orders pager.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    ActivityController<AuthorizedActivity> controller;

    @After
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theOrderButtonPlacesTheOrderAndItsCardAppears() throws Exception {
        StandInUser user = new StandInUser(1);
        controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        StandInUser.waitForStart(activity);
        // the map's pickup comes first; then the rider sets both points (firm 1's settings let an
        // order go without the pickup's house number)
        waitFor(() -> !activity.currentOrderViewModel.getPointsState().points.isEmpty());
        Point pickup = CorporateRefusedTest.point("Tverskaya street", "55.7571,37.6131");
        // An empty house for firm 1 must not bring up the house dialog, which the TypeHouse
        // assertion below checks.
        pickup.house = "";
        activity.currentOrderViewModel.setPoint(0, pickup, true);
        activity.currentOrderViewModel.setPoint(1, CorporateRefusedTest.point("Arbat street", "55.7516,37.5983"), true);

        // the price shows on the chosen tariff; another tariff shows another price
        RecyclerView tariffs = activity.findViewById(ViewIds.general_bottomsheet_car_classes_list);
        // price returns "" until row 0 is bound and priced, so this waits on both.
        waitFor(() -> price(tariffs, 0).length() > 0);
        String econom = price(tariffs, 0);
        tariffs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The wait ends only when row 1 shows a price other than row 0's.
        waitFor(() -> price(tariffs, 1).length() > 0 && !price(tariffs, 1).equals(econom));
        String comfort = price(tariffs, 1);

        waitFor(() -> CorporateRefusedTest.paymentButton(activity).equals(activity.getString(R.string.payment_method_cash)));
        // the map has drawn the tooltip with the cars' time over the pickup
        waitFor(() -> {
            activity.getWindow().getDecorView().draw(new Canvas());
            return activity.markerTooltip.getLayout() != null;
        });
        activity.findViewById(ViewIds.general_view_create_order_button).performClick();
        waitFor(() -> current(user).length() == 1);
        // Placing the order must not have shown the house dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TypeHouse"));
        JSONObject order = current(user).getJSONObject(0);
        assertEquals("Tverskaya street", order.getJSONArray("addresses").getJSONObject(0).getString("street"));
        assertEquals("Arbat street", order.getJSONArray("addresses").getJSONObject(1).getString("street"));
        assertEquals("Comfort", order.getString("tariff"));
        // The row shows the server's price rounded and followed by " RUB". For example, a price of
        // 347.6 must read "348 RUB".
        assertEquals(Math.round(order.getDouble("price")) + " RUB", comfort);
        // cash, as the payment button shows
        assertFalse(CorporateRefusedTest.lastOrder(user).getBoolean("cashless"));
        // An empty selected_payment_method_type accompanies the cash payment.
        assertEquals("", CorporateRefusedTest.lastOrder(user).getString("selected_payment_method_type"));
        // the card shows the order's own price from the start
        waitFor(() -> card(activity) != null && activity.createdOrdersViewModel.screenState.getValue() == CreatedOrdersState.IN_CREATED_ORDERS);
        String details = ((TextView) card(activity).findCachedViewById(ViewIds.order_view_item_subtitle)).getText().toString();
        // The subtitle must contain String.valueOf of the double price, e.g. "347.6", not the
        // rounded row text.
        assertTrue(details, details.contains(String.valueOf(order.getDouble("price"))));
        // cancelled, it gives the screen back to the order being composed (the tooltip's time set again)
        user.component.createdOrdersProvider.get().cancelOrder(0, "Changed my plans", (ok, error) -> kotlin.Unit.INSTANCE);
        // The screen counts as back to composing once no card remains and the order button is
        // shown again.
        waitFor(() -> card(activity) == null && activity.findViewById(ViewIds.general_view_create_order_button).isShown());
    }

    static String price(RecyclerView tariffs, int position) {
        RecyclerView.ViewHolder row = tariffs.findViewHolderForAdapterPosition(position);
        // An unbound row yields "" rather than null, so callers can call length() and equals()
        // directly.
        return row == null ? "" : ((TextView) row.itemView.findViewById(ViewIds.car_classes_price)).getText().toString();
    }

    static JSONArray current(StandInUser user) {
        try {
            return user.api("/order/current").getJSONArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static OrderViewItemFragment card(AuthorizedActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a resumed OrderViewItemFragment with a view counts. The first such fragment in
            // the manager's list is returned.
            if (f instanceof OrderViewItemFragment && f.isResumed() && f.getView() != null) return (OrderViewItemFragment) f;
        }
        return null;
    }
}
