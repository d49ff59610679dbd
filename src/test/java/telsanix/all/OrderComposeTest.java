/*
 * Runs each part of composing an order against the local test server, taking every object from the
 * app's graph the way the screen does. Each test gets a logged-in user from StandInUser, so the
 * graph's preferences already hold the firm and the token. The network answers arrive on other
 * threads and are posted to LiveData. The helpers therefore run suspend calls with runBlocking and
 * then idle or poll the main looper until the value shows up. order builds the CurrentOrderData
 * that the price tests send.
 */
package telsanix.all;

import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.AppComponent;
import unnamed.BonusUpdate;
import unnamed.CalcPriceRepository;
import unnamed.CarClass;
import unnamed.CarClassData;
import unnamed.CarClassesInteractor;
import unnamed.CarInfo;
import unnamed.CurrentOrderData;
import unnamed.DeepLinkService;
import unnamed.Option;
import unnamed.OptionsInteractor;
import unnamed.Point;
import unnamed.RideDataSource;
import unnamed.SharedPrefManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order being composed on the main screen against the server stand-in (it runs during mvn
 * test): price and route, car classes, cars nearby, the address under the pin, order options and
 * the 2GIS link, each through the app's graph (AppComponent, region order).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderComposeTest {

    /** The Moscow firm of the stand-in and two of its addresses: Tverskaya 1 and Arbat 10 (1.1 km apart). */
    static final int FIRM = 1;
    /**
     * Positions as "latitude,longitude" text, the form Point.textpoint carries to the server.
     */
    static final String TVERSKAYA_1 = "55.7571,37.6131", ARBAT_10 = "55.7516,37.5983";

    AppComponent component;
    SharedPrefManager prefs;

    /**
     * Runs before each test, so each test has its own logged-in graph.
     */
    @Before
    public void logIn() throws Exception {
        StandInUser user = new StandInUser(FIRM);
        component = user.component;
        prefs = user.prefs;
    }

    @Test
    public void priceAndRouteComeFromTheTariffAndTheDistance() throws Exception {
        CalcPriceRepository prices = component.calcPriceRepositoryProvider.get();
        // The last list holds option ids, which the price test uses as tariffs: 1 for the cheaper
        // one and 2 for the dearer one. The third call adds a third point to lengthen the route.
        BonusUpdate econom = price(prices, order(List.of(TVERSKAYA_1, ARBAT_10), List.of(1)));
        BonusUpdate comfort = price(prices, order(List.of(TVERSKAYA_1, ARBAT_10), List.of(2)));
        BonusUpdate longer = price(prices, order(List.of(TVERSKAYA_1, ARBAT_10, "55.7062,37.5856"), List.of(1)));

        assertNull(econom.error);
        assertFalse(econom.isInProgress);
        // 1.1 km between the points; the route runs from the first point to the last
        assertEquals(1.1, econom.distance, 0.15);
        assertEquals(55.7571, econom.gpsPoints.get(0).latitude, 1e-3);
        assertEquals(37.5983, econom.gpsPoints.get(econom.gpsPoints.size() - 1).longitude, 1e-3);
        assertEquals(BonusUpdate.DistanceUnit.Kilometer, econom.distanceUnit);
        // the dearer tariff and the longer route cost more
        assertTrue(comfort.price > econom.price);
        assertTrue(longer.price > econom.price && longer.distance > econom.distance);
        assertTrue(econom.fixed);
        // a successful price is kept for the same order
        assertEquals(econom, prices.cache.get(order(List.of(TVERSKAYA_1, ARBAT_10), List.of(1))));
    }

    @Test
    public void aRefusedPriceIsAnError() throws Exception {
        CalcPriceRepository prices = component.calcPriceRepositoryProvider.get();
        CurrentOrderData corporate = order(List.of(TVERSKAYA_1, ARBAT_10), List.of(1));
        // The same order paid cashless is refused by the server, which tests the error path.
        corporate.cashless = true;
        BonusUpdate refused = price(prices, corporate);
        assertTrue(refused.error instanceof retrofit2.HttpException);
        assertTrue(refused.unavailable);
        // A refused price marks the tariff unavailable and asks the screen to clear the price
        // shown.
        assertTrue(refused.shouldClear);
    }

    @Test
    public void carClassesAreLoadedAndTheSavedOneSelected() {
        // The saved pager position is the class to select once the classes load, and position 1 is
        // the second class, Comfort.
        prefs.setCurrentPagerItem(1);
        CarClassesInteractor carClasses = component.carClassesInteractorProvider.get();
        boolean[] loaded = {false};
        // The load callback is the only sign that loading is done, so it sets a flag that waitFor
        // polls.
        carClasses.load(() -> {
            loaded[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> loaded[0]);
        List<CarClassData> classes = carClasses.getCarClasses().getValue();
        assertEquals(Arrays.asList("Econom", "Comfort", "Business"), names(classes));
        CarClass selected = carClasses.getCurrentState().getValue();
        assertEquals(1, selected.position);
        // the selected class's id is what the order and the cars nearby are filtered by
        assertEquals(2, carClasses.getCount());
    }

    @Test
    public void carsNearThePickupWithTheirArrivalTime() {
        RideDataSource cars = component.rideDataSourceProvider.get();
        cars.setLocationFilter(55.7571, 37.6131, List.of());
        // The cars come in the history LiveData, and getCount carries the arrival time of the
        // nearest car.
        List<CarInfo> near = waitForValue(cars.getHistory());
        assertFalse(near.isEmpty());
        int eta = waitForValue(cars.getCount());
        assertTrue(eta > 0);
        // No car arrives sooner than the count, so the count is the smallest arrival time in the
        // list.
        for (CarInfo car : near) assertTrue(car.getEta() >= eta);

        // no cars far from the firm: "no cars" (-1)
        cars.setLocationFilter(60.0, 30.0, List.of());
        // The count changes from a time to -1 only after the new filter's answer arrives, so the
        // test waits on it.
        waitFor(() -> Integer.valueOf(-1).equals(cars.getCount().getValue()));
        assertTrue(cars.getHistory().getValue().isEmpty());
    }

    @Test
    public void theAddressUnderThePin() throws Exception {
        // searchAddress is a Kotlin suspend function, so Java passes runBlocking's continuation as
        // its last argument.
        List<Point> found = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.addressSearchServiceProvider.get().searchAddress(55.75712, 37.61305, continuation));
        // The first result is the nearest address, which is expected to be Tverskaya 1 for a point
        // a few metres from it.
        Point nearest = found.get(0);
        assertEquals("Tverskaya street", nearest.street);
        assertEquals("1", nearest.house);
        assertEquals(55.7571, nearest.getCoordinates().getFirst(), 1e-4);
    }

    @Test
    public void orderOptionsAreLoadedAndSelected() {
        OptionsInteractor options = component.optionsInteractorProvider.get();
        options.load(true);
        List<Option> loaded = waitForValue(options.getOptions());
        assertEquals("Child seat", loaded.get(0).name);
        // Selecting index 0 adds the first option, and both the name set and the id set then hold
        // only that option.
        options.select(0);
        assertEquals(java.util.Set.of("Child seat"), options.selectedNames());
        assertEquals(java.util.Set.of(loaded.get(0).id), options.selectedIds());
    }

    @Test
    public void aTwoGisRouteLinkBecomesAnOrder() {
        DeepLinkService links = component.deepLinkServiceProvider.get();
        // 2GIS writes each point as longitude,latitude, so the start's latitude 55.7571 is the
        // second number after "from".
        links.handle(Uri.parse("https://2gis.ru/moscow/routeSearch/rsType/car/from/37.6131,55.7571/to/37.5983,55.7516"));
        DeepLinkService.DeepLink.Order order = (DeepLinkService.DeepLink.Order) links.getDeepLink(-1);
        assertEquals(55.7571, order.route.start.lat, 1e-9);
        assertEquals(37.5983, order.route.end.lon, 1e-9);
        assertEquals(55.7571, order.value.getFirst(), 1e-9);
        // Processing the route uses up the pending link, so it can no longer be fetched.
        links.process(order.route);
        assertNull(links.getDeepLink(-1));
        // a link that is no route is dropped
        links.handle(Uri.parse("https://2gis.ru/moscow/firm/12345"));
        assertNull(links.getDeepLink(-1));
    }

    // --- helpers

    CurrentOrderData order(List<String> positions, List<Integer> options) {
        // A default order is built first, so its fields can supply defaults for the full
        // constructor below.
        CurrentOrderData order = new CurrentOrderData();
        List<Point> points = new ArrayList<>();
        for (String position : positions) {
            Point point = new Point();
            // Only the text position is set; the street, house and coordinates stay empty, so the
            // server works from the "lat,lon" text.
            point.textpoint = position;
            points.add(point);
        }
        order.points = points;
        // The full constructor swaps in the option ids and the service id stored at login; every
        // other field is copied from the default order.
        CurrentOrderData withOptions = new CurrentOrderData(order.anotherPersonPhone, order.comment, order.datePre, options, order.entry,
                order.addPrice, order.bonus, order.cardToken, order.selectedPaymentMethodType, order.cashless, order.pinCode, points,
                order.operPressOk, order.androidVersion, order.pkgName, order.phone, order.locale, order.who, prefs.getServiceId(), null);
        return withOptions;
    }

    BonusUpdate price(CalcPriceRepository prices, CurrentOrderData order) throws Exception {
        // calculatePrice posts its result rather than returning it, so the main looper is idled
        // before the value is read.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> prices.calculatePrice(order, continuation));
        shadowOf(Looper.getMainLooper()).idle();
        return prices.getResultState().getValue();
    }

    static List<String> names(List<CarClassData> classes) {
        List<String> out = new ArrayList<>();
        for (CarClassData c : classes) out.add(c.name);
        return out;
    }

    interface Condition {
        boolean holds();
    }

    /** Runs the main looper until [condition] holds (network answers arrive on other threads). */
    static void waitFor(Condition condition) {
        // Gives up after 15 s. Between checks it idles the main looper, so posted values arrive,
        // and sleeps 20 ms, so the network threads can run.
        long end = System.currentTimeMillis() + 15000;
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

    static <T> T waitForValue(LiveData<T> data) {
        // Only a non-null value counts, so the first answer posted ends the wait.
        waitFor(() -> data.getValue() != null);
        return data.getValue();
    }
}
