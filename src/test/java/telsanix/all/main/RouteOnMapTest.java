/*
 * Drives the main screen's map by sending DrawRoute commands straight to
 * TaxiMapRenderer.handleCommand, then checks the polylines and markers the renderer keeps.
 * Location permission and the device position are set before the screen starts, and no command is
 * sent until the renderer reports isMapReady. A 100-point road must be incomplete right after the
 * command and complete after 2600 ms of frames. A 300-point road must be complete at once.
 * clearMap must then empty both the route line and the point markers before the activity is torn
 * down.
 */
package telsanix.all.main;

import android.Manifest;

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
import unnamed.GeoPoint;
import unnamed.MapCommand;
import unnamed.TaxiMapRenderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.main.MapControlsTest.deviceAt;
import static telsanix.all.main.MapControlsTest.frames;

/**
 * The route on the main map, as the screen sends it (observeCurrentOrderRouteData): a road of
 * fewer points than frames in 2.5 s grows from the pickup over 2.5 s; a longer one is drawn at
 * once. Dashed lines join the points to the road's ends and the points get their markers.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteOnMapTest {

    @Test
    public void routesGrowAlongTheRoadOrShowAtOnceWhenLong() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(55.7571, 37.6131);
        new StandInUser(1);
        ActivityController<AuthorizedActivity> controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        TaxiMapRenderer map = (TaxiMapRenderer) activity.mapViewDelegate;
        // The map is polled through waitFor until isMapReady is true, so every field read below
        // belongs to a built map.
        StandInUser.waitFor(() -> map.isMapReady);
        List<GeoPoint> points = List.of(new GeoPoint(55.7571, 37.6131), new GeoPoint(55.7516, 37.5983));

        map.handleCommand(route(road(100), points));
        // Right after the command the line holds fewer than the road's 100 points, which shows the
        // road is being grown frame by frame rather than drawn whole.
        assertTrue(map.routePolyline.getPoints().size() < 100);
        // 2600 ms of frames covers the 2.5 s growth with 100 ms to spare.
        frames(activity, 2600);
        assertEquals(100, map.routePolyline.getPoints().size());
        // The finished line starts at road(100)'s first point, 0.0001 degrees west of the pickup,
        // not at the pickup point itself.
        assertEquals(new LatLng(55.7571, 37.6131 - 0.0001), map.routePolyline.getPoints().get(0));
        // Two lines besides the road: the dashed joins from the points to the road's two ends.
        assertEquals(2, map.routePolylines.size());
        // One marker for each of the two route points.
        assertEquals(2, map.pointMarkers.size());
        // a tap on the last point shows its title in the map's own window
        map.pointMarkers.get(1).showInfoWindow();
        assertTrue(map.pointMarkers.get(1).isInfoWindowShown());

        // 300 points are more than the frames in 2.5 s, so the whole road must be present with no
        // frames run.
        map.handleCommand(route(road(300), points));
        assertEquals(300, map.routePolyline.getPoints().size());

        // After clearMap the renderer's shared fields must be empty, not stale from the last
        // command.
        map.clearMap();
        assertTrue(map.routePolyline.getPoints().isEmpty());
        assertTrue(map.pointMarkers.isEmpty());
        controller.pause().stop().destroy();
    }

    /**
     * All the flags in the command and its configuration are true, so the test never exercises
     * their false cases.
     */
    static MapCommand.DrawRoute route(List<GeoPoint> road, List<GeoPoint> points) {
        return new MapCommand.DrawRoute(true, road, points, new MapCommand.DrawRouteConfiguration(List.of(true, true, true), true));
    }

    /** A road of n points going west from just beside the pickup. */
    static List<GeoPoint> road(int n) {
        // Example: road(3) gives longitudes 37.6130, 37.6129 and 37.6128, all at latitude 55.7571,
        // each point a step further west.
        List<GeoPoint> road = new ArrayList<>();
        for (int i = 0; i < n; i++) road.add(new GeoPoint(55.7571, 37.6131 - 0.0001 * (i + 1)));
        return road;
    }
}
