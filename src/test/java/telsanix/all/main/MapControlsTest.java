/*
 * Drives the main screen's map controls through clicks and checks the camera and map state that
 * result. Before each test the screen starts with the device at a fixed position and waits until
 * the camera is centred there; after each test it is destroyed. deviceAt and frames are shared
 * with the other main-screen tests: deviceAt simulates a GPS fix, and frames advances the main
 * looper while drawing the screen, which the drawer and other animations need in order to
 * progress. click pairs each tap with 500 ms of frames.
 */
package telsanix.all.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import unnamed.HelpItem;
import unnamed.TaxiMapRenderer;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map controls of the signed-in main screen, used as a rider uses them: the
 * my-location button, the zoom buttons, the map type card and the side menu's button.
 */
@RunWith(RobolectricTestRunner.class)
public class MapControlsTest {

    /**
     * Set up before each test and destroyed after it.
     */
    ActivityController<AuthorizedActivity> controller;
    AuthorizedActivity activity;
    TaxiMapRenderer map;

    @Before
    public void startSignedIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(53.2, 50.15);
        new StandInUser(1);
        controller = StandInUser.startMainScreen();
        activity = controller.get();
        map = (TaxiMapRenderer) activity.mapViewDelegate;
        // at() returns false until googleMap exists, so this condition can be polled while the map
        // is still loading.
        StandInUser.waitFor(() -> map.isMapReady && at(53.2, 50.15)
                && activity.findViewById(ViewIds.general_view_create_order_button).getVisibility() == View.VISIBLE);
        frames(activity, 1000);
    }

    @After
    public void close() {
        // Destroys the activity after each test so nothing carries into the next one.
        controller.pause().stop().destroy();
    }

    @Test
    public void myLocationButtonBringsTheMapBackToTheDevice() {
        // the rider moves: the map stays where it is until the button is pressed
        deviceAt(53.25, 50.2);
        frames(activity, 1000);
        // A new fix alone must not move the camera.
        assertTrue(at(53.2, 50.15));
        activity.findViewById(ViewIds.general_view_check_location_button).performClick();
        frames(activity, 1000);
        // After the button, the camera must be centred on the new fix.
        assertTrue(at(53.25, 50.2));
    }

    @Test
    public void zoomButtonsStepTheMapWithinItsRange() {
        // The starting zoom is also the cap, as the next click shows.
        float top = map.googleMap.getCameraPosition().zoom;
        // the map opens at the highest zoom its type allows: zooming in stays there
        click(ViewIds.zoom_buttons_add);
        // Zooming in at the cap leaves the zoom unchanged.
        assertEquals(top, zoom(), 1e-3);
        click(ViewIds.zoom_buttons_substract);
        // Each button press moves the zoom by 0.3: top − 0.3, then top − 0.6, then back to top −
        // 0.3.
        assertEquals(top - 0.3f, zoom(), 1e-3);
        click(ViewIds.zoom_buttons_substract);
        assertEquals(top - 0.6f, zoom(), 1e-3);
        click(ViewIds.zoom_buttons_add);
        assertEquals(top - 0.3f, zoom(), 1e-3);
    }

    @Test
    public void mapTypeCardSwitchesTheMap() {
        // The map starts as the GOOGLE type.
        assertEquals(HelpItem.GOOGLE, map.mapType);
        click(ViewIds.general_view_choose_map_type_button);
        View card = activity.findViewById(ViewIds.map_type_card_view_layout);
        assertEquals(View.VISIBLE, card.getVisibility());
        LinearLayout types = activity.findViewById(ViewIds.map_types_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < types.getChildCount(); i++) titles.add(((TextView) types.getChildAt(i)).getText().toString());
        // The card lists the types in this order, so child 3 is Hybrid and child 1 is
        // OpenStreetMap.
        assertEquals(List.of("Map", "OpenStreetMap", "OpenStreetMap (firm's server)", "Hybrid"), titles);

        types.getChildAt(3).performClick();
        frames(activity, 500);
        assertEquals(HelpItem.GOOGLE_HYBRID, map.mapType);
        // Hybrid draws no tile overlay.
        assertNull(map.tileOverlay);
        // Choosing a type closes the card and shows the choose button again.
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.general_view_choose_map_type_button).getVisibility());

        // OpenStreetMap: tiles over an empty Google map, with its own zoom cap
        click(ViewIds.general_view_choose_map_type_button);
        types.getChildAt(1).performClick();
        frames(activity, 500);
        assertEquals(HelpItem.OSM, map.mapType);
        // The OpenStreetMap type adds a tile overlay and sets its zoom cap to 17.8.
        assertNotNull(map.tileOverlay);
        assertEquals(17.8f, map.zoomLevel, 1e-3);
        click(ViewIds.zoom_buttons_add);
        // Zooming in may not go past the 17.8 cap.
        assertTrue(zoom() <= 17.8f + 1e-3);
    }

    /** On a phone-sized screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void menuButtonOpensTheSideMenu() {
        DrawerLayout drawer = activity.findViewById(ViewIds.general_view_navigation_drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        click(ViewIds.general_view_open_navigation_view_button);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Menu menu = ((NavigationView) activity.findViewById(ViewIds.general_view_navigation_view)).getMenu();
        List<String> items = new ArrayList<>();
        // Only visible items are collected, and the failure message prints them.
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible()) items.add(menu.getItem(i).getTitle().toString());
        // containsAll also passes when the menu has further items.
        assertTrue(items.toString(), items.containsAll(List.of("Profile", "Ride history", "Favourite addresses", "Settings", "Help")));
        // open, it may be swiped shut again
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
    }

    void click(int id) {
        // Each click is followed by 500 ms of frames, so its animation has finished before the
        // checks.
        activity.findViewById(id).performClick();
        frames(activity, 500);
    }

    float zoom() {
        return map.googleMap.getCameraPosition().zoom;
    }

    boolean at(double latitude, double longitude) {
        // Returns false while there is no map; otherwise both coordinates must lie within 1e-6
        // degrees of the camera centre.
        CameraPosition camera = map.googleMap == null ? null : map.googleMap.getCameraPosition();
        return camera != null && Math.abs(camera.target.latitude - latitude) < 1e-6 && Math.abs(camera.target.longitude - longitude) < 1e-6;
    }

    /** The device's satellite fix, as the location stand-in reads it from Android's LocationManager. */
    public static void deviceAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix with 5 m accuracy and the current wall-clock and elapsed times, which gives it
        // every field that a complete Location needs.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Hands the fix to the location manager's shadow, which delivers it as the device's
        // position.
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * Lets the screen run for a while as a device does: the main looper's tasks and a drawn frame
     * every 16 ms (views that animate by scrolling, as the drawer, move on while they are drawn; on
     * a canvas of the screen's size, as native graphics skip the views outside a canvas's bounds).
     */
    public static void frames(Activity activity, long millis) {
        View root = activity.getWindow().getDecorView();
        // Before layout the decor view can measure 0 × 0, and a bitmap cannot be created with a
        // zero size, so each side is at least 1.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        // Steps of 16 ms: for example, millis 1000 runs 63 steps (t = 0 to 992), which is 1008 ms
        // of looper time.
        for (long t = 0; t < millis; t += 16) {
            // Moves the main looper's clock forward 16 ms and runs every task that comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Drawing runs each view's per-frame work, so scrolling animations such as the
            // drawer's advance.
            root.draw(canvas);
        }
    }
}
