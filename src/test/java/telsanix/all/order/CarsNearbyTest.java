/*
 * Checks that the car markers on the main screen's map carry the same ids that /drivers/nearest
 * returns around the view model's initial pickup for the selected tariff. It also checks that the
 * pin text is the value of getDriversCount followed by " min". The test starts the screen and
 * waits until markers exist and the pin is visible, then compares nearest with shown. After that
 * it taps tariff rows 2, 1 and 0, repeating the comparison once each selection has settled.
 * markers reaches the renderer through the map delegate, so callers must allow for it being null
 * early on.
 */
package telsanix.all.order;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import androidx.recyclerview.widget.RecyclerView;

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
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Cars nearby: on the main screen the stand-in's free cars of the chosen tariff around
 * the pickup stand on the map, and the pin shows the arrival time of the nearest one; another tariff
 * chosen brings its own cars.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsNearbyTest {

    @Test
    public void theCarsAroundThePickupAreOnTheMapAndThePinShowsTheNearestArrival() throws Exception {
        StandInUser user = new StandInUser(1);
        ActivityController<AuthorizedActivity> controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        TextView pinTime = activity.findViewById(R.id.general_view_chupa_chups_driver_arrive_text);
        // markers(activity) is null-checked first because shown would dereference it. The pin's
        // visibility is part of the wait because its text is asserted right after.
        StandInUser.waitFor(() -> markers(activity) != null && markers(activity).getCarMarkers().size() > 0
                && pinTime.getVisibility() == View.VISIBLE);

        // the same cars as the stand-in has free around the pickup for the chosen tariff
        assertEquals(nearest(user, activity), shown(activity));
        // The pin's minutes are read from getDriversCount. A value of 4, for example, must show
        // exactly as "4 min".
        int eta = activity.locationDependViewModel.getDriversCount().getValue();
        assertTrue(eta > 0);
        assertEquals(eta + " min", pinTime.getText().toString());

        // each tariff the rider taps in turn (Business, Comfort, Econom) brings its own cars
        RecyclerView list = activity.findViewById(ViewIds.general_bottomsheet_car_classes_list);
        // Positions run 2, 1, 0. row copies position because the lambdas below need an effectively
        // final variable.
        for (int position = 2; position >= 0; position--) {
            int row = position;
            StandInUser.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            // The expected set is fetched only after the interactor reports the tapped position,
            // because nearest sends the current getCount(). Fetching earlier would ask for the
            // previous selection's cars.
            StandInUser.waitFor(() -> activity.carClassesInteractor.getCurrentState().getValue().position == row);
            Set<Integer> expected = nearest(user, activity);
            // Equality is polled rather than asserted once, since the markers of the previous
            // selection may still be on the map right after the switch.
            StandInUser.waitFor(() -> expected.equals(shown(activity)));
        }
        controller.pause().stop().destroy();
    }

    /** The ids of the cars the stand-in has free around the pickup for the chosen tariff. */
    static Set<Integer> nearest(StandInUser user, AuthorizedActivity activity) throws Exception {
        GeoPoint pickup = activity.locationDependViewModel.initialCoords;
        // The query carries the pickup's latitude and longitude, plus a one-element ids list
        // holding carClassesInteractor.getCount(). Only the "data" array of the answer is used.
        JSONArray near = user.api("/drivers/nearest?lat=" + pickup.latitude + "&lon=" + pickup.longitude
                + "&ids=[" + activity.carClassesInteractor.getCount() + "]").getJSONArray("data");
        // A TreeSet drops duplicate ids and ignores response order, so it compares equal to
        // shown's set whatever order either side lists them in.
        Set<Integer> ids = new TreeSet<>();
        for (int i = 0; i < near.length(); i++) ids.add(near.getJSONObject(i).getInt("id"));
        return ids;
    }

    /** The ids of the car markers the map shows. */
    static Set<Integer> shown(AuthorizedActivity activity) {
        CarMarkerRenderer cars = markers(activity);
        Set<Integer> ids = new TreeSet<>();
        for (int i = 0; i < cars.getCarMarkers().size(); i++) {
            Marker marker = cars.getCarMarkers().valueAt(i);
            // A hidden marker fails the test outright rather than being left out of the compared
            // set.
            assertTrue(marker.isVisible());
            ids.add(cars.getCarMarkers().keyAt(i));
        }
        return ids;
    }

    /** The car markers of the map, once the map is ready. */
    static CarMarkerRenderer markers(AuthorizedActivity activity) {
        // A null routeListener comes back as null, which the waits read as "map not ready". A
        // delegate or listener of another type throws ClassCastException.
        return (CarMarkerRenderer) ((TaxiMapRenderer) activity.mapViewDelegate).routeListener;
    }
}
