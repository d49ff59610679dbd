/*
 * Drives one order from its points to placement through the CurrentOrderViewModel that the graph's
 * factory makes. setUp logs in with OrderComposeTest's logIn and sends the start-up event, without
 * which no price is computed. The test then sets two points, waits for the price, waits for the
 * payment choice and runs the order coroutine. Last, it reads the address history through the same
 * graph.
 */
package telsanix.all;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.AnalyticsEvent;
import unnamed.AppComponent;
import unnamed.BonusUpdate;
import unnamed.CreateNewOrderCoroutine;
import unnamed.CurrentOrderViewModel;
import unnamed.EventBus;
import unnamed.OrderCreateState;
import unnamed.Point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static telsanix.all.OrderComposeTest.waitFor;

/**
 * The order being composed as the main screen holds it (CurrentOrderViewModel from the graph's
 * factory) against the server stand-in: two points give the price and the route, and the order is
 * placed (CreateNewOrderCoroutine, as the order button runs it); its points then lead the user's
 * address history.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPlaceTest {

    AppComponent component;
    CurrentOrderViewModel order;

    @Before
    public void setUp() throws Exception {
        OrderComposeTest user = new OrderComposeTest();
        user.logIn();
        component = user.component;
        // The view model comes from the graph's factory, so it shares the logged-in preferences
        // and services.
        order = component.currentOrderViewModelFactoryProvider.get().create(CurrentOrderViewModel.class);
        // the start-up tells the order that prices may be computed
        EventBus.send(new AnalyticsEvent(getClass(), CurrentOrderViewModel.class, -119, null));
    }

    @Test
    public void twoPointsGiveThePriceAndTheRouteAndTheOrderIsPlaced() throws Exception {
        // Each point carries a street, a house and a "lat,lon" text; setting the second point is
        // what gives a route to price.
        order.setPoint(0, point("Tverskaya street", "1", OrderComposeTest.TVERSKAYA_1), true);
        order.setPoint(1, point("Arbat street", "10", OrderComposeTest.ARBAT_10), true);
        // The price LiveData first shows an in-progress value, so the test waits for a finished
        // one rather than just a non-null one.
        waitFor(() -> order.getCalcPrice().getValue() != null && !order.getCalcPrice().getValue().isInProgress);
        BonusUpdate price = order.getCalcPrice().getValue();
        // The message shows the price and its error if the price fails.
        assertTrue(String.valueOf(price) + " " + price.error, price.error == null && price.price > 0);
        assertTrue(price.showFullRoute);
        assertEquals(1.1, price.distance, 0.15);

        // the payment method comes with the user's payments (cash by default)
        waitFor(() -> order.getPaymentChosen());
        // Placement needs the payment choice, hence the wait above; the coroutine is run directly
        // and blocks until it ends.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new CreateNewOrderCoroutine(order).invokeSuspend(continuation));
        waitFor(() -> order.getOrderCreateStateLive().getValue() != null && !order.getOrderCreateStateLive().getValue().isInProgress);
        OrderCreateState created = order.getOrderCreateStateLive().getValue();
        // A placed order leaves the error text empty, not null.
        assertEquals("", created.errorText);
        assertTrue(created.isCreated);
        assertFalse(order.getOrderInProgress().getValue().getFirst());

        List<Point> history = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.addressHistoryServiceProvider.get().fetchAddressHistory(continuation));
        // The history is newest first: the last point, Arbat, comes before the pickup.
        assertEquals("Arbat street", history.get(0).street);
        assertEquals("Tverskaya street", history.get(1).street);
    }

    /**
     * Builds a Point with text, a street and a house but no coordinates.
     */
    static Point point(String street, String house, String position) {
        Point point = new Point();
        point.street = street;
        point.house = house;
        point.textpoint = position;
        return point;
    }
}
