package telsanix.all.payments;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.wallet.PaymentsClient;
import com.shawnlin.numberpicker.NumberPicker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ProxySelector;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import telsanix.all.StandInUser;
import telsanix.all.entry.StartupFailureTest;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.OrderViewModel;
import unnamed.Point;
import unnamed.ViewIds;
import unnamed.YandexInfoDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.waitFor;

/**
 * The payment jobs as a user does them on the main screen (AuthorizedActivity as the
 * app starts it for a signed-in stand-in user), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    StandInUser user;
    ActivityController<AuthorizedActivity> controller;
    AuthorizedActivity activity;

    void start(int firm) throws Exception {
        user = new StandInUser(firm);
        startMainScreen();
    }

    void startMainScreen() {
        controller = StandInUser.startMainScreen();
        activity = controller.get();
        // the start-up binds the order sheet's buttons when it has loaded the firm's data
        StandInUser.waitForStart(activity);
    }

    @After
    public void stop() {
        PaymentsClient.reset();
        if (controller != null) controller.pause().stop().destroy();
    }

    Fragment shown(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.getView() != null ? f : null;
    }

    View view(String tag, int id) {
        return shown(tag).requireView().findViewById(id);
    }

    /** The payments button of the main screen opens the payment sheet once its methods are loaded. */
    void openPaymentSheet() {
        activity.findViewById(ViewIds.general_view_payments_button_container).performClick();
        waitFor(() -> shown("PaymentMethsDF") != null && view("PaymentMethsDF", R.id.payments_cash).getVisibility() == View.VISIBLE);
    }

    String paymentButton() {
        return ((TextView) activity.findViewById(ViewIds.general_view_payments_button)).getText().toString();
    }

    /** The texts of the info dialogs the main screen shows. */
    String dialogs() {
        StringBuilder out = new StringBuilder();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof YandexInfoDialog && f.getView() != null) {
                out.append(((TextView) f.requireView().findViewById(ViewIds.yandex_info_dialog_message)).getText()).append('\n');
            }
        }
        return out.toString();
    }

    /** The route (chosen on the address screens, another job) and the order button. */
    void order(String from, String to) {
        activity.currentOrderViewModel.setPoint(0, point("Tverskaya street", from), true);
        activity.currentOrderViewModel.setPoint(1, point("Arbat street", to), true);
        activity.currentOrderViewModel.setComment("2"); // the entrance (firm 4 asks for one)
        activity.findViewById(ViewIds.general_view_create_order_button).performClick();
    }

    static Point point(String street, String position) {
        Point point = new Point();
        point.street = street;
        point.house = "1";
        point.textpoint = position;
        return point;
    }

    /** The stand-in's answer to the user's call (the waits' conditions may not throw). */
    JSONObject api(String path) {
        try {
            return user.api(path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    JSONObject lastOrder() {
        return api("/stand_in/payments/last_order");
    }

    /** The sheet lists what firm 1 allows; the choice shows on the main screen. */
    @Test
    public void theSheetListsTheFirmsMethodsAndTheChoiceShows() throws Exception {
        start(1);
        openPaymentSheet();
        assertEquals(View.VISIBLE, view("PaymentMethsDF", R.id.payments_corporative).getVisibility());
        assertEquals(View.VISIBLE, view("PaymentMethsDF", R.id.payments_pincode).getVisibility());
        assertEquals(View.GONE, view("PaymentMethsDF", R.id.payments_balance_kg).getVisibility());
        assertEquals(View.GONE, view("PaymentMethsDF", R.id.payments_google_pay).getVisibility());
        assertEquals(View.VISIBLE, view("PaymentMethsDF", R.id.payments_add_new_credit_card).getVisibility());
        assertEquals(View.VISIBLE, view("PaymentMethsDF", R.id.payments_bonuses).getVisibility());

        view("PaymentMethsDF", R.id.payments_corporative).performClick();
        waitFor(() -> paymentButton().equals(activity.getString(R.string.payment_method_corp_bill)));
        // (the chosen method in the placed order: the PIN and balance tests below)
    }

    /** A card added on the stand-in's page in the web view is listed, then deleted. */
    @Test
    public void aCardAddedOnThePageIsListedAndDeleted() throws Exception {
        start(1);
        openPaymentSheet();
        view("PaymentMethsDF", R.id.payments_add_new_credit_card).performClick();
        waitFor(() -> shown("ExtendedWebViewDialog") != null);
        LinearLayout parent = (LinearLayout) view("ExtendedWebViewDialog", ViewIds.add_new_credit_card_parent);
        WebView page = (WebView) parent.getChildAt(parent.getChildCount() - 1);
        String url = shadowOf(page).getLastLoadedUrl();
        // what the page's form sends when the user types the card and taps "Add card"
        try (Response sent = new okhttp3.OkHttpClient().newCall(new Request.Builder().url(url).post(new FormBody.Builder()
                .add("number", "4111 1111 1111 1111").add("holder", "Ivan Petrov").build()).build()).execute()) {
            assertEquals(200, sent.code());
        }
        view("ExtendedWebViewDialog", ViewIds.add_credit_card_close).performClick();
        RecyclerView cards = (RecyclerView) view("PaymentMethsDF", R.id.payments_credit_cards);
        waitFor(() -> cards.getVisibility() == View.VISIBLE && cards.getChildCount() == 1);
        assertEquals("411111******1111", ((TextView) cards.getChildAt(0)).getText().toString());

        cards.getChildAt(0).performLongClick();
        waitFor(() -> shown("cafgmsy") != null);
        view("cafgmsy", R.id.card_actions_delete).performClick();
        waitFor(() -> dialogs().contains(activity.getString(R.string.payment_card_removed_successfully)));
        assertEquals(0, user.api("/payments/methods").getJSONObject("data").getJSONObject("cards").getJSONArray("list").length());
    }

    /** The PIN method asks for a PIN, the stand-in checks it; a wrong one shows the error. */
    @Test
    public void aPinIsCheckedByTheStandIn() throws Exception {
        start(1);
        openPaymentSheet();
        view("PaymentMethsDF", R.id.payments_pincode).performClick();
        waitFor(() -> shown("PinCodeChooser") != null);
        ((EditText) view("PinCodeChooser", R.id.pin_code_text_input_edit_text)).setText("11223344");
        view("PinCodeChooser", R.id.pin_code_confirm).performClick();
        waitFor(() -> dialogs().contains(activity.getString(R.string.payment_error_applying_pincode,
                activity.getString(R.string.payment_method_pin_code_non_valid_pin_code))));
        assertEquals(activity.getString(R.string.payment_method_cash), paymentButton());

        ((EditText) view("PinCodeChooser", R.id.pin_code_text_input_edit_text)).setText("12345678");
        view("PinCodeChooser", R.id.pin_code_confirm).performClick();
        waitFor(() -> dialogs().contains(activity.getString(R.string.payment_method_pin_code_accepted_successfully)));
        waitFor(() -> paymentButton().equals(activity.getString(R.string.payment_method_pin_code)));
        order("55.7571,37.6131", "55.7516,37.5983");
        waitFor(() -> lastOrder().has("data"));
        assertEquals("12-34-56-78", lastOrder().getJSONObject("data").get("pin_code"));
    }

    /** A ride paid from the balance (firm 4) asks for the code the stand-in sent by SMS when it ended. */
    @Test
    public void theMobilePaymentTakesTheCodeTheStandInSent() throws Exception {
        start(4);
        openPaymentSheet();
        view("PaymentMethsDF", R.id.payments_balance_kg).performClick();
        waitFor(() -> paymentButton().equals(activity.getString(R.string.payment_method_balance_kg)));
        order("43.2380,76.9450", "43.2420,76.9400");
        waitFor(() -> lastOrder().has("data"));
        assertEquals("beeline.kg", lastOrder().getJSONObject("data").get("selected_payment_method_type"));
        for (int i = 0; i < 3 && shown("BeelinePaymentDialog") == null; i++) {
            try {
                waitFor(() -> shown("BeelinePaymentDialog") != null);
            } catch (AssertionError stillRiding) {
                // the ride goes on
            }
        }
        JSONArray sms = new JSONObject(StandInUser.get("/stand_in/sms_gateway/outbox?phone=" + URLEncoder.encode(user.phone, "UTF-8"), null)).getJSONArray("data");
        String text = sms.getJSONObject(sms.length() - 1).getString("text");
        String code = text.substring(text.length() - 4);
        String wrong = code.equals("0000") ? "1111" : "0000";

        EditText pin = (EditText) view("BeelinePaymentDialog", ViewIds.mobile_payment_pin_view);
        pin.setText(wrong);
        view("BeelinePaymentDialog", ViewIds.mobile_payment_confirm).performClick();
        waitFor(() -> !dialogs().isEmpty());
        assertTrue(shown("RateMyRide") == null);

        pin.setText(code);
        view("BeelinePaymentDialog", ViewIds.mobile_payment_confirm).performClick();
        waitFor(() -> shown("RateMyRide") != null);
    }

    /** Ordering with Google Pay goes to billing, whose stand-in answers "cancelled": no order is placed. */
    @Test
    public void googlePayCancelledPlacesNoOrder() throws Exception {
        PaymentsClient.setReadyToPay(true);
        start(1);
        openPaymentSheet();
        waitFor(() -> view("PaymentMethsDF", R.id.payments_google_pay).getVisibility() == View.VISIBLE);
        view("PaymentMethsDF", R.id.payments_google_pay).performClick();
        waitFor(() -> paymentButton().equals(activity.getString(R.string.google_pay)));
        order("55.7571,37.6131", "55.7516,37.5983");
        Thread.sleep(1500);
        waitFor(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.general_view_create_order_button).getVisibility());
        assertTrue(!lastOrder().has("data"));
    }

    /** The bonuses of the main screen open their menu with the balance; a transfer to another client moves it at the stand-in. */
    @Test
    public void bonusesAreShownAndSentToAnotherPhone() throws Exception {
        String friend = new StandInUser(1).phone;
        start(1);
        TextView bonuses = activity.findViewById(ViewIds.general_bottomsheet_bonuses_text);
        waitFor(() -> bonuses.getVisibility() == View.VISIBLE && bonuses.getText().toString().equals("300"));
        bonuses.performClick();
        waitFor(() -> shown("BonusesMenuDialogFragment") != null
                && ((TextView) view("BonusesMenuDialogFragment", ViewIds.bonuses_menu_bonus_replenishment)).getText().toString()
                .equals(activity.getString(R.string.current_bonuses, "300")));

        view("BonusesMenuDialogFragment", ViewIds.bonuses_menu_bonus_transfer).performClick();
        waitFor(() -> shown("BonusTransferSheet") != null);
        EditText amount = (EditText) view("BonusTransferSheet", R.id.bonus_transfer_amount);
        amount.setText("5000");
        waitFor(() -> amount.getText().toString().equals("300"));
        amount.setText("40");
        shadowOf(Looper.getMainLooper()).idle();
        // a phone that is no client's: refused, nothing moves
        EditText phone = (EditText) view("BonusTransferSheet", R.id.bonus_transfer_phone);
        phone.setText("+");
        view("BonusTransferSheet", R.id.bonus_transfer_send).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.bonus_transfer_error, "no client with this phone"), ShadowToast.getTextOfLatestToast());
        assertEquals("300.0", api("/bonuses").optJSONObject("data").optString("total"));
        phone.setText(friend);
        view("BonusTransferSheet", R.id.bonus_transfer_send).performClick();
        waitFor(() -> activity.getString(R.string.bonus_transfer_success).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> api("/bonuses").optJSONObject("data").optString("total").equals("260.0"));
        waitFor(() -> bonuses.getText().toString().equals("260"));
    }

    /** Bonuses chosen in the payment sheet's bonus picker show on the selected tariff and go into the placed order. */
    @Test
    public void bonusesSpentOnTheOrderGoIntoIt() throws Exception {
        start(1);
        openedBonus();
        double chosen = spendAll();
        assertTrue(chosen > 0);
        // the sheet opens again at the order's own bonus, and a new main screen's at its own 0
        assertEquals((int) chosen, openedBonus());
        controller.pause().stop().destroy();
        startMainScreen();
        assertEquals(0, openedBonus());
        assertEquals(chosen, spendAll(), 0);
        order("55.7571,37.6131", "55.7516,37.5983");
        // the selected tariff shows them under its price
        TextView spent = activity.findViewById(ViewIds.car_classes_current_bonus);
        waitFor(() -> spent.getVisibility() == View.VISIBLE && spent.getText().toString().equals(activity.getString(R.string.current_bonuses, String.valueOf((long) chosen))));
        waitFor(() -> lastOrder().has("data"));
        assertEquals(chosen, lastOrder().getJSONObject("data").getDouble("bonus"), 0.001);
        // the placed order's card holds them from its creation
        OrderViewModel orders = user.component.createdOrdersProvider.get();
        waitFor(() -> orders.getDetails().getValue() != null && Double.valueOf(chosen).equals(orders.getDetails().getValue().order.usingBonus));
        // the next main screen composes its order without them
        controller.pause().stop().destroy();
        controller = StandInUser.startMainScreen();
        AuthorizedActivity next = controller.get();
        waitFor(() -> next.appInitializrViewModel.initState.getValue() != null);
        assertEquals(0, next.currentOrderViewModel.getCurrentOrder().bonus, 0);
    }

    /** Opens the bonus sheet of the order being composed from the payment sheet; the amount it opens at. */
    int openedBonus() {
        waitFor(() -> shown("BonusesBottomSheet") == null);
        if (shown("PaymentMethsDF") == null) openPaymentSheet();
        view("PaymentMethsDF", R.id.payments_bonuses).performClick();
        waitFor(() -> shown("BonusesBottomSheet") != null && ((NumberPicker) view("BonusesBottomSheet", ViewIds.bonus_picker)).getMaxValue() > 0);
        return ((NumberPicker) view("BonusesBottomSheet", ViewIds.bonus_picker)).getValue();
    }

    /** Spends all that the open bonus sheet offers on the order being composed; how many. */
    double spendAll() {
        NumberPicker picker = (NumberPicker) view("BonusesBottomSheet", ViewIds.bonus_picker);
        picker.setValue(picker.getMaxValue());
        view("BonusesBottomSheet", ViewIds.bonus_commit).performClick();
        double chosen = picker.getMaxValue();
        waitFor(() -> activity.currentOrderViewModel.getCurrentOrder().bonus == chosen);
        return chosen;
    }

    // The rules the jobs rest on, their branches and error paths.

    /** Firm 2 takes cash and bonuses only, no cards: the other rows stay hidden. */
    @Test
    public void aFirmWithoutCardsHidesThem() throws Exception {
        start(2);
        openPaymentSheet();
        waitFor(() -> view("PaymentMethsDF", R.id.payments_bonuses).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view("PaymentMethsDF", R.id.payments_corporative).getVisibility());
        assertEquals(View.GONE, view("PaymentMethsDF", R.id.payments_pincode).getVisibility());
        assertEquals(View.GONE, view("PaymentMethsDF", R.id.payments_add_new_credit_card).getVisibility());
    }

    /** A card the stand-in no longer has cannot be deleted: the error dialog shows and the card stays listed. */
    @Test
    public void deletingACardTheServerNoLongerHasShowsTheError() throws Exception {
        start(1);
        openPaymentSheet();
        view("PaymentMethsDF", R.id.payments_add_new_credit_card).performClick();
        waitFor(() -> shown("ExtendedWebViewDialog") != null);
        LinearLayout parent = (LinearLayout) view("ExtendedWebViewDialog", ViewIds.add_new_credit_card_parent);
        String url = shadowOf((WebView) parent.getChildAt(parent.getChildCount() - 1)).getLastLoadedUrl();
        new okhttp3.OkHttpClient().newCall(new Request.Builder().url(url).post(new FormBody.Builder()
                .add("number", "5555 5555 5555 4444").add("holder", "Ivan Petrov").build()).build()).execute().close();
        view("ExtendedWebViewDialog", ViewIds.add_credit_card_close).performClick();
        RecyclerView cards = (RecyclerView) view("PaymentMethsDF", R.id.payments_credit_cards);
        waitFor(() -> cards.getChildCount() == 1);
        // removed meanwhile (on another phone of the user)
        StandInUser.post("/payments/cards/delete", new FormBody.Builder().add("card_id", "IVAN PETROV *4444").build(), user.token);

        cards.getChildAt(0).performLongClick();
        waitFor(() -> shown("cafgmsy") != null);
        view("cafgmsy", R.id.card_actions_delete).performClick();
        waitFor(() -> dialogs().contains(activity.getString(R.string.payment_error_deleting_card, "")));
        assertEquals(1, cards.getAdapter().getItemCount());
    }

    /** Bonuses cannot be sent to one's own phone: the stand-in's refusal shows, as does a transfer without a connection; sending all of them leaves the menu's sheet with "depleted". */
    @Test
    public void aRefusedTransferShowsWhyAndADepletedBalanceClosesTheSheet() throws Exception {
        ProxySelector before = ProxySelector.getDefault();
        StartupFailureTest.Network network = new StartupFailureTest.Network();
        network.down = false;
        ProxySelector.setDefault(network);
        try {
            String friend = new StandInUser(1).phone;
            start(1);
            TextView bonuses = activity.findViewById(ViewIds.general_bottomsheet_bonuses_text);
            waitFor(() -> bonuses.getText().toString().equals("300"));
            bonuses.performClick();
            waitFor(() -> shown("BonusesMenuDialogFragment") != null);
            view("BonusesMenuDialogFragment", ViewIds.bonuses_menu_bonus_transfer).performClick();
            waitFor(() -> shown("BonusTransferSheet") != null);
            EditText phone = (EditText) view("BonusTransferSheet", R.id.bonus_transfer_phone);
            ((EditText) view("BonusTransferSheet", R.id.bonus_transfer_amount)).setText("300");
            phone.setText(user.phone);
            shadowOf(Looper.getMainLooper()).idle();
            // the connection goes down: the server's clients are made anew, so no open connection is reused
            network.down = true;
            user.component.serviceLocatorProvider.get().clearScopedServices();
            view("BonusTransferSheet", R.id.bonus_transfer_send).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.bonus_transfer_error, ""), ShadowToast.getTextOfLatestToast());
            network.down = false;
            ShadowToast.reset();
            view("BonusTransferSheet", R.id.bonus_transfer_send).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.bonus_transfer_error, "bonuses cannot be sent to your own phone"), ShadowToast.getTextOfLatestToast());

            phone.setText(friend);
            view("BonusTransferSheet", R.id.bonus_transfer_send).performClick();
            waitFor(() -> activity.getString(R.string.bonus_transfer_bonuses_depleted).equals(ShadowToast.getTextOfLatestToast()));
            waitFor(() -> shown("BonusTransferSheet") == null);
            assertEquals("0.0", api("/bonuses").getJSONObject("data").getString("total"));
        } finally {
            ProxySelector.setDefault(before);
        }
    }

    /** A chosen PIN is kept: the next start checks it with the stand-in again and keeps it. */
    @Test
    public void theChosenPinIsKeptForTheNextStart() throws Exception {
        start(1);
        openPaymentSheet();
        view("PaymentMethsDF", R.id.payments_pincode).performClick();
        waitFor(() -> shown("PinCodeChooser") != null);
        ((EditText) view("PinCodeChooser", R.id.pin_code_text_input_edit_text)).setText("12345678");
        view("PinCodeChooser", R.id.pin_code_confirm).performClick();
        waitFor(() -> paymentButton().equals(activity.getString(R.string.payment_method_pin_code)));
        controller.pause().stop().destroy();

        controller = StandInUser.startMainScreen();
        activity = controller.get();
        waitFor(() -> paymentButton().equals(activity.getString(R.string.payment_method_pin_code)));
    }
}
