package telsanix.all.order;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;
import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.AddressSourceConfig;
import unnamed.TaxiMapRenderer;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static telsanix.all.main.MapControlsTest.frames;
import static telsanix.all.StandInUser.waitFor;
import static telsanix.all.order.CorporateRefusedTest.point;
import static telsanix.all.order.CorporateRefusedTest.snackbars;

/**
 * Price and route: with two points the price, the route length and the route line
 * are the stand-in's; and the price errors' messages: no internet, no answer in time (a corporate
 * account refused, -4, is CorporateRefusedTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class PriceTest {

    /**
     * Set by start and torn down in stop; it stays null when a test fails before the main screen
     * is built.
     */
    ActivityController<AuthorizedActivity> controller;
    /**
     * Captured when the test instance is created, before any test swaps the selector; the default
     * is JVM-wide, so without restoring it later tests would keep routing through a dead proxy.
     */
    final ProxySelector before = ProxySelector.getDefault();

    @After
    public void stop() {
        ProxySelector.setDefault(before);
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Starts the main screen and waits for its start, keeping the controller in the field so stop
     * can tear it down even if the test fails later.
     */
    AuthorizedActivity start() {
        controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        StandInUser.waitForStart(activity);
        return activity;
    }

    @Test
    public void twoPointsShowTheStandInsPriceRouteLengthAndRoute() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = start();
        activity.currentOrderViewModel.setPoint(0, point("Tverskaya street", "55.7571,37.6131"), true);
        activity.currentOrderViewModel.setPoint(1, point("Arbat street", "55.7516,37.5983"), true);
        // the stand-in's answer for the order as the screen composed it
        JSONObject answer = new JSONObject(StandInUser.post("/order/calc_price", new FormBody.Builder()
                .add("order", new Gson().toJson(activity.currentOrderViewModel.getCurrentOrder())).build(), user.token)).getJSONObject("data");
        TextView length = activity.findViewById(ViewIds.general_view_card_view_route_length);
        waitFor(() -> length.isShown() && length.getText().toString()
                .equals(activity.getString(R.string.general_view_route_length, answer.optString("distance") + " " + activity.getString(R.string.km))));
        RecyclerView tariffs = activity.findViewById(ViewIds.general_bottomsheet_car_classes_list);
        // The chosen tariff's adapter position is read once; the wait below looks up the price in
        // that row.
        int chosen = activity.carClassesInteractor.getCurrentState().getValue().position;
        String price = String.valueOf((int) Double.parseDouble(answer.getString("price")));
        // findViewHolderForAdapterPosition gives null until the row is laid out, so the lookup is
        // repeated on every poll.
        waitFor(() -> tariffs.findViewHolderForAdapterPosition(chosen) != null && ((TextView) tariffs.findViewHolderForAdapterPosition(chosen)
                .itemView.findViewById(ViewIds.car_classes_price)).getText().toString().startsWith(price + " "));

        // the route line grows along the stand-in's road, from the first point to the second
        frames(activity, 2600);
        JSONArray road = answer.getJSONObject("route").getJSONArray("points");
        // Requires mapViewDelegate to be a TaxiMapRenderer; the polyline read is the one drawn
        // after the frames above.
        List<LatLng> line = ((TaxiMapRenderer) activity.mapViewDelegate).routePolyline.getPoints();
        // The drawn line must have one vertex per road point.
        assertEquals(road.length(), line.size());
        // The step of length minus one checks only the two ends: with 5 road points i is 0, then
        // 4, so the line must start at the first point and end at the last.
        for (int i = 0; i < road.length(); i += road.length() - 1) {
            // Each road point is an array of latitude then longitude; the 1e-5 degree tolerance
            // allows for rounding.
            assertEquals(road.getJSONArray(i).getDouble(0), line.get(i).latitude, 1e-5);
            assertEquals(road.getJSONArray(i).getDouble(1), line.get(i).longitude, 1e-5);
        }
    }

    /** The device's network: new connections go nowhere (down), to a server that never answers (silent), or out (up). */
    static final class Network extends ProxySelector {
        /**
         * Written by the test thread and read by the app's connection threads, hence volatile;
         * NO_PROXY lets connections go out directly.
         */
        volatile Proxy route = Proxy.NO_PROXY;

        /**
         * Every URI gets the one current route, so a change takes effect on the next new
         * connection.
         */
        @Override
        public List<Proxy> select(URI uri) {
            return List.of(route);
        }

        /**
         * Failures are not recorded here; the app meets them only as errors of its own requests.
         */
        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }

    @Test
    public void priceErrorsShowTheirMessages() throws Exception {
        Network network = new Network();
        // Installed before the screen starts, so every connection the app opens passes through it.
        ProxySelector.setDefault(network);
        // an Almaty user whose geocoders know no pickup: no price is asked (and no connection made for it) before the points below
        new StandInUser(4).prefs.setSearcherOrderInfo(List.of(new AddressSourceConfig("Yandex", -1), new AddressSourceConfig("Google", 1), new AddressSourceConfig("OSM", -1)));
        AuthorizedActivity activity = start();
        // Waits until the location-dependent state exists, so the screen has settled before the
        // network is cut.
        waitFor(() -> activity.locationDependViewModel.getScreenState().getValue() != null);
        // Keeps every snackbar text seen across polls, in order, so a snackbar already gone still
        // counts and the last assertion can print them all.
        Set<String> shown = new LinkedHashSet<>();

        // nobody listens on port 1
        network.route = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1));
        // Setting both points asks for a price, which now goes to the refused port.
        activity.currentOrderViewModel.setPoint(0, point("Abaya avenue", "43.2405,76.9051"), true);
        activity.currentOrderViewModel.setPoint(1, point("Dostyk avenue", "43.2336,76.9572"), true);
        waitFor(() -> snackbars(activity.getWindow().getDecorView(), shown).contains(activity.getString(R.string.internet_is_absent)));

        // a server that takes the request and never answers: the price's 30 s run out
        try (ServerSocket silent = new ServerSocket(0)) {
            network.route = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", silent.getLocalPort()));
            // Moving the second point asks for a new price through the silent proxy.
            activity.currentOrderViewModel.setPoint(1, point("Dostyk avenue", "43.2270,76.9580"), true);
            // Up to two waits of 20 s give about 40 s, enough to outlast the 30 s timeout; the
            // loop stops as soon as the message is in shown.
            for (int i = 0; i < 2 && !shown.contains(activity.getString(R.string.calc_price_error)); i++) {
                try {
                    waitFor(() -> snackbars(activity.getWindow().getDecorView(), shown).contains(activity.getString(R.string.calc_price_error)));
                } catch (AssertionError stillWaiting) {
                    // the 20 s of waitFor are shorter than the app's timeout
                }
            }
            // Fails with every collected snackbar text as its message if the error never showed.
            assertTrue(shown.toString(), shown.contains(activity.getString(R.string.calc_price_error)));
        }
    }
}
