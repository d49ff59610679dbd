/*
 * Drives the main screen of a signed-in user under Robolectric. Each test starts the authorized
 * activity and waits until its route holds exactly one point. It then opens the address search
 * screen under the tag the app uses, types text, picks a street and then a house. It checks the
 * route's points in currentOrderViewModel along with the texts and buttons the screen shows.
 * Search results, the points editor and the entrance lists all arrive asynchronously, so every
 * step waits on a condition through StandInUser.waitFor instead of assuming a fixed order of
 * callbacks.
 */
package telsanix.all.address;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import telsanix.all.StandInUser;
import telsanix.all.TelsaNixDatabase;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.HistoryAdapter;
import unnamed.RoutePointHandler;
import unnamed.RouteTextHandler;
import unnamed.TypeAddressFragment;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The route on the main screen. Stops: the add button adds a stop through the address
 * search while the route has room (the firm's max_points_count), and a route of more than two points opens
 * the points editor, where a stop moves up, is removed, or another is added. Entrances of a picked
 * pickup, also when chosen on the pickup's search screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteStopsTest {

    /**
     * Created in start() and run down in tearDown(); null only if start() failed before building
     * it.
     */
    ActivityController<AuthorizedActivity> controller;
    AuthorizedActivity activity;

    @Before
    public void start() throws Exception {
        new StandInUser(1);
        controller = StandInUser.startMainScreen();
        activity = controller.get();
        // The single point is the route's first point; the tests rely on starting from this count,
        // so the destination pick makes two points and each added stop one more.
        StandInUser.waitFor(() -> activity.currentOrderViewModel.getPointsState().points.size() == 1);
    }

    @After
    public void tearDown() {
        // The activity goes through pause, stop and destroy before the database closes, so nothing
        // on screen still uses it.
        if (controller != null) controller.pause().stop().destroy();
        // Clearing the static instance makes the next test's start-up open a new database rather
        // than reuse the closed one.
        if (TelsaNixDatabase.instance != null) {
            TelsaNixDatabase.instance.close();
            TelsaNixDatabase.instance = null;
        }
    }

    TypeAddressFragment search() {
        // Both helpers below open their screens under this same tag, so search() finds them as
        // well as the screens the main screen opens itself.
        return (TypeAddressFragment) activity.getSupportFragmentManager().findFragmentByTag("TypeAddressNewFragment");
    }

    /** On the search screen the main screen opened: types the text, picks the street, then its house. */
    void pick(String typed, String house) {
        // findChildView needs the screen's view, which exists only after the fragment transaction
        // has run on the looper.
        StandInUser.waitFor(() -> search() != null && search().getView() != null);
        TypeAddressFragment screen = search();
        ((EditText) screen.findChildView(R.id.type_address_input_field)).setText(typed);
        RecyclerView list = (RecyclerView) screen.findChildView(R.id.type_address_items_list);
        // The street results come back from the server later, so this waits until the list shows a
        // HistoryAdapter with at least one entry.
        StandInUser.waitFor(() -> list.getAdapter() instanceof HistoryAdapter && !((HistoryAdapter) list.getAdapter()).points.isEmpty());
        HistoryAdapter streets = (HistoryAdapter) list.getAdapter();
        // Always takes the first street found for the typed text.
        streets.clickListener.invoke(0);
        // Picking a street swaps in a new adapter holding its houses; the identity check waits for
        // that swap.
        StandInUser.waitFor(() -> list.getAdapter() != streets);
        HistoryAdapter houses = (HistoryAdapter) list.getAdapter();
        int i = 0;
        while (!houses.points.get(i).house.equals(house)) i++;
        houses.clickListener.invoke(i);
        // The screen closes itself after a house is picked; waiting for that makes the new point
        // visible to the caller's next step.
        StandInUser.waitFor(() -> search() == null);
    }

    /**
     * "Where to?" as the destination sheet opens it (AuthorizedActivity.showAddressSheet posts it through
     * SettingsEventObserver, not in the build yet): the search screen whose pick becomes point 1.
     */
    void pickDestination(String typed, String house) {
        // The search screen is opened directly with a RouteTextHandler, because the sheet that
        // opens it in the app is not reachable from here.
        AuthorizedActivity.replaceFragment$default(activity, TypeAddressFragment.Companion.newInstance$default(TypeAddressFragment.Companion,
                new RouteTextHandler(activity), false, false, false, null, "", null, "", 0, "", null, 8),
                "TypeAddressNewFragment", null, null, null, null, false, 62);
        pick(typed, house);
    }

    /** "Where from?" as the pickup sheet opens it (AuthorizedActivity.showFromAddressSheet, through SettingsEventObserver too). */
    void pickPickup(String typed, String house) {
        // Same as pickDestination but with a RoutePointHandler and the two leading flags set to
        // true, as the pickup sheet opens it.
        AuthorizedActivity.replaceFragment$default(activity, TypeAddressFragment.Companion.newInstance$default(TypeAddressFragment.Companion,
                new RoutePointHandler(activity), true, true, false, null, "", null, "", 0, "", null, 8),
                "TypeAddressNewFragment", null, null, null, null, false, 62);
        pick(typed, house);
    }

    /** The points editor once it shows. */
    View editor() {
        // The editor is a dialog fragment shown asynchronously; the check waits both for the
        // fragment and for its view.
        StandInUser.waitFor(() -> {
            Fragment editor = activity.getSupportFragmentManager().findFragmentByTag("MultiplePointsEditDialog");
            return editor != null && editor.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag("MultiplePointsEditDialog").getView();
    }

    @Test
    public void stopsAreAddedUpToTheMaximumAndEditedInThePointsEditor() {
        TextView to = activity.findViewById(ViewIds.general_view_second_point_text);
        View add = activity.findViewById(R.id.general_view_add_point_button);
        // With only the first point, the add-a-stop button is hidden.
        assertEquals(View.GONE, add.getVisibility());
        pickDestination("tver", "7");
        // two points: room for a stop (the stand-in's firms allow 5 points)
        StandInUser.waitFor(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        pick("arbat", "24");
        // Three points: the first point, Tverskaya 7 and then Arbat 24, since a new stop is
        // appended at the end.
        StandInUser.waitFor(() -> activity.currentOrderViewModel.getPointsState().points.size() == 3);
        // The second point's text lists every point after the first, joined by " ➔ ".
        assertEquals("Tverskaya street, 7 ➔ Arbat street, 24", to.getText().toString());
        // more than two points: the route opens the points editor, a row per point
        to.performClick();
        LinearLayout rows = editor().findViewById(R.id.multiple_points_list);
        assertEquals(3, rows.getChildCount());
        // Row 0 is the first point and cannot be removed, and row 1 cannot move up past it.
        // INVISIBLE rather than GONE keeps the rows aligned.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.multiple_point_remove).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.multiple_point_up).getVisibility());
        // the last stop moves up: it is now the first stop
        rows.getChildAt(2).findViewById(R.id.multiple_point_up).performClick();
        assertEquals("Arbat street, 24 ➔ Tverskaya street, 7", to.getText().toString());
        assertEquals("Arbat street, 24", ((TextView) rows.getChildAt(1).findViewById(R.id.multiple_point_text)).getText().toString());
        // "add a stop" from the editor: the search again, up to the five points; then no more adding
        for (String[] stop : new String[][]{{"nikol", "10"}, {"kutuz", "12"}}) {
            // Each round opens the search from the editor and adds one stop. After the pick,
            // clicking the route text brings the editor back for the next round and for the checks
            // after the loop.
            editor().findViewById(R.id.multiple_points_add).performClick();
            pick(stop[0], stop[1]);
            to.performClick();
        }
        // The points are now the first point, Arbat, Tverskaya, Nikolskaya and Kutuzovsky: the
        // five the route allows.
        assertEquals(5, activity.currentOrderViewModel.getPointsState().points.size());
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(View.GONE, editor().findViewById(R.id.multiple_points_add).getVisibility());
        rows = editor().findViewById(R.id.multiple_points_list);
        // removing stops down to two points closes the editor
        for (int n = 5; n > 2; n--) rows.getChildAt(1).findViewById(R.id.multiple_point_remove).performClick();
        assertEquals("Kutuzovsky prospekt, 12", to.getText().toString());
        // Gives the editor's dismissal a second of looper time before checking that the dialog is
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MultiplePointsEditDialog"));
    }

    /** Where the firm wants an entrance, a picked pickup without one asks for it from the stand-in's list; the choice goes with the order. */
    @Test
    public void aPickupWithoutEntranceAsksForOneOfTheStandInsEntrances() {
        // the firm's setting "requery_entry_entrance" as the start-up stored it
        activity.prefManager.putValue("requery_entry_entrance_new", true, false);
        pickPickup("nikol", "25");
        assertEquals("Nikolskaya street", activity.currentOrderViewModel.getPointsState().points.get(0).street);
        StandInUser.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("EntranceFragment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("EntranceFragment").getView() != null);
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("EntranceFragment").getView();
        assertEquals("Nikolskaya street, 25", ((TextView) sheet.findViewById(R.id.edit_entrance_first_point)).getText().toString());
        RecyclerView entrances = sheet.findViewById(R.id.edit_entrance_entrances_list);
        StandInUser.waitFor(() -> entrances.getAdapter() != null && entrances.getAdapter().getItemCount() > 1);
        // The RecyclerView gets no real layout pass under Robolectric; measuring and laying it out
        // here creates its row views, without which getChildAt would return null.
        entrances.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        entrances.layout(0, 0, 1080, 1920);
        // Row 1 holds the entrance named "2", the second of the list.
        assertEquals("2", ((TextView) entrances.getChildAt(1)).getText().toString());
        entrances.getChildAt(1).performClick();
        StandInUser.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("EntranceFragment") == null);
        assertEquals("2", activity.currentOrderViewModel.getPromoCode());

        // entrance 6 chosen on the pickup's search screen goes with the order too
        activity.findViewById(ViewIds.general_view_first_point_text).performClick();
        StandInUser.waitFor(() -> search() != null && search().getView() != null);
        assertEquals("2", ((TextView) search().findChildView(R.id.type_address_entrance_text)).getText().toString());
        search().findChildView(R.id.type_address_entrance_button).performClick();
        StandInUser.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("EntranceFragment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("EntranceFragment").getView() != null);
        RecyclerView more = activity.getSupportFragmentManager().findFragmentByTag("EntranceFragment").requireView().findViewById(R.id.edit_entrance_entrances_list);
        // Waits for more than five entrances so that row 5, named "6", exists.
        StandInUser.waitFor(() -> more.getAdapter() != null && more.getAdapter().getItemCount() > 5);
        more.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        more.layout(0, 0, 1080, 1920);
        assertEquals("6", ((TextView) more.getChildAt(5)).getText().toString());
        more.getChildAt(5).performClick();
        // The new choice lands asynchronously, so this waits for it rather than asserting straight
        // away.
        StandInUser.waitFor(() -> "6".equals(activity.currentOrderViewModel.getPromoCode()));
        // and it is the pickup point's entrance too: the order names one entrance
        assertEquals("6", activity.currentOrderViewModel.getCurrentOrder().points.get(0).entrance);
    }
}
