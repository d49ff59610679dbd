/*
 * Drives the service choice on a first start with no stored service. Rows are tapped by their text
 * (country, then town, then firm), and the firm id, country and town are read back from
 * preferences. The second test grants the location permission, sets a GPS fix in Kazan and opens
 * the nearest firms sheet. find locates a tappable row by its text, laying out RecyclerViews first
 * so their rows exist. await polls a condition while advancing the main looper.
 */
package telsanix.all.entry;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.registration.EnterActivity;
import telsanix.liner.R;
import unnamed.SharedPrefManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** First start, no service stored: the entry screen's service choice stores the firm picked. */
@RunWith(RobolectricTestRunner.class)
public class ServiceChoiceScreenTest {

    @Test
    public void firstStartPicksCountryTownAndFirm() throws Exception {
        EnterActivity activity = EntryTestSupport.start();
        SharedPrefManager prefs = TelsaNixApplication.getDelegate().component.prefManagerProvider.get();
        tap(activity, "Russia");
        tap(activity, "Moscow");
        tap(activity, "Liner Comfort");
        // The picked firm is stored as id 2; the id is polled because it may be stored only after
        // the tap has been handled.
        await(() -> prefs.getFirmId() == 2);
        assertEquals("Russia", prefs.getCountry());
        assertEquals("Moscow", prefs.getTown());
    }

    @Test
    public void nearestFirmsSheetOpensAfterTheLocationPermission() throws Exception {
        // the device is in Kazan and the app may read its location
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location kazan = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        kazan.setLatitude(55.79);
        kazan.setLongitude(49.12);
        kazan.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the location manager, so the app reads the device as
        // being in Kazan.
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(kazan);
        EnterActivity activity = EntryTestSupport.start();
        View[] row = new View[1];
        // Waits until the service list has loaded its first row before the nearest firms button is
        // used.
        await(() -> (row[0] = find(activity.findViewById(R.id.service_choose_items), "Russia")) != null);
        unnamed.ServiceChooseFragment fragment = (unnamed.ServiceChooseFragment) activity.getSupportFragmentManager().findFragmentByTag("ServiceChooseFragment");
        activity.findViewById(R.id.service_choose_nearest_firms).performClick();
        // The permission result is delivered to the fragment by hand; 0 is
        // PackageManager.PERMISSION_GRANTED.
        fragment.onRequestPermissionsResult(12, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("NearestServ") != null);
        // the sheet lists the firms near the device, one section per service; a firm is picked there
        await(() -> find(activity.findViewById(R.id.nearest_services_list), "Liner Kazan") != null);
        // Only firms near the device are listed, so a firm in Almaty must be absent.
        assertNull(find(activity.findViewById(R.id.nearest_services_list), "Liner Almaty"));
        tap(activity, R.id.nearest_services_list, "Liner Kazan");
        SharedPrefManager prefs = TelsaNixApplication.getDelegate().component.prefManagerProvider.get();
        // The firm picked on the sheet is stored as id 3.
        await(() -> prefs.getFirmId() == 3);
    }

    /** Waits for a row of the service choice list showing the text and taps it. */
    private static void tap(EnterActivity activity, String text) throws InterruptedException {
        tap(activity, R.id.service_choose_items, text);
    }

    private static void tap(EnterActivity activity, int listId, String text) throws InterruptedException {
        View[] row = new View[1];
        await(() -> (row[0] = find(activity.findViewById(listId), text)) != null);
        row[0].performClick();
    }

    /**
     * Depth-first over the view tree. A RecyclerView is laid out at 1080 by 1920 first so its
     * children exist, and a matching TextView yields the nearest ancestor with a click listener,
     * stopping at the list itself, so a section header yields nothing.
     */
    public static View find(View view, String text) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // the row it belongs to, the view that takes the tap (a section header takes none)
            for (View row = view; row instanceof View; row = (View) row.getParent()) {
                if (row.hasOnClickListeners()) return row;
                if (row instanceof RecyclerView) break;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Up to 500 rounds, each advancing the main looper by 20 ms and sleeping 20 ms of real time
     * for other threads, so about 10 s of each pass before the test fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
