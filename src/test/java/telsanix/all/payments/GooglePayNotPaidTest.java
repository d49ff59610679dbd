package telsanix.all.payments;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.wallet.PaymentsClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static telsanix.all.StandInUser.waitFor;

/**
 * Google Pay (billing) answers with an error: the main screen says the order was not
 * paid and the stand-in has no order. (Its default answer, the user's cancel, is
 * PaymentJobsTest#googlePayCancelledPlacesNoOrder.)
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayNotPaidTest {

    ActivityController<AuthorizedActivity> controller;

    @After
    public void stop() {
        PaymentsClient.reset();
        // controller stays null when the test fails before the main screen starts; otherwise the
        // activity is taken down through pause, stop and destroy in lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void aRefusedGooglePayIsShownAndNoOrderIsPlaced() throws Exception {
        // Readiness is set before the main screen starts; without it firm 1's sheet keeps the
        // Google Pay row hidden, as the sheet test in PaymentJobsTest asserts.
        PaymentsClient.setReadyToPay(true);
        PaymentsClient.setPaymentError(CommonStatusCodes.INTERNAL_ERROR);
        StandInUser user = new StandInUser(1);
        controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        StandInUser.waitForStart(activity);
        activity.findViewById(ViewIds.general_view_payments_button_container).performClick();
        // sheet() is called twice in one condition because it returns null until the fragment has
        // a view; the short-circuit keeps the second call from running on null.
        waitFor(() -> sheet(activity) != null && sheet(activity).findViewById(R.id.payments_google_pay).getVisibility() == View.VISIBLE);
        sheet(activity).findViewById(R.id.payments_google_pay).performClick();
        waitFor(() -> ((TextView) activity.findViewById(ViewIds.general_view_payments_button)).getText().toString().equals(activity.getString(R.string.google_pay)));
        activity.currentOrderViewModel.setPoint(0, CreatedOrderBonusTest.point("Tverskaya street", "55.7571,37.6131"), true);
        activity.currentOrderViewModel.setPoint(1, CreatedOrderBonusTest.point("Arbat street", "55.7516,37.5983"), true);
        activity.findViewById(ViewIds.general_view_create_order_button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.google_pay_not_paid), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.general_view_create_order_button).getVisibility());
        assertEquals(0, user.api("/order/current").getJSONArray("data").length());
    }

    static View sheet(AuthorizedActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("PaymentMethsDF");
        return f != null ? f.getView() : null;
    }
}
