/*
 * Checks LocationTracker against Robolectric's LocationManager shadow. Each test sets the location
 * permission, makes a tracker on the application and calls refresh(). It then feeds fixes through
 * simulateLocation and runs the main looper so they arrive, and reads the tracker's state and
 * loading values. The first test also covers a one-off observe() and reset(); the second shows
 * that without a permission the state stays empty.
 */
package unnamed;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device's position reaches the app through LocationTracker (the fused client reads LocationManager). */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    /**
     * Stamps the fix with the current wall clock and elapsed-realtime clock, so it reads as taken
     * now.
     */
    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void trackingReportsTheDevicePosition() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        LocationTracker tracker = new LocationTracker(app);

        tracker.refresh();
        // Loading is set as soon as refresh() asks, before any fix arrives.
        assertTrue(tracker.getLoading().getValue());
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 53.2, 50.15));
        // Fixes reach the tracker through main-looper work, so that work is run before reading.
        shadowOf(getMainLooper()).idle();

        assertEquals(new GeoPoint(53.2, 50.15), tracker.getState().getValue());
        assertFalse(tracker.getLoading().getValue());

        // a one-off request gets the newest fix the device has, once
        List<GeoPoint> once = new ArrayList<>();
        tracker.observe(point -> {
            once.add(point);
            return Unit.INSTANCE;
        });
        // the tracker asks for fixes at most every 2 s
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 53.3, 50.2));
        shadowOf(getMainLooper()).idle();
        // The one-off observer got a single value, the fix already held, not the newer one that
        // only the state shows.
        assertEquals(1, once.size());
        assertEquals(new GeoPoint(53.2, 50.15), once.get(0));
        assertEquals(new GeoPoint(53.3, 50.2), tracker.getState().getValue());

        // after a reset the tracker forgets the position and hears no more fixes
        tracker.reset();
        // After reset, the later fix leaves the state null.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 53.4, 50.3));
        shadowOf(getMainLooper()).idle();
        assertNull(tracker.getState().getValue());
    }

    @Test
    public void withoutThePermissionNoPositionIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        // Both fine and coarse location are denied, so the tracker has no permitted source.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        LocationTracker tracker = new LocationTracker(app);

        tracker.refresh();
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 53.2, 50.15));
        shadowOf(getMainLooper()).idle();

        assertNull(tracker.getState().getValue());
        // nothing clears the loading flag the request set
        assertTrue(tracker.getLoading().getValue());
    }
}
