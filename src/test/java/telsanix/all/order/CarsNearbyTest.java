package telsanix.all.order;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;
import java.util.TreeSet;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.CarMarkerRenderer;
import unnamed.GeoPoint;
import unnamed.TaxiMapRenderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Issue 7, job 2 (cars nearby): on the main screen the stand-in's free cars of the chosen tariff around
 * the pickup stand on the map, and the pin shows the arrival time of the nearest one.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsNearbyTest {

    @Test
    public void theCarsAroundThePickupAreOnTheMapAndThePinShowsTheNearestArrival() throws Exception {
        StandInUser user = new StandInUser(1);
        ActivityController<AuthorizedActivity> controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        TextView pinTime = activity.findViewById(R.id.general_view_chupa_chups_driver_arrive_text);
        StandInUser.waitFor(() -> markers(activity) != null && markers(activity).getCarMarkers().size() > 0
                && pinTime.getVisibility() == View.VISIBLE);

        // the same cars as the stand-in has free around the pickup for the chosen tariff
        GeoPoint pickup = activity.locationDependViewModel.initialCoords;
        int tariff = activity.carClassesInteractor.getCount();
        JSONArray near = user.api("/drivers/nearest?lat=" + pickup.latitude + "&lon=" + pickup.longitude + "&ids=[" + tariff + "]")
                .getJSONArray("data");
        Set<Integer> expected = new TreeSet<>(), shown = new TreeSet<>();
        for (int i = 0; i < near.length(); i++) expected.add(near.getJSONObject(i).getInt("id"));
        CarMarkerRenderer cars = markers(activity);
        for (int i = 0; i < cars.getCarMarkers().size(); i++) {
            Marker marker = cars.getCarMarkers().valueAt(i);
            assertTrue(marker.isVisible());
            shown.add(cars.getCarMarkers().keyAt(i));
        }
        assertEquals(expected, shown);
        int eta = activity.locationDependViewModel.getDriversCount().getValue();
        assertTrue(eta > 0);
        assertEquals(eta + " min", pinTime.getText().toString());
        controller.pause().stop().destroy();
    }

    /** The car markers of the map, once the map is ready. */
    static CarMarkerRenderer markers(AuthorizedActivity activity) {
        return (CarMarkerRenderer) ((TaxiMapRenderer) activity.mapViewDelegate).routeListener;
    }
}
