package telsanix.all;

import android.os.Looper;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import telsanix.liner.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.FormBody;
import unnamed.ApiResponse;
import unnamed.AlertPlayer;
import unnamed.AppComponent;
import unnamed.ChatInteractor;
import unnamed.ChatMessage;
import unnamed.CreatedOrder;
import unnamed.CreatedOrdersState;
import unnamed.CreatedOrdersViewModel;
import unnamed.CurrentOrderData;
import unnamed.OrderDetails;
import unnamed.OrderDetailsKt;
import unnamed.OrderInfoRaw;
import unnamed.OrderState;
import unnamed.OrderViewModel;
import unnamed.PaymentsInteractor;
import unnamed.Point;
import unnamed.RatingApi;
import unnamed.RawCommandSource;
import unnamed.ServiceLocator;
import unnamed.SocketCodeExecutionData;
import unnamed.SocketConnectionManager;
import unnamed.SharedPrefManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.get;
import static telsanix.all.StandInUser.post;

/**
 * The created orders against the server stand-in (it runs during mvn test): an order created
 * through the app's graph moves through its statuses on the stand-in's clock and reaches the
 * created-orders view model over the socket; the chat goes both ways; a finished ride is rated.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatedOrdersTest {

    static final int FIRM = 1;
    /** Tverskaya 1 and Arbat 10 of the stand-in's Moscow (1.1 km apart). */
    static final String TVERSKAYA_1 = "55.7571,37.6131", ARBAT_10 = "55.7516,37.5983";

    AppComponent component;
    SharedPrefManager prefs;
    String token, phone;

    @Before
    public void logIn() throws Exception {
        StandInUser user = new StandInUser(FIRM);
        component = user.component;
        prefs = user.prefs;
        token = user.token;
        phone = user.phone;
    }

    @Test
    public void aCreatedOrderFollowsTheStandInsStatuses() {
        CreatedOrdersViewModel viewModel = viewModel();
        int orderId = createOrder();
        // searching first, then a driver with a car and an arrival time, then waiting at the pickup
        waitFor(() -> viewModel.screenState.getValue() == CreatedOrdersState.IN_CREATED_ORDERS);
        waitFor(() -> status(viewModel, orderId) == OrderState.ON_THE_WAY);
        OrderDetails found = viewModel.selectedOrder.getValue().order;
        assertFalse(found.driverName.isEmpty());
        assertNotNull(found.carModel);
        assertNotNull(found.driverPoint);
        assertNotNull(found.driverWaitingMinutes);
        waitFor(() -> status(viewModel, orderId) == OrderState.ON_THE_SPOT);
        // the found sound played once though the car's moves came as many "order" events; then the arrived one
        ShadowSoundPool sounds = shadowOf(((AlertPlayer) component.carFoundListenerProvider.get()).soundPool);
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.car_is_found).size());
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.car_is_arrived).size());
        // the pickup is where the car stands now
        assertEquals(55.7571, viewModel.selectedOrder.getValue().order.driverPoint.getFirst(), 1e-4);
        assertEquals(orderId, viewModel.orders.getValue().orders.get(0).orderId);
    }

    @Test
    public void theCardsActionsReachTheStandIn() throws Exception {
        CreatedOrdersViewModel viewModel = viewModel();
        // a pre-order: it waits for its time, so no car takes it and it cannot end while the test acts on it
        int orderId = createOrder("2030-01-01 12:00");
        waitFor(() -> status(viewModel, orderId) == OrderState.PRE_ORDER);
        // a higher price for the driver
        viewModel.createdOrdersInteractor.changeAddPrice(50.0, 0);
        waitFor(() -> viewModel.selectedOrder.getValue().order.addPrice == 50.0);
        JSONObject current = new JSONObject(get("/order/current", token)).getJSONArray("data").getJSONObject(0);
        assertEquals(50.0, current.getDouble("add_price"), 0);
        // cancelled with a reason: the server drops it and the screen has no orders left
        Object[] cancelled = {null, null};
        viewModel.cancelOrder(0, "Changed my plans", (ok, error) -> {
            cancelled[0] = ok;
            cancelled[1] = error;
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> cancelled[0] != null);
        assertEquals("cancel failed: " + cancelled[1], Boolean.TRUE, cancelled[0]);
        waitFor(() -> viewModel.screenState.getValue() == CreatedOrdersState.NO_CREATED_ORDERS);
        assertEquals(0, new JSONObject(get("/order/current", token)).getJSONArray("data").length());
    }

    @Test
    public void chatMessagesGoBothWays() throws Exception {
        CreatedOrdersViewModel viewModel = viewModel();
        int orderId = createOrder();
        waitFor(() -> status(viewModel, orderId) != null);
        ChatInteractor chat = component.chatInteractorProvider.get();
        chat.loadMessages(orderId);
        waitFor(() -> messages(chat, orderId) != null);
        chat.sendMessage(orderId, "I'm in the blue jacket");
        // the stand-in stored it as the user's, and its driver answers over the socket
        waitFor(() -> {
            List<ChatMessage> list = messages(chat, orderId);
            return list != null && list.stream().anyMatch(m -> m.sender == ChatMessage.SenderType.DRIVER);
        });
        JSONArray stored = new JSONObject(get("/chat/messages?order_id=" + orderId, token)).getJSONArray("data");
        assertEquals("I'm in the blue jacket", stored.getJSONObject(0).getString("text"));
        assertEquals("sent", stored.getJSONObject(0).getString("sender"));
        assertEquals(ChatMessage.SenderType.CLIENT, messages(chat, orderId).get(0).sender);
    }

    @Test
    public void aFinishedRideAsksForARatingThatTheStandInKeeps() throws Exception {
        CreatedOrdersViewModel viewModel = viewModel();
        int orderId = createOrder();
        // the payments take the finished ride (a mobile payment would be confirmed first) and ask for its rating
        LiveData<PaymentsInteractor.PaymentsState> payments = component.paymentsInteractorProvider.get().getPayments();
        payments.observeForever(event -> { });
        waitFor(() -> payments.getValue() instanceof PaymentsInteractor.PaymentEvent.RateMyRide
                && ((PaymentsInteractor.PaymentEvent.RateMyRide) payments.getValue()).rideData.orderId == orderId, 60000);
        // the ride left the pager, and the server keeps the rating of the finished ride
        waitFor(() -> viewModel.screenState.getValue() == CreatedOrdersState.NO_CREATED_ORDERS);
        // the rating goes through the app's RatingApi; the stand-in keeps it only for a finished ride
        RatingApi api = component.serviceLocatorProvider.get().createService(RatingApi.class, ServiceLocator.AccessLevel.AUTHORIZED, false);
        ApiResponse<String> saved = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.rate(orderId, 4, "Wrong route", continuation));
        assertEquals("saved", saved.getData());
    }

    @Test
    public void theServersUnreadCountersReachTheApp() throws Exception {
        SocketConnectionManager socket = component.socketConnectionManagerProvider.get();
        waitFor(() -> socket.getConnectedState().getValue() == Boolean.TRUE);
        // on "auth" the server tells its counters; then it raises them
        waitFor(() -> Integer.valueOf(0).equals(socket.newsCount.getValue()));
        post("/stand_in/unread", new FormBody.Builder().add("phone", phone).add("counter", "news_count").add("delta", "2").build(), null);
        post("/stand_in/unread", new FormBody.Builder().add("phone", phone).add("counter", "promo_count").add("delta", "1").build(), null);
        waitFor(() -> Integer.valueOf(2).equals(socket.newsCount.getValue()) && Integer.valueOf(1).equals(socket.promoCount.getValue()));
    }

    @Test
    public void aServerScriptShowsItsAlert() throws Exception {
        component.createdOrdersProvider.get();
        RawCommandSource commands = component.rawCommandSourceProvider.get();
        SocketCodeExecutionData[] shown = {null};
        commands.getEvents().observeForever(event -> shown[0] = event);
        waitFor(() -> component.socketConnectionManagerProvider.get().getConnectedState().getValue() == Boolean.TRUE);
        Thread.sleep(300);
        post("/stand_in/jsr", new FormBody.Builder().add("phone", phone).add("code", "showAlert('Snow on the roads, drive carefully')").build(), null);
        waitFor(() -> shown[0] != null);
        assertEquals(RawCommandSource.EventType.EVENT_SHOW_INFO_DIALOG, shown[0].event);
        assertEquals("Snow on the roads, drive carefully", shown[0].args);
    }

    @Test
    public void theServersStatusNamesAreTheOrderStates() {
        assertEquals(OrderState.ON_THE_WAY, OrderState.of("on_the_way"));
        assertEquals(OrderState.END, OrderState.of("end"));
        assertEquals(OrderState.SEARCH_CAR, OrderState.of("unknown"));
        OrderInfoRaw raw = new com.google.gson.Gson().fromJson("{\"order_id\":7,\"status\":\"running\",\"addresses\":"
                + "[{\"street\":\"Arbat street\",\"house\":\"10\",\"lat\":55.7516,\"lon\":37.5983}],\"driver_lat\":55.0,\"driver_lon\":37.0,"
                + "\"driver_degree\":90}", OrderInfoRaw.class);
        OrderDetails order = raw.toOrderDetails();
        assertEquals(OrderState.RUNNING, order.status);
        assertEquals("Arbat street, 10", order.addresses.get(0).getText());
        assertEquals(55.0, order.driverPoint.getFirst(), 0);
        assertEquals(90, order.driverDegree);
        // a copy with another bonus keeps everything else of the order
        OrderDetails withBonus = OrderDetailsKt.copy(order, 50.0, order.addPrice);
        assertEquals(50.0, withBonus.usingBonus, 0);
        assertEquals(order.driverPoint, withBonus.driverPoint);
        assertEquals(order.addresses, withBonus.addresses);
        assertEquals(order.status, withBonus.status);
    }

    // --- helpers

    CreatedOrdersViewModel viewModel() {
        CreatedOrdersViewModel viewModel = new ViewModelProvider(new ViewModelStore(), component.createdOrdersViewModelFactoryProvider.get())
                .get(CreatedOrdersViewModel.class);
        // the screen observes these while it shows the orders
        viewModel.screenState.observeForever(state -> { });
        viewModel.orders.observeForever(orders -> { });
        viewModel.selectedOrder.observeForever(order -> { });
        viewModel.rateRide.observeForever(order -> { });
        return viewModel;
    }

    int createOrder() {
        return createOrder("");
    }

    /** Creates an order from Tverskaya 1 to Arbat 10 the way the order screen does (a pre-order for a non-empty [datePre]); its id. */
    int createOrder(String datePre) {
        OrderViewModel orders = component.createdOrdersProvider.get();
        CurrentOrderData order = CurrentOrderData.copy$default(new CurrentOrderData(), null, null, datePre, null, null, null, 0, null, null,
                false, null, null, false, null, null, null, null, null, 0, null, 1048575 & ~4);
        List<Point> points = new ArrayList<>();
        for (String position : List.of(TVERSKAYA_1, ARBAT_10)) {
            Point point = new Point();
            point.textpoint = position;
            point.street = position.equals(TVERSKAYA_1) ? "Tverskaya street" : "Arbat street";
            points.add(point);
        }
        order.points = points;
        Boolean[] created = {null};
        orders.createOrder(order, ok -> {
            created[0] = ok;
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> created[0] != null);
        assertTrue(created[0]);
        int id = 0;
        for (OrderDetails o : orders.getHistory().getValue().orders) id = Math.max(id, o.orderId);
        return id;
    }

    static OrderState status(CreatedOrdersViewModel viewModel, int orderId) {
        CreatedOrder selected = viewModel.selectedOrder.getValue();
        return selected != null && selected.order.orderId == orderId ? selected.order.status : null;
    }

    static List<ChatMessage> messages(ChatInteractor chat, int orderId) {
        SparseArray<List<ChatMessage>> all = chat.getMessages().getValue();
        return all == null ? null : all.get(orderId);
    }

    interface Condition {
        boolean holds();
    }

    static void waitFor(Condition condition) {
        waitFor(condition, 20000);
    }

    /** Runs the main looper until [condition] holds (server and socket answers arrive on other threads). */
    static void waitFor(Condition condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
