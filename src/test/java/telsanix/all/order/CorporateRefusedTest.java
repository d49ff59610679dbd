/*
 * Selects the corporate payment method on the main screen, then sets two points so the app applies
 * it. The server's refusal must then appear as a snackbar built from two string resources, after
 * which the payment button reads cash and the current order is not cashless. The order is then
 * placed, and the server's record of the last order confirms it went as cash. The static helpers
 * lastOrder, paymentButton, snackbars and point are reused by OrderChecksTest and PlaceOrderTest.
 * The controller lives in a field so the @After method can tear the activity down even when an
 * assertion fails midway.
 */
package telsanix.all.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import static org.junit.Assert.assertFalse;
import static telsanix.all.StandInUser.waitFor;

/**
 * An order paid from a corporate account the server refuses (code -4; the stand-in's users
 * have none) — the main screen says so and the payment goes back to cash.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateRefusedTest {

    ActivityController<AuthorizedActivity> controller;

    @After
    public void stop() {
        // The null check covers a failure before startMainScreen returned a controller.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void aRefusedCorporateAccountTurnsThePaymentToCash() throws Exception {
        StandInUser user = new StandInUser(1);
        controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        StandInUser.waitForStart(activity);

        activity.findViewById(ViewIds.general_view_payments_button_container).performClick();
        // sheet returns null until the fragment has a view, so the requireView call in the second
        // half of the condition is only reached once it can succeed.
        waitFor(() -> sheet(activity) != null && sheet(activity).requireView().findViewById(R.id.payments_corporative).getVisibility() == View.VISIBLE);
        sheet(activity).requireView().findViewById(R.id.payments_corporative).performClick();
        // Waiting for the button text confirms the corporate choice took effect before any point
        // is set.
        waitFor(() -> paymentButton(activity).equals(activity.getString(R.string.payment_method_corp_bill)));

        // The refusal is awaited only after both points are set: index 0 is the pickup and index 1
        // the destination.
        activity.currentOrderViewModel.setPoint(0, point("Tverskaya street", "55.7575,37.6135"), true);
        activity.currentOrderViewModel.setPoint(1, point("Arbat street", "55.7520,37.5930"), true);

        // The expected text is the apply-corporate message formatted with the server's reason,
        // which names user.phone, then a newline, then the changed-to-cash message. It must equal
        // one snackbar's text exactly.
        String said = activity.getString(R.string.payment_error_apply_corporative, "No corporate account is linked to " + user.phone)
                + "\n" + activity.getString(R.string.payment_error_payment_changed_to_cash);
        // The set persists across polls, so a snackbar seen on any earlier poll still counts after
        // it has gone.
        Set<String> shown = new LinkedHashSet<>();
        waitFor(() -> snackbars(activity.getWindow().getDecorView(), shown).contains(said));
        waitFor(() -> paymentButton(activity).equals(activity.getString(R.string.payment_method_cash)));
        assertFalse(activity.currentOrderViewModel.getCurrentOrder().cashless);

        // the order placed now is paid in cash
        activity.findViewById(ViewIds.general_view_create_order_button).performClick();
        waitFor(() -> lastOrder(user) != null);
        assertFalse(lastOrder(user).getBoolean("cashless"));
    }

    /** The user's last order as the stand-in stored it, or null while there is none. */
    static JSONObject lastOrder(StandInUser user) {
        try {
            JSONObject answer = user.api("/stand_in/payments/last_order");
            // optJSONObject yields null when "data" is absent or not an object, and callers read
            // that as "no order yet".
            return answer.optJSONObject("data");
        } catch (Exception e) {
            // Checked exceptions are wrapped so this can be called inside the BooleanSupplier
            // lambdas given to waitFor.
            throw new AssertionError(e);
        }
    }

    static Fragment sheet(AuthorizedActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("PaymentMethsDF");
        // A fragment found by tag but without a view is treated as absent, because callers go
        // straight on to requireView.
        return f != null && f.getView() != null ? f : null;
    }

    static String paymentButton(AuthorizedActivity activity) {
        return ((TextView) activity.findViewById(ViewIds.general_view_payments_button)).getText().toString();
    }

    /** Adds the texts of the snackbars the screen shows now to [seen] (a newer one replaces an older). */
    static Set<String> snackbars(View view, Set<String> seen) {
        // The walk is depth-first from the given view. Every view carrying the Material
        // snackbar_text id adds its current text, and a text already in the set is not added
        // twice.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) seen.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) snackbars(((ViewGroup) view).getChildAt(i), seen);
        }
        return seen;
    }

    static Point point(String street, String position) {
        // The house is always "1", and textpoint takes the position as a "lat,lon" string, e.g.
        // "55.7575,37.6135".
        Point point = new Point();
        point.street = street;
        point.house = "1";
        point.textpoint = position;
        return point;
    }
}
