/*
 * Checks how the server's order answers become order states and order details. Status strings map
 * to OrderState values, with an unrecognised one falling back to a default, and a JSON order read
 * by Gson is turned into OrderDetails. A copy with a new bonus must keep every other field.
 */
package telsanix.all;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.OrderDetails;
import unnamed.OrderDetailsKt;
import unnamed.OrderInfoRaw;
import unnamed.OrderState;

import static org.junit.Assert.assertEquals;

/**
 * The created orders' rules below the screen (following an order, its card's actions, the chat,
 * the rating and the server's alerts are tested through the main screen: orders/OrderCardTest):
 * the server's order answers as order states (the unread counters: menu/MenuCountersTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CreatedOrdersTest {

    @Test
    public void theServersStatusNamesAreTheOrderStates() {
        assertEquals(OrderState.ON_THE_WAY, OrderState.of("on_the_way"));
        assertEquals(OrderState.END, OrderState.of("end"));
        // A status name that is not known maps to SEARCH_CAR instead of failing.
        assertEquals(OrderState.SEARCH_CAR, OrderState.of("unknown"));
        // Gson fills OrderInfoRaw from the server's snake_case keys; toOrderDetails then builds
        // the address text and the driver's point.
        OrderInfoRaw raw = new com.google.gson.Gson().fromJson("{\"order_id\":7,\"status\":\"running\",\"addresses\":"
                + "[{\"street\":\"Arbat street\",\"house\":\"10\",\"lat\":55.7516,\"lon\":37.5983}],\"driver_lat\":55.0,\"driver_lon\":37.0,"
                + "\"driver_degree\":90}", OrderInfoRaw.class);
        OrderDetails order = raw.toOrderDetails();
        assertEquals(OrderState.RUNNING, order.status);
        // The address text is street and house joined by ", ".
        assertEquals("Arbat street, 10", order.addresses.get(0).getText());
        // The first member of driverPoint is the latitude, driver_lat, here 55.0.
        assertEquals(55.0, order.driverPoint.getFirst(), 0);
        assertEquals(90, order.driverDegree);
        // a copy with another bonus keeps everything else of the order
        OrderDetails withBonus = OrderDetailsKt.copy(order, 50.0, order.addPrice);
        assertEquals(50.0, withBonus.usingBonus, 0);
        assertEquals(order.driverPoint, withBonus.driverPoint);
        assertEquals(order.addresses, withBonus.addresses);
        assertEquals(order.status, withBonus.status);
    }
}
