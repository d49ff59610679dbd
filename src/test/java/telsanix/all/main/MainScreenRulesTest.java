/*
 * Checks the main screen's rules for back presses, the bottom sheet's heights and the location
 * permission. start launches the screen at a fixed device position, with the permission granted or
 * not, and waits for the map and the order button. Each test then acts and advances time through
 * frames. answerPermission plays out the permission prompt that the app starts: it reads the
 * started Intents in order, so it must be called right after the action that asks. back and
 * exitQuestion press back and look for the confirmation alert.
 */
package telsanix.all.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import unnamed.TaxiMapRenderer;
import unnamed.ViewIds;
import unnamed.YandexLikeAlertFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.main.MapControlsTest.deviceAt;
import static telsanix.all.main.MapControlsTest.frames;

/** The rules the main screen's jobs rest on: back presses, the sheet's heights, the location permission. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenRulesTest {

    static AuthorizedActivity start(boolean locationAllowed) throws Exception {
        // The permission is granted only before launch; without it, the app starts the permission
        // screen that answerPermission reads.
        if (locationAllowed) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(55.7571, 37.6131);
        new StandInUser(1);
        ActivityController<AuthorizedActivity> controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        // Waits until the map is ready and the order button shows, then runs one second of frames
        // so that start-up animations settle before the test acts.
        StandInUser.waitFor(() -> ((TaxiMapRenderer) activity.mapViewDelegate).isMapReady
                && activity.findViewById(ViewIds.general_view_create_order_button).getVisibility() == View.VISIBLE);
        frames(activity, 1000);
        return activity;
    }

    /** Back closes what is open over the map, one thing a press, and asks before it leaves the app. */
    @Test
    public void backClosesTheTopmostThingFirst() throws Exception {
        AuthorizedActivity activity = start(true);
        DrawerLayout drawer = activity.findViewById(ViewIds.general_view_navigation_drawer);
        View mapTypes = activity.findViewById(ViewIds.map_type_card_view_layout);

        activity.findViewById(ViewIds.general_view_open_navigation_view_button).performClick();
        frames(activity, 500);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // One press closes only the drawer and must not raise the exit question.
        back(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(exitQuestion(activity));

        activity.findViewById(ViewIds.general_view_choose_map_type_button).performClick();
        assertEquals(View.VISIBLE, mapTypes.getVisibility());
        back(activity);
        assertEquals(View.GONE, mapTypes.getVisibility());
        assertNull(exitQuestion(activity));

        // a screen opened over the map (the order wishes) is closed by back
        activity.findViewById(ViewIds.general_view_order_wishes_button_container).performClick();
        frames(activity, 500);
        // The wishes screen is the fragment tagged "All order options".
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("All order options"));
        back(activity);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("All order options"));
        assertNull(exitQuestion(activity));

        // with the tariffs sheet up and nothing over the map, back asks whether to leave
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.generalBottomSheetBehavior.getState());
        back(activity);
        assertNotNull(exitQuestion(activity));
        assertFalse(activity.isFinishing());
    }

    /**
     * The collapser turns the sheet between its peek and its full height, and the map keeps its
     * centre (the pickup pin) in the part of the screen that the sheet leaves free.
     */
    @Test
    public void theMapLeavesRoomForTheSheet() throws Exception {
        AuthorizedActivity activity = start(true);
        // Waits for the pickup point before it checks the sheet, so the sheet's later state
        // changes come from the collapser alone.
        StandInUser.waitFor(() -> activity.currentOrderViewModel.getPointsState().points.size() == 1);
        frames(activity, 1000);
        BottomSheetBehavior<?> sheet = activity.generalBottomSheetBehavior;
        View sheetView = activity.findViewById(ViewIds.general_bottomsheet_root_container);
        View collapser = activity.findViewById(ViewIds.general_bottomsheet_collapser);
        TaxiMapRenderer map = (TaxiMapRenderer) activity.mapViewDelegate;
        // start-up shows the tariffs: the sheet is up
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // The collapser is rotated 180° while the sheet is expanded and 0° while it is collapsed.
        assertEquals(180f, collapser.getRotation(), 0.01f);

        collapser.performClick();
        frames(activity, 1000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertEquals(0f, collapser.getRotation(), 0.01f);
        // When the sheet is collapsed, the map's bottom padding equals the peek height and the
        // tariff list is faded to alpha 0.
        assertEquals(sheet.getPeekHeight(), map.currentPadding.bottom);
        assertEquals(0f, activity.findViewById(ViewIds.general_bottomsheet_car_classes_list).getAlpha(), 0.01f);

        collapser.performClick();
        frames(activity, 1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // When the sheet is expanded, the bottom padding equals the sheet's full height and the
        // tariff list is fully opaque.
        assertEquals(sheetView.getHeight(), map.currentPadding.bottom);
        assertEquals(1f, activity.findViewById(ViewIds.general_bottomsheet_car_classes_list).getAlpha(), 0.01f);
    }

    /** Refused, the location permission leaves a red GPS banner; a tap on it asks again. */
    @Test
    public void refusedLocationShowsTheGpsBanner() throws Exception {
        // A true rationale flag marks the refusal as one that can be asked again, which keeps the
        // banner asking rather than opening settings.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        AuthorizedActivity activity = start(false);
        View banner = activity.findViewById(ViewIds.general_view_gps_absent_notification);
        Activity ask = answerPermission(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // After the answer, the permission screen finishes itself.
        assertTrue(ask.isFinishing());

        // A tap on the banner must start the permission screen again; answerPermission checks that
        // it was started.
        banner.performClick();
        answerPermission(true);
        frames(activity, 1000);
        assertEquals(View.GONE, banner.getVisibility());
        // allowed now, the device's position reaches the map
        assertEquals(55.7571, ((TaxiMapRenderer) activity.mapViewDelegate).googleMap.getCameraPosition().target.latitude, 1e-6);
    }

    /** Refused for good, the permission can only be given in the app's settings: the banner opens them. */
    @Test
    public void refusedForGoodTheBannerOpensTheAppSettings() throws Exception {
        // The rationale flag is left unset here, so a refusal counts as final and the banner takes
        // the settings path.
        AuthorizedActivity activity = start(false);
        answerPermission(false);
        activity.findViewById(ViewIds.general_view_gps_absent_notification).performClick();
        // This is the Intent after the two that answerPermission consumed.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on this app's own package.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    /** The system's permission question (Dexter's screen) that the app started, answered by the rider. */
    static Activity answerPermission(boolean allow) {
        // The next Intent in the application's started-activity queue must be the permission
        // screen.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the permission was not asked", asked);
        assertEquals(DexterActivity.class.getName(), asked.getComponent().getClassName());
        // Builds Dexter's activity from that Intent and runs it through setup.
        Activity ask = Robolectric.buildActivity(DexterActivity.class, asked).setup().get();
        // The grant is given before the result is delivered, so any check the app runs afterwards
        // sees the permission.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the system's own dialog that Dexter's screen opened
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Delivers the rider's answer for the one permission, granted or denied.
        ask.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Runs the permission screen's looper tasks so that its callback and finish happen before
        // the method returns.
        frames(ask, 200);
        return ask;
    }

    static void back(AuthorizedActivity activity) {
        // Presses back and then lets 500 ms run, so that closing animations finish before the
        // checks.
        activity.onBackPressed();
        frames(activity, 500);
    }

    static Fragment exitQuestion(AuthorizedActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first alert fragment of this type among the manager's fragments, or null
            // when there is none.
            if (fragment instanceof YandexLikeAlertFragment) return fragment;
        }
        return null;
    }
}
