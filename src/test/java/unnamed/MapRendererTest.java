/*
 * Robolectric tests of TaxiMapRenderer. MapScreen is a small activity that hosts one MapView and
 * hands the renderer a weak reference to it. Each test builds a renderer, attaches it to a screen
 * and runs the main looper so the map gets ready. It then feeds MapCommand objects through
 * handleCommand and reads the renderer's own fields to check the result: pendingCommands,
 * googleMap, routePolyline, cameraHistory and the car markers. The first test sends its commands
 * before attach, and the others send them once the map is ready, moving the looper clock forward
 * so that timed work can finish.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import telsanix.liner.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map renderer's rule: commands sent before the map is ready wait, then run in their order. */
@RunWith(RobolectricTestRunner.class)
public class MapRendererTest {

    /** A screen that shows a map, as the main screen does. */
    public static class MapScreen extends Activity implements MapHost {
        /**
         * Made in onCreate; getMapView hands it out only inside a new WeakReference on every call.
         */
        MapView mapView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mapView = new MapView(this);
            mapView.onCreate(savedInstanceState);
            setContentView(mapView);
        }

        @Override
        public WeakReference<MapView> getMapView() {
            return new WeakReference<>(mapView);
        }

        @Override
        public boolean isInteractionEnabled() {
            return true;
        }

        /**
         * Always empty, so no MarkerKind gets a view from this host.
         */
        @Override
        public Map<MarkerKind, WeakReference<View>> getMarkerViews() {
            return Collections.emptyMap();
        }
    }

    @Test
    public void commandsQueuedBeforeTheMapRunOnceItIsReady() {
        TaxiMapRenderer renderer = new TaxiMapRenderer();
        renderer.handleCommand(new MapCommand.ChangeMapType(HelpItem.GOOGLE_HYBRID));
        renderer.handleCommand(new MapCommand.SetCenterOfMap(new GeoPoint(55.75, 37.62), false, true));
        // the constructor's zoom range waits too
        assertEquals(3, renderer.pendingCommands.size());
        // Until attach supplies a MapView, googleMap stays null and handleCommand can only queue.
        assertNull(renderer.googleMap);

        MapScreen screen = Robolectric.buildActivity(MapScreen.class).setup().get();
        renderer.attach(new WeakReference<>(screen));
        // attach alone does not make the map ready. Readiness comes from work posted to the main
        // looper, which the idle below runs, and the queue is emptied in that same pass.
        assertFalse(renderer.isMapReady);
        shadowOf(getMainLooper()).idle();

        assertTrue(renderer.isMapReady);
        assertTrue(renderer.pendingCommands.isEmpty());
        CameraPosition camera = renderer.googleMap.getCameraPosition();
        assertEquals(55.75, camera.target.latitude, 1e-9);
        assertEquals(37.62, camera.target.longitude, 1e-9);
        // hybrid raises the zoom cap to 18.6, and the centre command zooms to the cap
        assertEquals(18.6f, camera.zoom, 1e-4f);
        // the route line exists before the queue runs, so the hybrid colour reached it
        assertEquals(screen.getColor(R.color.colorPrimary), renderer.routePolyline.getColor());
        // where the camera came to rest is the new centre
        assertEquals(new GeoPoint(55.75, 37.62), renderer.cameraHistory.getValue().getFirst());
    }

    @Test
    public void nearbyCarsComeAndGoAsMarkers() {
        TaxiMapRenderer renderer = new TaxiMapRenderer();
        MapScreen screen = Robolectric.buildActivity(MapScreen.class).setup().get();
        renderer.attach(new WeakReference<>(screen));
        shadowOf(getMainLooper()).idle();

        // Car 7 comes with string coordinates and heading; the asserts below show latitude 55.7
        // and rotation 90 reaching its marker.
        renderer.handleCommand(new MapCommand.ShowDriversIcons(true, Collections.singletonList(new CarInfo(7, "55.7", "37.6", "90", 3))));
        shadowOf(getMainLooper()).idle();
        // The car markers sit in a SparseArray keyed by car id (7 here), kept by the renderer
        // behind routeListener.
        SparseArray<Marker> cars = ((CarMarkerRenderer) renderer.routeListener).getCarMarkers();
        assertEquals(55.7, cars.get(7).getPosition().latitude, 1e-9);
        assertEquals(90f, cars.get(7).getRotation(), 1e-4f);

        // hiding the drivers shrinks the car away
        renderer.handleCommand(new MapCommand.ShowDriversIcons(false, null));
        // The hide is timed: 500 ms of looper time pass before the array is checked, and by then
        // car 7's entry is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(cars.get(7));
    }

    @Test
    public void everyCarOfAnUpdateMovesAndACarWithoutCoordinatesGetsNoMarker() {
        TaxiMapRenderer renderer = new TaxiMapRenderer();
        MapScreen screen = Robolectric.buildActivity(MapScreen.class).setup().get();
        renderer.attach(new WeakReference<>(screen));
        shadowOf(getMainLooper()).idle();

        renderer.handleCommand(new MapCommand.ShowDriversIcons(true, List.of(new CarInfo(7, "55.7", "37.6", "90", 3),
                new CarInfo(8, "55.8", "37.5", "90", 3), new CarInfo(9, null, null, null, 3))));
        shadowOf(getMainLooper()).idle();
        SparseArray<Marker> cars = ((CarMarkerRenderer) renderer.routeListener).getCarMarkers();
        // Car 9 came with null coordinates and heading, so nothing is kept under id 9.
        assertNull(cars.get(9));

        renderer.handleCommand(new MapCommand.ShowDriversIcons(true, List.of(new CarInfo(7, "55.71", "37.61", "90", 3),
                new CarInfo(8, "55.81", "37.51", "90", 3))));
        // Six seconds of looper time let both moves finish. Car 7 goes from 55.7 to 55.71 and car
        // 8 from 55.8 to 55.81, which shows that the second car of the list is moved as well.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(55.71, cars.get(7).getPosition().latitude, 1e-9);
        assertEquals(55.81, cars.get(8).getPosition().latitude, 1e-9);
    }
}
