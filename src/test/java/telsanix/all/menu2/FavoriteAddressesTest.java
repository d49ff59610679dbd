/*
 * Robolectric tests for the favourite addresses screen check each saved address both on the form
 * and in the list the server returns through StandInUser.api. A test opens the screen from the
 * side menu and picks an address through pickTverskaya7, which drives the address search
 * fragment's adapters directly, and then works the address form. The form brings in its confirm
 * button and its choice of order point by sliding them, so the tests wait for translationY to
 * reach 0 before clicking. The entrance is typed through the EntranceFragment dialog, found by its
 * tag, and not into the form's own field. Using an address as an order point closes the screens
 * and is checked on the activity's currentOrderViewModel.
 */
package telsanix.all.menu2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telsanix.all.StandInUser;
import telsanix.all.ui.custom_views.FavoriteAddressView;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.HistoryAdapter;
import unnamed.TypeAddressFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static telsanix.all.StandInUser.waitFor;

/**
 * The favourite addresses opened from the main screen's side menu, against the
 * server stand-in: a home added through the address search, its entrance and comment edited, used
 * as the order's pickup, then deleted after the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteAddressesTest {

    @Test
    public void aHomeIsAddedEditedUsedAsThePickupAndDeleted() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = open();
        // "Home": the address search, a street, its house 7
        find(activity, R.id.favorite_addresses_add_house).performClick();
        pickTverskaya7(activity);
        waitFor(() -> find(activity, R.id.favorite_address_form_confirm) != null);
        assertEquals(activity.getString(R.string.home), text(activity, R.id.favorite_address_form_title));
        assertEquals("Tverskaya street, 7", field(activity, R.id.favorite_address_form_address));
        find(activity, R.id.favorite_address_form_confirm).performClick();
        // The save is confirmed on the server's list rather than on screen: one entry after the
        // first confirm.
        waitFor(() -> saved(user).length() == 1);
        // saved: the confirm button slides away, the choice of the order's point comes in
        waitFor(() -> find(activity, R.id.favorite_address_form_choice_as_points_container).getTranslationY() == 0f);
        // the entrance (from the entrance choice) and the comment, saved again
        edit(activity, R.id.favorite_address_form_entrance).performClick();
        // Clicking the entrance field opens EntranceFragment. entranceChoice stays null until the
        // dialog's view exists, so the text is set only after this wait.
        waitFor(() -> entranceChoice(activity) != null);
        ((EditText) entranceChoice(activity).requireView().findViewById(R.id.edit_entrance_enter_by_hands)).setText("2");
        entranceChoice(activity).requireView().findViewById(R.id.edit_entrance_continue).performClick();
        // The dialog's continue writes the typed entrance back into the form's field.
        waitFor(() -> "2".equals(field(activity, R.id.favorite_address_form_entrance)));
        edit(activity, R.id.favorite_address_form_comment).setText("Ring twice");
        // Editing brings the confirm button back, and it is clicked only once it has slid fully
        // into place.
        waitFor(() -> find(activity, R.id.favorite_address_form_confirm).getTranslationY() == 0f);
        find(activity, R.id.favorite_address_form_confirm).performClick();
        // The entry already exists here, so only its comment is polled until the second save
        // reaches the server.
        waitFor(() -> "Ring twice".equals(saved(user).optJSONObject(0).optString("comment")));
        JSONObject home = saved(user).getJSONObject(0);
        assertEquals("home", home.getString("type"));
        // The server stores the entrance under details.address, not as a field of its own.
        assertEquals("2", home.getJSONObject("details").getString("address"));
        // as the pickup: the order's first point with the entrance, the screens closed
        waitFor(() -> find(activity, R.id.favorite_address_form_choice_as_points_container).getTranslationY() == 0f);
        find(activity, R.id.favorite_address_form_choice_as_first_point).performClick();
        waitFor(() -> find(activity, R.id.favorite_addresses_root) == null);
        // The first point takes house 7, and the form's entrance and comment become the order's
        // entry and comment.
        assertEquals("7", activity.currentOrderViewModel.points.get(0).house);
        assertEquals("2", activity.currentOrderViewModel.getCurrentOrder().entry);
        assertEquals("Ring twice", activity.currentOrderViewModel.getCurrentOrder().comment);
        // the list's row opens the form; "Delete" asks first, over the form
        SideMenu.click(activity, R.string.menu_favorite_addresses);
        // The list is a LinearLayout with one FavoriteAddressView child for each saved address.
        waitFor(() -> find(activity, R.id.favorite_addresses_list) != null && ((LinearLayout) find(activity, R.id.favorite_addresses_list)).getChildCount() == 1);
        FavoriteAddressView row = (FavoriteAddressView) ((LinearLayout) find(activity, R.id.favorite_addresses_list)).getChildAt(0);
        assertEquals("Tverskaya street, 7", row.getSubtitle().getText().toString());
        row.performClick();
        // On the form of an address that is already saved, the view with this id is the Delete
        // action.
        waitFor(() -> find(activity, R.id.servicec_choose_previous_step_text) != null);
        find(activity, R.id.servicec_choose_previous_step_text).performClick();
        waitFor(() -> find(activity, R.id.yandex_alert_yes) != null);
        assertEquals(activity.getString(R.string.delete_address), text(activity, R.id.yandex_alert_message));
        // The confirmation must be drawn over the form: the view of its fragment, tagged InfoDial,
        // has to be the last child of the content frame.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(content.getChildCount() - 1, content.indexOfChild(activity.getSupportFragmentManager().findFragmentByTag("InfoDial").getView()));
        find(activity, R.id.yandex_alert_yes).performClick();
        // Confirming closes the form and empties both the list on screen and the server's list.
        waitFor(() -> find(activity, R.id.favorite_address_form_root) == null);
        waitFor(() -> ((LinearLayout) find(activity, R.id.favorite_addresses_list)).getChildCount() == 0);
        assertEquals(0, saved(user).length());
    }

    @Test
    public void aServiceThatAsksForTheEntranceRefusesAnAddressWithoutOneAndTheSavedOneGoesInAsTheDestination() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = open();
        // The entrance requirement is switched on in the stored preferences after the screen is
        // open; the refusal below shows that the form checks it when confirming.
        user.prefs.setRequeryEntryEntrance(true);
        find(activity, R.id.favorite_addresses_add_another).performClick();
        pickTverskaya7(activity);
        waitFor(() -> find(activity, R.id.favorite_address_form_confirm) != null);
        find(activity, R.id.favorite_address_form_confirm).performClick();
        // The refusal appears as the error of the entrance field's TextInputLayout, and nothing
        // reaches the server.
        waitFor(() -> ((TextInputLayout) find(activity, R.id.favorite_address_form_entrance)).getError() != null);
        assertEquals(activity.getString(R.string.need_entrance_enter), ((TextInputLayout) find(activity, R.id.favorite_address_form_entrance)).getError().toString());
        assertEquals(0, saved(user).length());
        // with an entrance it is saved; as the destination it is the order's second point, the pickup's entrance untouched
        edit(activity, R.id.favorite_address_form_entrance).performClick();
        waitFor(() -> entranceChoice(activity) != null);
        ((EditText) entranceChoice(activity).requireView().findViewById(R.id.edit_entrance_enter_by_hands)).setText("3");
        entranceChoice(activity).requireView().findViewById(R.id.edit_entrance_continue).performClick();
        waitFor(() -> "3".equals(field(activity, R.id.favorite_address_form_entrance)));
        find(activity, R.id.favorite_address_form_confirm).performClick();
        waitFor(() -> saved(user).length() == 1);
        waitFor(() -> find(activity, R.id.favorite_address_form_choice_as_points_container).getTranslationY() == 0f);
        // The order's entry is read before the choice, to show that using the address as the
        // destination leaves the pickup's entrance as it was.
        String entry = activity.currentOrderViewModel.getCurrentOrder().entry;
        find(activity, R.id.favorite_address_form_choice_as_second_point).performClick();
        waitFor(() -> find(activity, R.id.favorite_addresses_root) == null);
        // The destination is the order's second point, at index 1.
        assertEquals("7", activity.currentOrderViewModel.points.get(1).house);
        assertEquals(entry, activity.currentOrderViewModel.getCurrentOrder().entry);
    }

    /** The main screen and its side menu's "Favourite addresses". */
    static AuthorizedActivity open() {
        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        SideMenu.click(activity, R.string.menu_favorite_addresses);
        // The house button's presence shows that the favourites screen has loaded.
        waitFor(() -> find(activity, R.id.favorite_addresses_add_house) != null);
        return activity;
    }

    /** In the open address search: "tver", the street, then its house 7. */
    static void pickTverskaya7(AuthorizedActivity activity) {
        // The search fragment is found by its tag, and its view can come after the fragment
        // itself, hence two waits.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TypeAddressNewFragment") != null);
        TypeAddressFragment search = (TypeAddressFragment) activity.getSupportFragmentManager().findFragmentByTag("TypeAddressNewFragment");
        waitFor(() -> search.getView() != null);
        ((EditText) search.findChildView(R.id.type_address_input_field)).setText("tver");
        RecyclerView list = (RecyclerView) search.findChildView(R.id.type_address_items_list);
        waitFor(() -> list.getAdapter() instanceof HistoryAdapter);
        HistoryAdapter streets = (HistoryAdapter) list.getAdapter();
        // clickListener is invoked directly with position 0, the first street, instead of clicking
        // a laid-out row.
        streets.clickListener.invoke(0);
        // Choosing a street replaces the adapter with a new one listing its houses, and the new
        // instance is the signal that they are shown.
        waitFor(() -> list.getAdapter() != streets);
        HistoryAdapter houses = (HistoryAdapter) list.getAdapter();
        // Position 1 of the houses list must be house 7, which protects the click below from
        // picking a different house.
        assertEquals("7", houses.points.get(1).house);
        houses.clickListener.invoke(1);
    }

    static JSONArray saved(StandInUser user) {
        // Any failure to read the list is rethrown as an AssertionError, which is unchecked, so
        // saved can be called inside the waitFor conditions.
        try {
            return user.api("/favorite_addresses").getJSONArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static DialogFragment entranceChoice(AuthorizedActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("EntranceFragment");
        // The fragment is returned only once its view exists, so callers can call requireView as
        // soon as the result is non-null.
        return fragment != null && fragment.getView() != null ? (DialogFragment) fragment : null;
    }

    /** The view with this id on the screen, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(AuthorizedActivity activity, int id) {
        return (T) activity.getWindow().getDecorView().findViewById(id);
    }

    static String text(AuthorizedActivity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    static String field(AuthorizedActivity activity, int id) {
        return edit(activity, id).getText().toString();
    }

    static EditText edit(AuthorizedActivity activity, int id) {
        // These ids name TextInputLayouts, and the text is held by the EditText inside each one.
        return ((TextInputLayout) find(activity, id)).getEditText();
    }
}
