package telsanix.all.orders;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.notificationbadge.NotificationBadge;
import com.karumi.dexter.DexterActivity;
import com.suke.widget.SwitchButton;

import okhttp3.FormBody;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import telsanix.all.StandInUser;
import telsanix.all.TelsaNixApplication;
import telsanix.all.TelsaNixDatabase;
import telsanix.all.ui.custom_views.FabWithText;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.AlertPlayer;
import unnamed.ChangePriceDialog;
import unnamed.ChatFragment;
import unnamed.CurrentOrderData;
import unnamed.DialogCommandHandler;
import unnamed.LastRide;
import unnamed.OrderDetails;
import unnamed.OrderRatingCommentFragment;
import unnamed.OrderViewItemFragment;
import unnamed.OrderViewModel;
import unnamed.Point;
import unnamed.RateMyRideDialog;
import unnamed.RawCommandSource;
import unnamed.SocketCodeExecutionData;
import unnamed.ViewIds;
import unnamed.YandexLikeAlertFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.waitFor;

/**
 * The order cards through the main screen: an order created at the stand-in shows as a card of the orders
 * pager (OrderViewItemFragment) that follows the stand-in's statuses; the card's buttons, the chat
 * with the driver, the rating after the ride and the server's own commands, as a user meets them.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCardTest {

    /**
     * Shared by the helpers and set in start; package-private so OrderCardTaximeterTest can fill
     * them on its own instance.
     */
    StandInUser user;
    ActivityController<AuthorizedActivity> controller;
    AuthorizedActivity activity;

    /**
     * Gives start the running test's name, so single tests can get another firm or the location
     * permission.
     */
    @Rule
    public TestName test = new TestName();

    @Before
    public void start() throws Exception {
        // a location question an earlier main screen left open is closed (Dexter asks one at a time per process)
        Robolectric.buildActivity(DexterActivity.class).setup().destroy();
        // the rider who shares the location let the app know it when the main screen opened
        if (test.getMethodName().equals("theCardSharesMyLocationWithTheDriver")) {
            // Only this test grants fine location, before the screen opens; the others run without
            // it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // the stand-in's firm 2 lets its riders change the price
        user = new StandInUser(test.getMethodName().equals("theCardChangesThePrice") ? 2 : 1);
        controller = StandInUser.startMainScreen();
        activity = controller.get();
        waitFor(() -> activity.findViewById(ViewIds.general_view_create_order_button).getVisibility() == View.VISIBLE);
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theCardFollowsTheOrder() {
        createOrder("");
        // A card with the searching title shows that the order reached the pager.
        waitFor(() -> card() != null && "Searching for a taxi".equals(text(ViewIds.order_view_item_title)));
        // a car takes it: the driver, the car and the arrival time; then it waits, then the ride
        waitFor(() -> text(ViewIds.order_view_item_driver_name).length() > 0);
        assertTrue(text(ViewIds.order_view_item_title), text(ViewIds.order_view_item_title).startsWith("The driver will arrive"));
        // The car line is a word, more words, then a plate of A, three digits and BC, e.g. "White
        // Kia Rio A123BC".
        assertTrue(text(ViewIds.order_view_item_driver_car_info).matches("\\w+ [\\w ]+ A\\d{3}BC"));
        assertEquals(View.VISIBLE, card().findCachedViewById(ViewIds.order_view_item_driver_card).getVisibility());
        waitFor(() -> activity.getString(R.string.current_orders_text_driver_is_waiting).equals(text(ViewIds.order_view_item_title)));
        waitFor(() -> activity.getString(R.string.current_orders_text_in_the_car).equals(text(ViewIds.order_view_item_title)));
        // The car-found listener is expected to be an AlertPlayer; its SoundPool's shadow records
        // each playback.
        ShadowSoundPool sounds = shadowOf(((AlertPlayer) user.component.carFoundListenerProvider.get()).soundPool);
        // Each sound played exactly once over the whole ride, so repeated status updates did not
        // play it again.
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.car_is_found).size());
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.car_is_arrived).size());
    }

    @Test
    public void theCardCallsTheDriverAndCancelsWithAReason() throws Exception {
        int orderId = createOrder("");
        waitFor(() -> card() != null && text(ViewIds.order_view_item_driver_name).length() > 0);
        String driverPhone = ride(orderId).getString("driver_phone");
        click(ViewIds.order_view_item_call_to_driver);
        // getNextStartedActivity takes the Intent the tap started; the number is only dialled, not
        // called.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + driverPhone, dial.getDataString());
        // with a driver on the way the question says so; yes, then a reason
        click(ViewIds.order_view_item_cancel_order_second);
        waitFor(() -> fragment(YandexLikeAlertFragment.class) != null && fragment(YandexLikeAlertFragment.class).getView() != null);
        View alert = fragment(YandexLikeAlertFragment.class).getView();
        assertEquals(activity.getString(R.string.current_orders_sec_text_are_you_sure_to_cancel_driver_found),
                ((TextView) alert.findViewById(ViewIds.yandex_alert_message)).getText().toString());
        alert.findViewById(ViewIds.yandex_alert_yes).performClick();
        // The reasons list appears under the tag CancelReasons after yes; the wait needs both the
        // fragment and its view.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CancelReasons") != null
                && activity.getSupportFragmentManager().findFragmentByTag("CancelReasons").getView() != null);
        ListView reasons = activity.getSupportFragmentManager().findFragmentByTag("CancelReasons").getView().findViewById(R.id.cancel_reasons);
        String reason = (String) reasons.getItemAtPosition(0);
        // performItemClick with a null view and position 0 runs the list's item listener as a tap
        // would.
        reasons.performItemClick(null, 0, 0);
        waitFor(() -> "cancel".equals(ride(orderId).optString("status")));
        assertEquals(reason, ride(orderId).getString("cancel_reason"));
        // The cancelled order's card leaves the screen.
        waitFor(() -> card() == null);
    }

    @Test
    public void theChatSendsAndTheDriversAnswerShowsWithTheBadge() throws Exception {
        int orderId = createOrder("");
        waitFor(() -> card() != null && text(ViewIds.order_view_item_driver_name).length() > 0);
        click(ViewIds.order_view_item_chat_with_driver);
        waitFor(() -> chat() != null && chat().getView() != null);
        ((EditText) chat().findCachedView(ViewIds.chat_message_input)).setText("I'm in the blue jacket");
        // Sends the typed message.
        chat().findCachedView(ViewIds.chat_send_or_voice).performClick();
        // closed before the driver answers: the answer comes as the card's badge
        chat().findCachedView(ViewIds.chat_close).performClick();
        // The chat fragment is gone before the driver's answer arrives.
        waitFor(() -> chat() == null);
        // The badge lives on the card, so it is read once the chat is closed.
        NotificationBadge badge = (NotificationBadge) card().findCachedViewById(ViewIds.order_view_item_chat_with_driver_badge);
        // The badge counts one unread message and is visible.
        waitFor(() -> "1".equals(badge.getTextView().getText().toString()) && badge.getVisibility() == View.VISIBLE);
        JSONObject stored = user.api("/chat/messages?order_id=" + orderId).getJSONArray("data").getJSONObject(0);
        assertEquals("I'm in the blue jacket", stored.getString("text"));
        assertEquals("sent", stored.getString("sender"));
        // opened again: both messages, the badge gone
        click(ViewIds.order_view_item_chat_with_driver);
        // The reopened chat lists two items, the rider's message and the driver's answer; the wait
        // needs the adapter to exist first.
        waitFor(() -> chat() != null && chat().getView() != null
                && ((RecyclerView) chat().findCachedView(ViewIds.chat_messages_list)).getAdapter() != null
                && ((RecyclerView) chat().findCachedView(ViewIds.chat_messages_list)).getAdapter().getItemCount() == 2);
        // Reading the chat hides the badge.
        waitFor(() -> badge.getVisibility() != View.VISIBLE);
    }

    @Test
    public void aFinishedRideIsRatedWithStarsReasonsAndAComment() throws Exception {
        int orderId = createOrder("");
        // the chat is open when the ride ends: closing it leaves the rating over the map
        waitFor(() -> card() != null && text(ViewIds.order_view_item_driver_name).length() > 0);
        // The chat is opened before the ride ends.
        click(ViewIds.order_view_item_chat_with_driver);
        waitFor(() -> chat() != null && chat().getView() != null);
        // The rating dialog appears when the ride ends, which can take longer than one waitFor,
        // hence waitLong.
        waitLong(() -> rating() != null && rating().getView() != null);
        chat().findCachedView(ViewIds.chat_close).performClick();
        waitFor(() -> chat() == null);
        // The rating stays added after the chat over it has closed.
        assertTrue(rating().isAdded());
        View dialog = rating().getView();
        // The driver name fills in after the dialog shows.
        waitFor(() -> ((TextView) dialog.findViewById(R.id.rate_my_ride_driver)).getText().length() > 0);
        assertEquals(ride(orderId).getString("driver_name"), ((TextView) dialog.findViewById(R.id.rate_my_ride_driver)).getText().toString());
        RatingBar stars = dialog.findViewById(R.id.rate_my_ride_stars);
        // The listener is called directly with fromUser true, as a user's choice of four stars
        // would report it.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4f, true);
        LinearLayout reasons = dialog.findViewById(R.id.rate_my_ride_reasons);
        // Four stars bring up two reason checkboxes.
        waitFor(() -> reasons.getChildCount() == 2);
        ((CheckBox) reasons.getChildAt(1)).setChecked(true);
        // Tapping the comment field opens a separate comment fragment.
        dialog.findViewById(R.id.rate_my_ride_comment).performClick();
        waitFor(() -> fragment(OrderRatingCommentFragment.class) != null && fragment(OrderRatingCommentFragment.class).getView() != null);
        View comment = fragment(OrderRatingCommentFragment.class).getView();
        ((EditText) comment.findViewById(R.id.order_rating_comment_text)).setText("Clean car");
        comment.findViewById(R.id.order_rating_comment_save).performClick();
        // Saving writes the comment back into the dialog's comment field.
        waitFor(() -> "Clean car".equals(((TextView) dialog.findViewById(R.id.rate_my_ride_comment)).getText().toString()));
        dialog.findViewById(R.id.rate_my_ride_submit).performClick();
        waitFor(() -> ride(orderId).optInt("rating") == 4);
        String sent = ride(orderId).getString("rating_reasons");
        // rating_reasons holds both the comment and the checked reason's text.
        assertTrue(sent, sent.contains("Clean car") && sent.contains((String) ((CheckBox) reasons.getChildAt(1)).getText()));
        // the local ride row keeps the stars
        waitFor(() -> stars(orderId) != null && stars(orderId) == 4);
    }

    @Test
    public void theServersAlertShowsAndItsAddressRequestIsAnswered() throws Exception {
        waitFor(() -> user.component.socketConnectionManagerProvider.get().getConnectedState().getValue() == Boolean.TRUE);
        Thread.sleep(300);
        StandInUser.post("/stand_in/jsr", new FormBody.Builder().add("phone", user.phone)
                .add("code", "showAlert('Snow on the roads, drive carefully')").build(), null);
        // The command shows as an alert fragment carrying the text inside the quotes.
        waitFor(() -> fragment(YandexLikeAlertFragment.class) != null && fragment(YandexLikeAlertFragment.class).getView() != null);
        assertEquals("Snow on the roads, drive carefully", ((TextView) fragment(YandexLikeAlertFragment.class).getView()
                .findViewById(ViewIds.yandex_alert_message)).getText().toString());
        // takeyadr: the app geocodes the text, answers sendyadr with the place and hands it to the address list
        // (its first result is the point itself, so the one place leaves no alternatives)
        activity.locationDependViewModel.addressesState.observeForever(shown -> addresses = shown);
        // takeyadr returns an id under which the app's answer is kept.
        String id = new JSONObject(StandInUser.post("/stand_in/takeyadr", new FormBody.Builder().add("phone", user.phone)
                .add("text", "Arbat street, 10").build(), null)).get("data").toString();
        // answer gives null until the app has answered, so the wait keeps polling.
        waitFor(() -> answer(id) != null);
        JSONObject place = new JSONObject(answer(id));
        // The app's answer carries street and house as separate fields.
        assertEquals("Arbat street", place.getString("street"));
        assertEquals("10", place.getString("house"));
        // The observer set above fills addresses; the wait needs a list that exists and is empty,
        // not null.
        waitFor(() -> addresses != null && addresses.isEmpty());
    }

    /**
     * Written by the observer registered in the alert test.
     */
    java.util.List<unnamed.Point> addresses;

    @Test
    public void theCardChangesThePrice() throws Exception {
        // no driver yet (a pre-order): the card offers another price
        int orderId = createOrder("2030-01-01 12:00");
        waitFor(() -> card() != null && activity.getString(R.string.current_orders_text_pre_order).equals(text(ViewIds.order_view_item_title)));
        // The base price before any change.
        double price = ride(orderId).getDouble("price");
        click(ViewIds.order_view_item_change_price);
        waitFor(() -> fragment(ChangePriceDialog.class) != null && fragment(ChangePriceDialog.class).getView() != null);
        View sheet = fragment(ChangePriceDialog.class).getView();
        SeekBar seekBar = sheet.findViewById(R.id.change_price_seek_bar);
        // a lowered price reads with its minus only
        seekBar.setProgress(0);
        // Progress 0 is the lowest amount, shown as -50 with no plus sign before it.
        assertEquals("-50 to the price", ((TextView) sheet.findViewById(R.id.change_price_value)).getText().toString());
        seekBar.setProgress(seekBar.getMax());
        String shown = ((TextView) sheet.findViewById(R.id.change_price_value)).getText().toString();
        sheet.findViewById(R.id.change_price_confirm).performClick();
        waitFor(() -> ride(orderId).optDouble("add_price") > 0);
        double added = ride(orderId).getDouble("add_price");
        // The shown text contains the amount rounded, e.g. 50.0 shows as 50.
        assertTrue(shown, shown.contains(String.valueOf(Math.round(added))));
        // the card's price is the order's with the amount added
        waitFor(() -> text(ViewIds.order_view_item_subtitle).contains(String.valueOf(price + added)));
    }

    @Test
    public void theCardAsksForAnotherDriver() throws Exception {
        int orderId = createOrder("");
        // The new-driver container shows once a car has the order.
        waitFor(() -> card() != null && card().findCachedViewById(ViewIds.order_view_item_search_new_driver_container).getVisibility() == View.VISIBLE);
        // no search runs yet: the button shows, the spinner does not
        assertEquals(View.VISIBLE, card().findCachedViewById(ViewIds.order_view_item_search_new_driver_button).getVisibility());
        // The first car's id, to notice when another car takes over.
        int firstCar = ride(orderId).getInt("bort_id");
        click(ViewIds.order_view_item_search_new_driver_button);
        waitFor(() -> fragment(YandexLikeAlertFragment.class) != null && fragment(YandexLikeAlertFragment.class).getView() != null);
        View alert = fragment(YandexLikeAlertFragment.class).getView();
        assertEquals(activity.getString(R.string.are_you_sure_to_change_driver),
                ((TextView) alert.findViewById(ViewIds.yandex_alert_message)).getText().toString());
        alert.findViewById(ViewIds.yandex_alert_yes).performClick();
        // the stand-in takes the car off the order and another car takes it; the card shows that car
        waitFor(() -> ride(orderId).optInt("bort_id", firstCar) != firstCar);
        String plate = ride(orderId).getString("car_plate");
        // The card's car line ends with the new car's plate.
        waitFor(() -> text(ViewIds.order_view_item_driver_car_info).endsWith(plate));
    }

    @Test
    public void theCardSharesMyLocationWithTheDriver() throws Exception {
        int orderId = createOrder("");
        waitFor(() -> card() != null && card().findCachedViewById(ViewIds.order_view_item_show_location_container).getVisibility() == View.VISIBLE);
        SwitchButton share = (SwitchButton) card().findCachedViewById(ViewIds.order_view_item_show_location_switch);
        // Sharing starts off.
        assertTrue(!share.isChecked());
        // a tap toggles the switch; its listener hears of it when the switch's animation ends
        share.toggle();
        // Runs the paused main looper for a second so the switch's animation ends and its listener
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(share.isChecked());
        // the device reports where the rider is, every moment: the driver gets it
        LocationManager device = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A fresh fix is sent on each poll, so a location listener registered late still gets one.
        waitFor(() -> {
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(55.7565);
            here.setLongitude(37.6120);
            here.setTime(System.currentTimeMillis());
            here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(device).simulateLocation(here);
            return !ride(orderId).isNull("client_lat");
        });
        assertEquals(55.7565, ride(orderId).getDouble("client_lat"), 1e-6);
        assertEquals(37.6120, ride(orderId).getDouble("client_lon"), 1e-6);
    }

    @Test
    public void theCardTellsTheWaitingDriverIAmComingOut() throws Exception {
        int orderId = createOrder("");
        // The already-go button is offered while the driver waits.
        waitFor(() -> card() != null && activity.getString(R.string.current_orders_text_driver_is_waiting).equals(text(ViewIds.order_view_item_title)));
        // The button is read before the tap so its visibility can be checked afterwards.
        View button = card().findCachedViewById(ViewIds.order_view_item_already_go);
        click(ViewIds.order_view_item_already_go);
        // it goes to the driver as a chat message, and the button is gone
        waitFor(() -> button.getVisibility() != View.VISIBLE);
        // The first message of the order's chat is the already-go text.
        assertEquals(activity.getString(R.string.current_orders_text_already_go), messages(orderId).getJSONObject(0).getString("text"));
    }

    // --- rules

    @Test
    public void withoutADriverTheCancelQuestionIsThePlainOne() {
        // a pre-order waits for its time: no car takes it
        createOrder("2030-01-01 12:00");
        waitFor(() -> card() != null && activity.getString(R.string.current_orders_text_pre_order).equals(text(ViewIds.order_view_item_title)));
        // The first cancel button is the one a card without a driver shows.
        click(ViewIds.order_view_item_cancel_order_first);
        waitFor(() -> fragment(YandexLikeAlertFragment.class) != null && fragment(YandexLikeAlertFragment.class).getView() != null);
        // Without a driver the plain cancel question shows, not the driver-found one.
        assertEquals(activity.getString(R.string.current_orders_sec_text_are_you_sure_to_cancel), ((TextView) fragment(YandexLikeAlertFragment.class)
                .getView().findViewById(ViewIds.yandex_alert_message)).getText().toString());
    }

    @Test
    public void onlyShowAlertCommandsShowAnAlertWithoutTheirQuotes() {
        // The handler is used alone, with no screen or socket.
        DialogCommandHandler commands = new DialogCommandHandler();
        List<SocketCodeExecutionData> shown = new ArrayList<>();
        commands.getEvents().observeForever(shown::add);
        // A command other than showAlert yields no event.
        commands.parseCode("location.reload()");
        // The main looper is idled so any posted event reaches the observer before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isEmpty());
        // Upper case and double quotes still match; the event's args are the text without its
        // quotes.
        commands.parseCode("SHOWALERT(\"Roads are closed\")");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Roads are closed", shown.get(0).args);
        // The event type is the show-info-dialog one.
        assertEquals(RawCommandSource.EventType.EVENT_SHOW_INFO_DIALOG, shown.get(0).event);
    }

    // --- helpers

    /** A ride to its end takes longer than StandInUser.waitFor waits. */
    static void waitLong(java.util.function.BooleanSupplier condition) {
        // Up to three rounds of waitFor; a condition already true returns at once, and only the
        // third timeout is rethrown.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) {
            try {
                waitFor(condition);
            } catch (AssertionError timedOut) {
                if (i == 2) throw timedOut;
            }
        }
    }

    OrderViewItemFragment card() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a resumed card with a view counts, so pager cards that are not resumed are
            // passed over; null when no card is shown.
            if (f instanceof OrderViewItemFragment && f.isResumed() && f.getView() != null) return (OrderViewItemFragment) f;
        }
        return null;
    }

    <T extends Fragment> T fragment(Class<T> type) {
        // Looks at the activity's own fragments only, not child fragments; the first added one of
        // the type is returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    ChatFragment chat() {
        return fragment(ChatFragment.class);
    }

    RateMyRideDialog rating() {
        // Found by its tag RateMyRide; null until the dialog is shown.
        return (RateMyRideDialog) activity.getSupportFragmentManager().findFragmentByTag("RateMyRide");
    }

    /** A tap on a button of the card (a FabWithText takes its taps on its round button). */
    void click(int id) {
        // Found through the card's cached views, so a card must be shown or card() gives null.
        View view = card().findCachedViewById(id);
        (view instanceof FabWithText ? ((FabWithText) view).fab : view).performClick();
    }

    String text(int id) {
        // The id must belong to a TextView of the card.
        return ((TextView) card().findCachedViewById(id)).getText().toString();
    }

    JSONObject ride(int orderId) {
        try {
            // Checked exceptions become AssertionError so this can be called inside waitFor's
            // conditions.
            return new JSONObject(StandInUser.get("/stand_in/ride?order_id=" + orderId, null)).getJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The chat of the order as the stand-in keeps it. */
    org.json.JSONArray messages(int orderId) {
        try {
            // Reads the chat through the user's own API call.
            return user.api("/chat/messages?order_id=" + orderId).getJSONArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String answer(String id) {
        try {
            // A null data field means the app has not answered yet.
            JSONObject answer = new JSONObject(StandInUser.get("/stand_in/sendyadr?id=" + id, null));
            return answer.isNull("data") ? null : answer.getString("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static Integer stars(int orderId) {
        try {
            // Room refuses queries on the main thread by default, so the first 50 rides are loaded
            // on a separate thread and the result awaited.
            List<LastRide> rows = Executors.newSingleThreadExecutor().submit(() -> ((LimitOffsetDataSource<LastRide>)
                    TelsaNixDatabase.getInstance(TelsaNixApplication.getInstance()).getDao().getRides().create()).loadRange(0, 50)).get();
            // Returns the matching ride's stars, or null while the row is not there yet.
            for (LastRide row : rows) if (row.orderId == orderId) return row.orderStar;
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    int createOrder(String datePre) {
        return createOrder(user, datePre);
    }

    /** An order from Tverskaya 1 to Arbat 10 as the order button places it (the app's created orders); its id. */
    public static int createOrder(StandInUser user, String datePre) {
        // The app's created-orders view model places the order as the order button would.
        OrderViewModel orders = user.component.createdOrdersProvider.get();
        // A default order with only datePre given; an empty datePre gives an immediate order.
        CurrentOrderData order = CurrentOrderData.copy$default(new CurrentOrderData(), null, null, datePre, null, null, null, 0, null, null,
                false, null, null, false, null, null, null, null, null, 0, null, 1048575 & ~4);
        List<Point> points = new ArrayList<>();
        // Two positions written as latitude,longitude.
        for (String position : List.of("55.7571,37.6131", "55.7516,37.5983")) {
            Point point = new Point();
            point.textpoint = position;
            // Only the first position starts with 55.757, so it alone gets the Tverskaya street
            // name.
            point.street = position.startsWith("55.757") ? "Tverskaya street" : "Arbat street";
            points.add(point);
        }
        order.points = points;
        // A one-element array the callback can write into; null means no answer yet.
        Boolean[] created = {null};
        orders.createOrder(order, ok -> {
            created[0] = ok;
            // The callback must return Unit, as its Kotlin function type requires.
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> created[0] != null);
        // The order must have been created.
        assertTrue(created[0]);
        int id = 0;
        // The new order's id is taken as the highest in the history, e.g. ids 17 and 21 give 21.
        for (OrderDetails o : orders.getHistory().getValue().orders) id = Math.max(id, o.orderId);
        return id;
    }
}
