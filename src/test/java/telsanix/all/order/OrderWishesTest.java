/*
 * Drives the wishes sheet through its rows and checks the wishes button's text after each change.
 * With no wish the button shows the default text, with one wish it names that wish, and from two
 * wishes on it shows a count; the added price is not counted. The first test stacks a comment,
 * another rider, an option, a pre-order time and the firm's maximum added price. It then places
 * the order and checks status, add_price and options on the server. The second test sets each wish
 * alone, then clears it with its row's fab. The shared helpers open a row, complete its sheet and
 * wait for that sheet's fragment tag to disappear. All waits use this file's own waitFor.
 */
package telsanix.all.order;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import telsanix.all.StandInUser;
import telsanix.all.ui.extra_views.telsanix_enter_phone_widget.TelsaNixEnterPhoneWidget;
import telsanix.all.ui.custom_views.OrderWishesMenuItem;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wishes: on the main screen the wishes button opens the wishes sheet; a comment,
 * another person who rides (a phone), an option, a pre-order time and an added price (the firm
 * allows one) are set there. The wishes button names a single wish and counts several; the order
 * placed carries them; a row's clear button takes its wish away again.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderWishesTest {

    @Test
    public void wishesFromTheSheetSumUpOnTheWishesButtonAndReachTheOrder() throws Exception {
        // firm 2 lets the rider add up to 100 to the price
        StandInUser user = new StandInUser(2);
        ActivityController<AuthorizedActivity> controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        // Init state and exactly one point (the map's pickup) are awaited so the button's starting
        // text is the default one.
        waitFor(() -> activity.appInitializrViewModel.initState.getValue() != null
                && activity.currentOrderViewModel.getPointsState().points.size() == 1);
        TextView button = activity.findViewById(ViewIds.general_view_order_wishes_button);
        assertEquals(activity.getString(R.string.comment_and_options), button.getText().toString());

        activity.findViewById(ViewIds.general_view_order_wishes_button_container).performClick();
        waitFor(() -> view(activity, ViewIds.order_wishes_comment_for_driver_menu_item) != null);
        OrderWishesMenuItem commentRow = (OrderWishesMenuItem) view(activity, ViewIds.order_wishes_comment_for_driver_menu_item);
        // The row's fab, its clear button, is hidden while the row holds no wish.
        assertEquals(View.GONE, commentRow.getFab().getVisibility());

        // a comment: the button shows it
        commentRow.performClick();
        waitFor(() -> view(activity, R.id.comment_for_driver_input) != null);
        ((AppCompatEditText) view(activity, R.id.comment_for_driver_input)).setText("  Entrance from the yard ");
        view(activity, R.id.comment_for_driver_confirm).performClick();
        // The button text and the closing of the fragment tagged "adc" are awaited together, so
        // the next step does not start with that sheet still attached.
        waitFor(() -> button.getText().toString().equals(activity.getString(R.string.comment_only, "Entrance from the yard")) && closed(activity, "adc"));
        assertEquals("Entrance from the yard", commentRow.getSubtitle().getText().toString());
        assertEquals(View.VISIBLE, commentRow.getFab().getVisibility());

        // another person rides: two wishes are counted
        String rider = rider(activity);
        // With a comment and a rider set, the button switches from naming a wish to counting them:
        // the wishes string formatted with 2.
        waitFor(() -> button.getText().toString().equals(activity.getString(R.string.wishes, 2)));
        // rider returns the phone as the field displays it, and the order must store that same
        // text.
        assertEquals(rider, activity.currentOrderViewModel.getCurrentOrder().anotherPersonPhone);

        // the first of the firm's options
        firstOption(activity);
        waitFor(() -> button.getText().toString().equals(activity.getString(R.string.wishes, 3)));

        // a pre-order time (the picker's first offer)
        preOrder(activity);
        waitFor(() -> button.getText().toString().equals(activity.getString(R.string.wishes, 4)));

        // the most the firm allows on top of the price: its row shows it (the button counts the kinds above)
        OrderWishesMenuItem priceRow = (OrderWishesMenuItem) view(activity, ViewIds.order_wishes_regulator);
        assertEquals(View.VISIBLE, priceRow.getVisibility());
        priceRow.performClick();
        waitFor(() -> view(activity, R.id.change_price_seek_bar) != null);
        SeekBar added = (SeekBar) view(activity, R.id.change_price_seek_bar);
        // The bar is set to its maximum, which must come out as addPrice "100.0".
        added.setProgress(added.getMax());
        view(activity, R.id.change_price_confirm).performClick();
        waitFor(() -> "100.0".equals(activity.currentOrderViewModel.getCurrentOrder().addPrice) && closed(activity, "cprdlg"));
        assertEquals(activity.getString(R.string.added_price, "100.0"), priceRow.getSubtitle().getText().toString());
        // The count stays at 4 after the price is added: the added price is shown on its row but
        // is not counted on the button.
        assertEquals(activity.getString(R.string.wishes, 4), button.getText().toString());

        // the order placed carries them
        activity.onBackPressed();
        waitFor(() -> view(activity, ViewIds.order_wishes_regulator) == null);
        activity.findViewById(ViewIds.general_view_create_order_button).performClick();
        waitFor(() -> current(user).length() > 0);
        JSONObject order = current(user).getJSONObject(0);
        // The status is "pre_order" because a pre-order time was set.
        assertEquals("pre_order", order.getString("status"));
        // A 1e-9 tolerance compares the double exactly enough for 100.0.
        assertEquals(100.0, order.getDouble("add_price"), 1e-9);
        // The first selected option's name must be the first entry of the order's options array.
        assertEquals(activity.currentOrderViewModel.getOptionsInteractor().selectedNames().iterator().next(), order.getJSONArray("options").getString(0));
        controller.pause().stop().destroy();
    }

    /** A single wish is named on the button; its row's clear button takes it away. */
    @Test
    public void aSingleWishIsNamedOnTheWishesButton() throws Exception {
        // Firm 1 is used here. The StandInUser instance is not kept because this test makes no
        // server calls.
        new StandInUser(1);
        ActivityController<AuthorizedActivity> controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        waitFor(() -> activity.appInitializrViewModel.initState.getValue() != null);
        TextView button = activity.findViewById(ViewIds.general_view_order_wishes_button);
        activity.findViewById(ViewIds.general_view_order_wishes_button_container).performClick();
        waitFor(() -> view(activity, ViewIds.order_wishes_comment_for_driver_menu_item) != null);

        String rider = rider(activity);
        // Rider alone: the button names the rider's phone through the another-person string.
        waitFor(() -> button.getText().toString().equals(activity.getString(R.string.order_wishes_textf_another_person_will_ride, rider)));
        // Tapping the fab removes the wish, and the button falls back to the default text.
        row(activity, ViewIds.order_wishes_order_for_friend_item).getFab().performClick();
        waitFor(() -> button.getText().toString().equals(activity.getString(R.string.comment_and_options)));

        firstOption(activity);
        String option = activity.currentOrderViewModel.getOptionsInteractor().selectedNames().iterator().next();
        waitFor(() -> button.getText().toString().equals(activity.getString(R.string.order_wishes_textf_options, option)));
        row(activity, ViewIds.order_wishes_options_item).getFab().performClick();
        waitFor(() -> button.getText().toString().equals(activity.getString(R.string.comment_and_options)));

        preOrder(activity);
        // The row's subtitle is read after preOrder, and the button must name exactly that time.
        String time = row(activity, ViewIds.order_wishes_pre_order_menu_item).getSubtitle().getText().toString();
        waitFor(() -> button.getText().toString().equals(activity.getString(R.string.time_of_order, time)));
        row(activity, ViewIds.order_wishes_pre_order_menu_item).getFab().performClick();
        waitFor(() -> button.getText().toString().equals(activity.getString(R.string.comment_and_options)));
        controller.pause().stop().destroy();
    }

    /** Another person's phone typed in its sheet and accepted; the phone as the field shows it. */
    static String rider(AuthorizedActivity activity) {
        view(activity, ViewIds.order_wishes_order_for_friend_item).performClick();
        // typed once the country (and its phone mask) has come
        waitFor(() -> view(activity, ViewIds.order_for_friend_enter_phone) != null && view(activity, ViewIds.order_for_friend_enter_phone).isShown()
                && ((TelsaNixEnterPhoneWidget) view(activity, ViewIds.order_for_friend_enter_phone)).selectedCountry != null);
        EditText phone = (EditText) view(activity, R.id.uepw_phone_number_text_field);
        // Ten digits are typed. The value returned later is the field's text after the widget has
        // formatted it.
        phone.setText("9031234567");
        view(activity, ViewIds.order_for_friend_accept).performClick();
        waitFor(() -> closed(activity, "OrderForAnotherPerson"));
        return phone.getText().toString();
    }

    /** The first of the firm's options ticked in the options sheet. */
    static void firstOption(AuthorizedActivity activity) {
        view(activity, ViewIds.order_wishes_options_item).performClick();
        // Both the list and its first bound row are awaited, since
        // findViewHolderForAdapterPosition returns null before layout.
        waitFor(() -> view(activity, ViewIds.options_list) != null && ((RecyclerView) view(activity, ViewIds.options_list)).findViewHolderForAdapterPosition(0) != null);
        ((RecyclerView) view(activity, ViewIds.options_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The option is confirmed, and then the wait is for the sheet tagged "OptionsFragment" to
        // be removed.
        view(activity, ViewIds.options_confirm).performClick();
        waitFor(() -> closed(activity, "OptionsFragment"));
    }

    /** The pre-order picker's first offer accepted. */
    static void preOrder(AuthorizedActivity activity) {
        view(activity, ViewIds.order_wishes_pre_order_menu_item).performClick();
        waitFor(() -> view(activity, ViewIds.pre_order_accept_time) != null);
        // The picker's first offer is accepted as-is, so the time used is whatever the picker
        // proposes first.
        view(activity, ViewIds.pre_order_accept_time).performClick();
        waitFor(() -> closed(activity, "potf"));
    }

    static OrderWishesMenuItem row(AuthorizedActivity activity, int id) {
        return (OrderWishesMenuItem) view(activity, id);
    }

    /** The user's orders on the stand-in that are not over. */
    static JSONArray current(StandInUser user) {
        try {
            return user.api("/order/current").getJSONArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The sheet with this tag has gone (a sheet closes once it has slid down). */
    static boolean closed(AuthorizedActivity activity, String tag) {
        // Only the fragment manager is consulted: a fragment still registered under the tag counts
        // as open, whatever its view shows.
        return activity.getSupportFragmentManager().findFragmentByTag(tag) == null;
    }

    /** A view of the screen, or null while it is not there. */
    static View view(AuthorizedActivity activity, int id) {
        // The lookup covers the activity window's decor view only, and returns null when the id is
        // not in that tree.
        return activity.getWindow().getDecorView().findViewById(id);
    }

    /**
     * Polls up to 200 times. Each pass advances the main looper by 50 ms of fake time and sleeps
     * 25 ms of real time, so giving up takes 10 s of looper time and at least 5 s of wall time.
     */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the loop, so one that becomes true on the last
        // idle still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
