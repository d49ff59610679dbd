package telsanix.all;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import unnamed.AppComponent;
import unnamed.OrderDetails;
import unnamed.OrderDetailsKt;
import unnamed.OrderInfoRaw;
import unnamed.OrderState;
import unnamed.SocketConnectionManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.post;

/**
 * The created orders' rules below the screen (following an order, its card's actions, the chat,
 * the rating and the server's alerts are tested through the main screen: orders/OrderCardTest):
 * the server's unread counters over the socket, and the server's order answers as order states.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatedOrdersTest {

    static final int FIRM = 1;

    AppComponent component;
    String phone;

    @Before
    public void logIn() throws Exception {
        StandInUser user = new StandInUser(FIRM);
        component = user.component;
        phone = user.phone;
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
