/*
 * Exercises the ride-history DAO on a Robolectric-built database. Rides are written with insertAll
 * on a worker thread and changed or deleted through the DAO's suspend functions, which runBlocking
 * drives. They are read back by loading the first page of the paged source from getRides. Every
 * test takes its DAO from TelsaNixDatabase.getInstance, and the @After step closes that shared
 * instance and clears it, so each test relies on starting from an empty store.
 */
package telsanix.all;

import androidx.room.paging.LimitOffsetDataSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import unnamed.FavoriteDriverApi;
import unnamed.LastRide;
import unnamed.RoutePoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The queries of the ride history's DAO (table last_rides of users.db). */
@RunWith(RobolectricTestRunner.class)
public class RideDaoTest {

    /**
     * Only order id, driver id and price vary between rides, and every ride gets the same
     * two-point route; the tests compare lists built from this method against what is read back.
     */
    static LastRide ride(int orderId, int driverId, String price) {
        List<RoutePoint> route = Arrays.asList(new RoutePoint(1, "Tverskaya", "7", "55.7601,37.6186", "Moscow", null, null, null),
                new RoutePoint(2, "Arbat", "12", "55.7520,37.5930", "Moscow", null, null, null));
        return new LastRide(orderId, driverId, "14.12.26 10:00", "+79990000000", null, "Ivan", "Kia Rio", "white", "A001AA",
                false, false, 4.2, "cash", price, route, null, null);
    }

    /** Room refuses the main thread: the app's calls run on a worker, as here. */
    static <T> T off(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    static void await(Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> call) throws Exception {
        // From Java the DAO's suspend functions take a Continuation as their last argument;
        // runBlocking supplies one and returns only when the function has finished.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }

    static List<LastRide> stored(FavoriteDriverApi dao) throws Exception {
        // Loads rows 0 to 49 of the paged query, so a test storing more than 50 rides would see
        // only the first 50.
        return off(() -> ((LimitOffsetDataSource<LastRide>) dao.getRides().create()).loadRange(0, 50));
    }

    @After
    public void closeDatabase() {
        TelsaNixDatabase.instance.close();
        TelsaNixDatabase.instance = null;
    }

    @Test
    public void ridesAreStoredUpdatedAndReadBackNewestFirst() throws Exception {
        FavoriteDriverApi dao = TelsaNixDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao();
        off(() -> { dao.insertAll(Arrays.asList(ride(101, 7, "350"), ride(102, 8, "420"))); return null; });
        // a ride already stored is updated, not doubled
        off(() -> { dao.insertAll(Arrays.asList(ride(101, 7, "380"))); return null; });
        List<LastRide> rides = stored(dao);
        // Order 101 was inserted twice but appears once, with the later price 380, and order 102
        // comes before it.
        assertEquals(Arrays.asList(ride(102, 8, "420"), ride(101, 7, "380")), rides);
        assertEquals("Arbat", rides.get(0).addresses.get(1).street);
    }

    @Test
    public void flagsFollowTheDriverAndTheStarTheOrder() throws Exception {
        FavoriteDriverApi dao = TelsaNixDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao();
        off(() -> { dao.insertAll(Arrays.asList(ride(1, 7, "100"), ride(2, 7, "200"), ride(3, 8, "300"))); return null; });
        await(c -> dao.updateBortLock(true, 7, c));
        await(c -> dao.updateBortFavorite(true, 8, c));
        await(c -> dao.updateOrderStar(5, 2, c));
        // Read back by descending order id: index 0 is order 3 (driver 8), index 1 is order 2 and
        // index 2 is order 1 (both driver 7).
        List<LastRide> rides = stored(dao);
        // bortLock was set by driver id 7, so both of that driver's rides carry it, while driver
        // 8's ride carries only the favourite flag.
        assertTrue(rides.get(1).bortLock && rides.get(2).bortLock);
        assertFalse(rides.get(0).bortLock || rides.get(1).bortFavorite);
        assertTrue(rides.get(0).bortFavorite);
        // updateOrderStar(5, 2) gave order 2 (index 1) five stars and left order 1 without any.
        assertEquals(Integer.valueOf(5), rides.get(1).orderStar);
        assertNull(rides.get(2).orderStar);
        await(c -> dao.delete(rides.get(0), c));
        assertEquals(2, stored(dao).size());
        await(dao::deleteAll);
        assertTrue(stored(dao).isEmpty());
    }
}
