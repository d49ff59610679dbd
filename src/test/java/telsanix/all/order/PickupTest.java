/*
 * Checks that the pickup, the view model's single point, follows first the device's GPS fix and
 * then a drag of the map. In each case the first-point text passes through the "searching" text
 * before it shows the street. A TextWatcher records every text the field takes, because the
 * searching state can come and go between two polls. drag turns a target LatLng into pixel offsets
 * using Web Mercator at the camera's zoom and the screen density, then sends a one-finger gesture
 * to the MapView.
 */
package telsanix.all.order;

import android.Manifest;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.AnalyticsEvent;
import unnamed.EventBus;
import unnamed.Point;
import unnamed.TaxiMapRenderer;
import unnamed.ViewIds;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.main.MapControlsTest.deviceAt;
import static telsanix.all.StandInUser.waitFor;

/**
 * The pickup: the device's GPS fix and a drag of the map each put the address under the
 * pin into the first point, and the first point says "searching" while the address is looked up.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupTest {

    @Test
    public void aGpsFixAndADragOfTheMapPutTheAddressUnderThePinInTheFirstPoint() throws Exception {
        // the app's EventBus hands its last event to each new screen: one for nobody, so no earlier test's pickup comes back
        EventBus.send(new AnalyticsEvent(PickupTest.class, PickupTest.class, 0, null));
        // Fine location is granted so the fix that deviceAt sends is used for the pickup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new StandInUser(1);
        ActivityController<AuthorizedActivity> controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        TaxiMapRenderer map = (TaxiMapRenderer) activity.mapViewDelegate;
        TextView firstPoint = activity.findViewById(ViewIds.general_view_first_point_text);
        // the firm's map centre: Okhotny Ryad 2 is the house under it
        waitFor(() -> map.isMapReady && pickupIs(activity, "Okhotny Ryad street", "2"));
        List<String> shown = new ArrayList<>();
        firstPoint.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        // Formatting with an empty argument leaves the message's fixed part, and startsWith
        // matches it whatever address follows.
        String searching = activity.getString(R.string.address_search_process, "");

        // the device's first fix, at Tverskaya 7
        deviceAt(55.7587, 37.6110);
        // Both the view model's point and the field's text are awaited, since the field may lag
        // behind the point.
        waitFor(() -> pickupIs(activity, "Tverskaya street", "7") && firstPoint.getText().toString().contains("Tverskaya street"));
        // On failure the message lists every recorded text.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith(searching)));

        // the rider drags the map until Arbat 10 is under the pin
        shown.clear();
        drag(activity.findViewById(ViewIds.general_view_map_view), map, new LatLng(55.7516, 37.5983));
        waitFor(() -> pickupIs(activity, "Arbat street", "10") && firstPoint.getText().toString().contains("Arbat street"));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith(searching)));
        controller.pause().stop().destroy();
    }

    static boolean pickupIs(AuthorizedActivity activity, String street, String house) {
        List<Point> points = activity.currentOrderViewModel.getPointsState().points;
        // Exactly one point must exist, and both street and house must match.
        return points.size() == 1 && points.get(0).street.equals(street) && points.get(0).house.equals(house);
    }

    /** A one-finger drag of the map that brings [to] under its centre (256 dp of world at zoom 0, doubling per level). */
    static void drag(MapView view, TaxiMapRenderer map, LatLng to) {
        LatLng from = map.googleMap.getCameraPosition().target;
        // World width in pixels is 256 × 2^zoom × density. For example, zoom 15 at density 1 gives
        // 256 × 32768 = 8,388,608 px, so a longitude change of 0.01° gives dx ≈ 0.01 / 360 ×
        // 8,388,608 ≈ 233 px.
        double size = 256 * Math.pow(2, map.googleMap.getCameraPosition().zoom) * view.getResources().getDisplayMetrics().density;
        float dx = (float) ((to.longitude - from.longitude) / 360 * size);
        // dy is the difference of Mercator fractions times the world size. A more southern target
        // has a larger fraction, so dy comes out positive.
        float dy = (float) ((mercator(to.latitude) - mercator(from.latitude)) * size);
        long t = SystemClock.uptimeMillis();
        // The gesture starts at (0, 0), and the moves are absolute positions, so the finger ends
        // at (-dx, -dy).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // the map follows the finger: dragging it left and up shows what lies to the east and south
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, -dx / 2, -dy / 2, 0));
        // The half-way move before this one makes the gesture span two move events before it is
        // lifted.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, -dx, -dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, -dx, -dy, 0));
    }

    static double mercator(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        // y = 0.5 − ln((1 + sin φ)/(1 − sin φ)) / (4π), which is 0.5 at the equator and smaller
        // further north. For example, at 55.75°, sin ≈ 0.8266, ln(1.8266 / 0.1734) ≈ 2.354 and y ≈
        // 0.5 − 0.187 = 0.313.
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
