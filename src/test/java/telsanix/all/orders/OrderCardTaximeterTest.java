package telsanix.all.orders;

import android.view.View;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telsanix.all.StandInUser;
import telsanix.liner.R;
import unnamed.ViewIds;
import unnamed.YandexLikeAlertFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static telsanix.all.StandInUser.waitFor;

/** The taximeter: the order card's taximeter button, asked and confirmed, turns the fixed price off at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderCardTaximeterTest {

    /** The card's helpers of OrderCardTest, on this test's main screen. */
    final OrderCardTest screen = new OrderCardTest();

    @Before
    public void start() throws Exception {
        // Building and destroying a DexterActivity closes any permission question an earlier main
        // screen left open.
        Robolectric.buildActivity(DexterActivity.class).setup().destroy();
        screen.user = new StandInUser(1);
        screen.controller = StandInUser.startMainScreen();
        screen.activity = screen.controller.get();
        // The visible order button means the screen is ready for orders.
        waitFor(() -> screen.activity.findViewById(ViewIds.general_view_create_order_button).getVisibility() == View.VISIBLE);
    }

    @After
    public void stop() {
        screen.controller.pause().stop().destroy();
    }

    @Test
    public void theCardTurnsTheTaximeterOn() throws Exception {
        int orderId = screen.createOrder("");
        // Formatting the fixed-price string with an empty price leaves only the words around the
        // price; the subtitle must begin with them.
        String fixed = screen.activity.getString(R.string.current_orders_textf_order_cost_fixed_string, "");
        waitFor(() -> screen.card() != null && screen.text(ViewIds.order_view_item_order_details_subtitle).startsWith(fixed));
        // Cutting that prefix off leaves the price, e.g. the prefix followed by "350" gives "350",
        // which is reused in the not-fixed text below.
        String price = screen.text(ViewIds.order_view_item_order_details_subtitle).substring(fixed.length());
        screen.click(R.id.order_view_item_taximeter);
        // The wait needs the alert's view as well as the fragment before its message can be read.
        waitFor(() -> screen.fragment(YandexLikeAlertFragment.class) != null && screen.fragment(YandexLikeAlertFragment.class).getView() != null);
        View alert = screen.fragment(YandexLikeAlertFragment.class).getView();
        assertEquals(screen.activity.getString(R.string.current_orders_sec_text_are_you_sure_to_turn_on_taximeter),
                ((TextView) alert.findViewById(ViewIds.yandex_alert_message)).getText().toString());
        alert.findViewById(ViewIds.yandex_alert_yes).performClick();
        // the stand-in's order has no fixed price any more, and the card says so
        waitFor(() -> screen.text(ViewIds.order_view_item_order_details_subtitle)
                .equals(screen.activity.getString(R.string.current_orders_textf_order_cost_not_fixed_string, price)));
        assertFalse(screen.ride(orderId).getBoolean("fixed_price"));
    }
}
