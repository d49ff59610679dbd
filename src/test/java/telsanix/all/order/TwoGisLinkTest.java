/*
 * Checks how a 2GIS route link reaches the signed-in app. startWith resolves a browsable VIEW
 * intent through the package manager and launches EnterActivity with it. It then takes the Intent
 * that activity starts next and builds the main screen from it. The tests wait on the current
 * order's price state or on a toast. Both then check that the deep-link service holds no link once
 * processing has ended. signIn runs before each test and gives the session its country, town and
 * service.
 */
package telsanix.all.order;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.all.ui.registration.EnterActivity;
import unnamed.BonusUpdate;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2GIS link: the app opened with a 2GIS route link (the manifest sends it to
 * EnterActivity, which hands the link on as the data of its Intent to the main screen) fills both
 * points with the addresses the stand-in finds there and prices the order; a link whose points have
 * no address shows its error.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoGisLinkTest {

    @Before
    public void signIn() throws Exception {
        // a session, and what the entry stored besides: the service (country, town, firm)
        StandInUser user = new StandInUser(1);
        // Country, town and service are stored before any screen opens, as the entry flow would
        // have stored them.
        user.prefs.setCountry("Russia");
        user.prefs.setTown("Moscow");
        user.prefs.setService("Liner");
    }

    @Test
    public void aRouteLinkFillsBothPointsAndPricesTheOrder() {
        // 2GIS writes positions as longitude,latitude: Tverskaya 1 to Arbat 10 in Moscow
        ActivityController<AuthorizedActivity> controller = startWith("https://2gis.ru/moscow/routeSearch/rsType/car/from/37.6131,55.7571/to/37.5983,55.7516");
        AuthorizedActivity activity = controller.get();
        // The price counts only once it is no longer in progress and above zero, so a result still
        // being computed is not taken.
        StandInUser.waitFor(() -> {
            BonusUpdate price = activity.currentOrderViewModel.getCalcPrice().getValue();
            return price != null && !price.isInProgress && price.price > 0;
        });
        // Points follow the link's order: from becomes point 0, to becomes point 1.
        assertEquals("Tverskaya street", activity.currentOrderViewModel.points.get(0).street);
        assertEquals("Arbat street", activity.currentOrderViewModel.points.get(1).street);
        // The screen's texts are checked with startsWith, since they may carry more than the
        // street.
        String from = text(activity, ViewIds.general_view_first_point_text), to = text(activity, ViewIds.general_view_second_point_text);
        assertTrue(from, from.startsWith("Tverskaya street"));
        assertTrue(to, to.startsWith("Arbat street"));
        // The route length must be within 0.15 of 1.1, that is from 0.95 to 1.25.
        assertEquals(1.1, activity.currentOrderViewModel.getCalcPrice().getValue().distance, 0.15);
        // Waits for the initializer to finish before checking that the link was taken out of the
        // service.
        StandInUser.waitFor(() -> Boolean.FALSE.equals(activity.appInitializrViewModel.processing.getValue()));
        assertNull(activity.appInitializrViewModel.deepLinkService.getDeepLink(-1));
        controller.pause().stop().destroy();
    }

    @Test
    public void aLinkToPointsWithoutAddressShowsItsError() {
        // Read as longitude,latitude these are points at latitudes 0.5 and 0.6 and longitudes
        // -30.0 and -30.1; the dgis scheme must resolve to the same activity as https.
        ActivityController<AuthorizedActivity> controller = startWith("dgis://2gis.ru/moscow/routeSearch/rsType/car/from/-30.0,0.5/to/-30.1,0.6");
        AuthorizedActivity activity = controller.get();
        StandInUser.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Could not calculate the order for these points", ShadowToast.getTextOfLatestToast());
        // The order keeps fewer than two points.
        assertTrue(activity.currentOrderViewModel.points.size() < 2);
        // Processing has ended even though the link failed.
        assertFalse(activity.appInitializrViewModel.processing.getValue());
        assertNull(activity.appInitializrViewModel.deepLinkService.getDeepLink(-1));
        controller.pause().stop().destroy();
    }

    /** The app opened with [link] as Android opens it (the activity the link resolves to), then the main screen EnterActivity starts. */
    static ActivityController<AuthorizedActivity> startWith(String link) {
        // A browsable VIEW intent, as a browser sends for a tapped link.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // MATCH_DEFAULT_ONLY keeps only filters that also carry the default category, as an
        // implicit start would.
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(EnterActivity.class.getName(), found.activityInfo.name);
        // setClassName makes the resolved target explicit, and setup takes it through create,
        // start and resume.
        EnterActivity entry = Robolectric.buildActivity(EnterActivity.class, view.setClassName(found.activityInfo.packageName, found.activityInfo.name)).setup().get();
        // peek leaves the started Intent in place; the next line takes it.
        StandInUser.waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        // The main screen is built from the exact Intent EnterActivity started, so its data is
        // what EnterActivity passed on.
        return Robolectric.buildActivity(AuthorizedActivity.class, shadowOf(entry).getNextStartedActivity()).setup();
    }

    static String text(AuthorizedActivity activity, int id) {
        View view = activity.findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
