/*
 * Tests two parts of the main screen: the car-class list with its expanded details pager, and the
 * rule that greys the order button when no cars are near. Each test starts a signed-in user of a
 * given firm through start, which grants the location permission first, then polls the view tree
 * with waitFor. details finds the expanded sheet by its tag. page finds one page fragment inside
 * it and returns null until that page has a view, so the waits can simply retry. view searches the
 * whole window, which reaches the wishes and pre-order sheets.
 */
package telsanix.all.order;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import telsanix.all.StandInUser;
import telsanix.all.ui.custom_views.BottomSheetViewPager;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.CarClassData;
import unnamed.TariffInfoFragment;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.waitFor;

/**
 * The tariff: a second tap on the chosen tariff opens the tariff details pager; and
 * the no-cars rule of the cars nearby.
 */
@RunWith(RobolectricTestRunner.class)
public class TariffDetailsTest {

    @Test
    public void tappingTheChosenTariffAgainOpensItsDetails() throws Exception {
        // Firm 1; this test destroys its controller itself at the end rather than in an @After.
        ActivityController<AuthorizedActivity> controller = start(1);
        AuthorizedActivity activity = controller.get();
        RecyclerView list = activity.findViewById(ViewIds.general_bottomsheet_car_classes_list);
        // Waits until row 1 is laid out, so its view holder can be tapped.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The class list is read once, to size the pager and name its pages.
        List<CarClassData> classes = activity.carClassesInteractor.getCarClasses().getValue();

        // The first tap only chooses tariff 1; the assertion below shows it opens no details.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> activity.carClassesInteractor.getCurrentState().getValue().position == 1);
        assertNull(details(activity));

        // A second tap on the tariff already chosen is what opens the details.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> details(activity) != null && page(activity, 1) != null);
        BottomSheetViewPager pager = details(activity).requireView().findViewById(ViewIds.expanded_tariff_view_pager);
        // The pager holds one page per tariff and opens on the one tapped.
        assertEquals(classes.size(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The page of position 1 must name the class at index 1 of the list read earlier.
        assertEquals(classes.get(1).name, ((TextView) page(activity, 1).requireView().findViewById(ViewIds.expanded_tariff_tariff_name)).getText().toString());

        // paging on chooses the tariff shown; its close button closes the details
        pager.setCurrentItem(2);
        // Paging to 2 must also change the chosen tariff; the wait needs both the new position and
        // that page's view.
        waitFor(() -> activity.carClassesInteractor.getCurrentState().getValue().position == 2 && page(activity, 2) != null);
        // The close button on the page shown removes the whole details fragment.
        page(activity, 2).requireView().findViewById(ViewIds.expanded_tariff_close).performClick();
        waitFor(() -> details(activity) == null);
        controller.pause().stop().destroy();
    }

    /**
     * With no cars near the pickup the pin shows "no cars" and the order button is greyed, unless a
     * pre-order time is set or the firm's settings allow ordering without drivers.
     */
    @Test
    public void noCarsGreysTheOrderButtonUnlessPreOrderedOrAllowed() throws Exception {
        // twenty kilometres north of the firms' cars
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.95);
        fix.setLongitude(37.62);
        // An accuracy of 5 m makes the fix a precise one.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // Both the wall-clock and elapsed-realtime stamps are now, so the fix is not taken as old.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The fix goes to the shadow LocationManager before the screen starts, so the screen sees
        // it when it asks.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ActivityController<AuthorizedActivity> controller = start(1);
        AuthorizedActivity activity = controller.get();
        MaterialButton order = activity.findViewById(ViewIds.general_view_create_order_button);
        View noCars = activity.findViewById(ViewIds.general_view_chupa_chups_brick);
        // Both must hold together: the no-cars view shown and the button disabled.
        waitFor(() -> noCars.getVisibility() == View.VISIBLE && !order.isEnabled());
        // The disabled button also swaps its label for the no-matching-cars text.
        assertEquals(activity.getString(R.string.main_screen_no_matching_autos), order.getText().toString());

        // a pre-order time from the wishes sheet
        activity.findViewById(ViewIds.general_view_order_wishes_button_container).performClick();
        // The wishes menu item and the time confirm button sit in sheets over the window, found
        // through view.
        waitFor(() -> view(activity, ViewIds.order_wishes_pre_order_menu_item) != null);
        view(activity, ViewIds.order_wishes_pre_order_menu_item).performClick();
        waitFor(() -> view(activity, ViewIds.pre_order_accept_time) != null);
        view(activity, ViewIds.pre_order_accept_time).performClick();
        // Accepting a time fills datePre, and that alone re-enables the button.
        waitFor(() -> order.isEnabled() && !activity.currentOrderViewModel.getCurrentOrder().datePre.isEmpty());
        assertEquals(activity.getString(R.string.order), order.getText().toString());
        // The no-cars view stays shown; only the button changes.
        assertEquals(View.VISIBLE, noCars.getVisibility());
        // The first screen is torn down before the second user's screen starts.
        controller.pause().stop().destroy();

        // a firm whose settings allow ordering without drivers
        AuthorizedActivity other = start(2).get();
        MaterialButton otherOrder = other.findViewById(ViewIds.general_view_create_order_button);
        waitFor(() -> other.findViewById(ViewIds.general_view_chupa_chups_brick).getVisibility() == View.VISIBLE);
        // datePre is empty, so the enabled button comes from the firm's settings, not from a
        // pre-order.
        assertTrue(other.currentOrderViewModel.getCurrentOrder().datePre.isEmpty());
        assertTrue(otherOrder.isEnabled());
        assertEquals(other.getString(R.string.order), otherOrder.getText().toString());
    }

    /** The main screen of a user of the firm, with the location allowed (no permission question left open). */
    static ActivityController<AuthorizedActivity> start(int firm) throws Exception {
        // Granted before the screen starts, so no permission question is left pending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only constructed for its effects; the instance is dropped and the static startMainScreen
        // follows.
        new StandInUser(firm);
        return StandInUser.startMainScreen();
    }

    static View view(AuthorizedActivity activity, int id) {
        // Searches the window's decor view, not only the content, so views of sheets added over it
        // are found too.
        return activity.getWindow().getDecorView().findViewById(id);
    }

    static Fragment details(AuthorizedActivity activity) {
        // Null while the details sheet is closed, which the waits use to tell open from closed.
        return activity.getSupportFragmentManager().findFragmentByTag("ExpandedTariffInfo");
    }

    /** The details pager's page of the tariff at this position, once it has its view. */
    static TariffInfoFragment page(AuthorizedActivity activity, int position) {
        Fragment details = details(activity);
        if (details == null) return null;
        // Looks only at the details fragment's child fragments; selectedTariffId is compared with
        // the pager position, and a page without a view yet is skipped so callers can retry.
        for (Fragment fragment : details.getChildFragmentManager().getFragments()) {
            if (fragment instanceof TariffInfoFragment && ((TariffInfoFragment) fragment).selectedTariffId == position
                    && fragment.getView() != null) return (TariffInfoFragment) fragment;
        }
        return null;
    }
}
