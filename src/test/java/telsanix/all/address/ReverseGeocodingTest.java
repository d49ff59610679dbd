/*
 * Checks which address the main screen takes as pickup for a user of the Almaty firm, depending on
 * the geocoder order stored in the preferences before the screen starts. Each test sets that order
 * and starts the main screen through StandInUser. It then polls the current-order view model until
 * a single pickup with the expected house appears. tearDown closes the activity and then the
 * shared database between tests.
 */
package telsanix.all.address;

import android.location.Address;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import telsanix.all.StandInUser;
import telsanix.all.TelsaNixApplication;
import telsanix.all.TelsaNixDatabase;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.AddressSourceConfig;
import unnamed.AnalyticsEvent;
import unnamed.EventBus;
import unnamed.GoogleSearchAddressServiceImpl;
import unnamed.Point;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reverse geocoding: the main screen's pickup is the address under the map's centre. The
 * Almaty firm's centre (43.2220, 76.8512) is where its own server knows no address, so the geocoders of the
 * search order the firm's settings stored (SearchAddressServiceFactory) give it: Yandex and Nominatim of the
 * stand-in, Android's Geocoder (Robolectric's stands in for the device).
 */
@RunWith(RobolectricTestRunner.class)
public class ReverseGeocodingTest {

    /**
     * Firm id passed to StandInUser, which selects the firm's service and settings.
     */
    static final int ALMATY = 4;
    ActivityController<AuthorizedActivity> controller;
    AuthorizedActivity activity;

    @After
    public void tearDown() {
        // The screen is taken down before the shared database is closed and cleared.
        if (controller != null) controller.pause().stop().destroy();
        if (TelsaNixDatabase.instance != null) {
            TelsaNixDatabase.instance.close();
            TelsaNixDatabase.instance = null;
        }
    }

    /** The main screen of a stand-in user of the Almaty firm whose stored search order is [sources]. */
    void start(AddressSourceConfig... sources) throws Exception {
        // the app's EventBus hands its last event to each new screen: one for nobody, so no earlier test's pickup comes back
        EventBus.send(new AnalyticsEvent(ReverseGeocodingTest.class, ReverseGeocodingTest.class, 0, null));
        // Stored before startMainScreen, so the screen's first lookup already uses this order.
        new StandInUser(ALMATY).prefs.setSearcherOrderInfo(List.of(sources));
        controller = StandInUser.startMainScreen();
        activity = controller.get();
    }

    /** The pickup once it is [house]. */
    Point pickup(String house) {
        // Only a single point with exactly this house ends the wait, so any other answer keeps it
        // polling.
        StandInUser.waitFor(() -> activity.currentOrderViewModel.getPointsState().points.size() == 1
                && activity.currentOrderViewModel.getPointsState().points.get(0).house.equals(house));
        return activity.currentOrderViewModel.getPointsState().points.get(0);
    }

    @Test
    public void yandexGivesThePickupAtTheMapCentre() throws Exception {
        // The tests give a positive number to the sources expected to answer, lower first, and -1
        // to the rest; here only Yandex has one.
        start(new AddressSourceConfig("OSM", -1), new AddressSourceConfig("Yandex", 1), new AddressSourceConfig("Google", -1));
        Point point = pickup("247");
        assertEquals("Rozybakiev street", point.street);
        assertEquals("Almaty", point.city);
        // The pickup keeps the map centre's own coordinates.
        assertEquals(new Pair<>(43.222, 76.8512), point.getCoordinates());
        // The street must also reach the first-point text on screen, not only the view model.
        StandInUser.waitFor(() -> ((TextView) activity.findViewById(ViewIds.general_view_first_point_text)).getText().toString().contains("Rozybakiev street"));
    }

    @Test
    public void nominatimGivesThePickupAtTheMapCentre() throws Exception {
        start(new AddressSourceConfig("Yandex", -1), new AddressSourceConfig("Google", -1), new AddressSourceConfig("OSM", 1));
        Point point = pickup("247");
        assertEquals("Rozybakiev street", point.street);
        assertEquals(new Pair<>(43.222, 76.8512), point.getCoordinates());
    }

    @Test
    public void androidsGeocoderFirstInTheOrderGivesThePickup() throws Exception {
        Address address = new Address(Locale.getDefault());
        address.setThoroughfare("Rozybakiev street");
        address.setFeatureName("263");
        address.setLocality("Almaty");
        address.setLatitude(43.2199);
        address.setLongitude(76.8521);
        // the app's one Android Geocoder, answering as the device's would
        GoogleSearchAddressServiceImpl geocoder = (GoogleSearchAddressServiceImpl) TelsaNixApplication.getDelegate().getComponent().googleAddressSourceProvider.get();
        // Set before start so the screen's first lookup already gets this address.
        shadowOf(geocoder.getGeocoder()).setFromLocation(List.of(address));
        // Nominatim, asked second, would give house 247
        start(new AddressSourceConfig("OSM", 2), new AddressSourceConfig("Yandex", -1), new AddressSourceConfig("Google", 1));
        Point point = pickup("263");
        assertEquals("Rozybakiev street", point.street);
        assertEquals("Almaty", point.city);
    }

    /** No source knows the place: the screen says so and the pickup stays unset. */
    @Test
    public void nothingFoundIsShown() throws Exception {
        // Only Google has a number, and no address is set on its shadow geocoder in this test.
        start(new AddressSourceConfig("Yandex", -1), new AddressSourceConfig("Google", 1), new AddressSourceConfig("OSM", -1));
        StandInUser.waitFor(() -> activity.locationDependViewModel.getScreenState().getValue() != null);
        // The failed lookup reaches the screen state as the address_can_not_found message.
        assertEquals(activity.getString(R.string.address_can_not_found), activity.locationDependViewModel.getScreenState().getValue().message);
        assertTrue(activity.currentOrderViewModel.getPointsState().points.isEmpty());
    }
}
