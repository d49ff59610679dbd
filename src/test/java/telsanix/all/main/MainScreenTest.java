/*
 * Checks that a signed-in launch shows the map, the pickup address and the order sheet's tariffs.
 * signIn grants the location permission, fixes the device position and creates the user before
 * each test, so start-up has all it needs without a permission prompt. The test then waits for
 * initialisation, runs frames for the fades and compares the screen with the position and the
 * loaded tariffs.
 */
package telsanix.all.main;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import unnamed.TaxiMapRenderer;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.waitFor;

/**
 * Signed in (a stored session of a stand-in user), the main screen starts as the
 * app starts it (EnterActivity's Intent to AuthorizedActivity) and shows the map and the order sheet
 * (on a phone-sized screen: Robolectric's default one leaves the opened sheet no room for the tariffs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainScreenTest {

    /**
     * The firm id passed to StandInUser.
     */
    static final int FIRM = 1;

    @Before
    public void signIn() throws Exception {
        // Granted before launch, so start-up never stops at the permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapControlsTest.deviceAt(55.7587, 37.6110);
        new StandInUser(FIRM);
    }

    @Test
    public void theSignedInScreenShowsTheMapAndTheOrderSheet() {
        ActivityController<AuthorizedActivity> controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        // the start-up loads the firm's tariffs from the stand-in; the order button comes with them
        waitFor(() -> activity.findViewById(ViewIds.general_view_create_order_button).getVisibility() == View.VISIBLE
                && activity.appInitializrViewModel.initState.getValue() != null);
        assertTrue(activity.appInitializrViewModel.initState.getValue().success);
        assertTrue(activity.findViewById(ViewIds.general_view_map_view) instanceof MapView);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.general_bottomsheet_root_container).getVisibility());
        // the loader fades; the pickup pin stands over the map centred at the device's position, whose house is the first point
        MapControlsTest.frames(activity, 1000);
        TextView firstPoint = activity.findViewById(ViewIds.general_view_first_point_text);
        // The first point's address is resolved asynchronously, so the test waits until the text
        // begins with the expected street and house.
        waitFor(() -> firstPoint.getText().toString().startsWith("Tverskaya street, 7"));
        assertEquals(0f, activity.findViewById(ViewIds.general_view_loader_background).getAlpha(), 0);
        assertEquals(0f, activity.findViewById(ViewIds.general_view_logo_image).getAlpha(), 0);
        CameraPosition camera = ((TaxiMapRenderer) activity.mapViewDelegate).googleMap.getCameraPosition();
        // The camera centre must match the position set in signIn within 1e-6 degrees.
        assertEquals(55.7587, camera.target.latitude, 1e-6);
        assertEquals(37.6110, camera.target.longitude, 1e-6);
        assertTrue(activity.findViewById(ViewIds.general_view_chupa_chups).isShown());
        // the sheet opens on the firm's tariffs, one row each
        RecyclerView tariffs = activity.findViewById(ViewIds.general_bottomsheet_car_classes_list);
        // The list must hold one row for each car class that the interactor loaded.
        assertEquals(activity.carClassesInteractor.getCarClasses().getValue().size(), tariffs.getAdapter().getItemCount());
        // Besides the count, the rows must really be laid out, with non-zero height and attached
        // children; this depends on the phone-sized screen set by @Config.
        assertTrue(tariffs.isShown() && tariffs.getAlpha() == 1f && tariffs.getHeight() > 0 && tariffs.getChildCount() > 0);
        // its view models let go of the app's shared services
        controller.pause().stop().destroy();
    }
}
