package telsanix.all.menu2;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.DriverInteractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.waitFor;

/**
 * The drivers screens opened from the main screen's side menu ("Drivers", then
 * the favourite or the blocked list), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DriversTest {

    @Test
    public void aFavouriteIsAddedByBoardNumberAndRemovedAndAnUnknownNumberSaysSo() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = open(R.id.driver_management_menu_favorite);
        add(activity, "3", null);
        waitFor(() -> "3".equals(row(activity, 0, R.id.driver_item_bort)));
        assertEquals("3", user.api("/drivers/favorite").getJSONArray("data").getJSONObject(0).getString("bort"));
        // a board number no car of the firm has
        add(activity, "999", null);
        waitFor(() -> find(activity, R.id.yandex_alert_message) != null);
        assertEquals(activity.getString(R.string.driver_management_driver_not_exists),
                ((TextView) find(activity, R.id.yandex_alert_message)).getText().toString());
        // the row's cross takes him off the list, on the screen and on the server
        list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.driver_item_remove).performClick();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 0);
        waitFor(() -> find(activity, R.id.driver_management_pager_fragment_emptylist).getVisibility() == View.VISIBLE);
        assertEquals(0, user.api("/drivers/favorite").getJSONArray("data").length());
    }

    @Test
    public void blockingWithAReasonTakesTheDriverOffTheFavouritesAndClearingAnEmptyListSaysSo() throws Exception {
        StandInUser user = new StandInUser(1);
        StandInUser.post("/drivers/favorite/add", new FormBody.Builder().add("bort", "3").add("comment", "").build(), user.token);
        AuthorizedActivity activity = open(R.id.driver_management_menu_black);
        // the reason is asked for: without it the button stays off
        add(activity, "3", "Rude driver");
        waitFor(() -> "3".equals(row(activity, 0, R.id.driver_item_bort)));
        assertTrue(row(activity, 0, R.id.driver_item_info).contains("Rude driver"));
        JSONArray black = user.api("/drivers/black").getJSONArray("data");
        assertEquals("Rude driver", black.getJSONObject(0).getString("comment"));
        assertEquals(0, user.api("/drivers/favorite").getJSONArray("data").length());
        // cleared, then cleared once more
        find(activity, R.id.clear_list_button).performClick();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 0);
        assertEquals(0, user.api("/drivers/black").getJSONArray("data").length());
        find(activity, R.id.clear_list_button).performClick();
        waitFor(() -> activity.getString(R.string.driver_manager_list_is_clear).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Two drivers favoured one right after the other (two taps of a rating, say): their reloads overlap, and each driver is listed once. */
    @Test
    public void reloadsThatOverlapListEachDriverOnce() throws Exception {
        StandInUser user = new StandInUser(1);
        StandInUser.waitForStart(StandInUser.startMainScreen().get());
        DriverInteractor lists = user.component.driverInteractorProvider.get();
        lists.onSelect("3", DriverInteractor.Action.Confirmed.INSTANCE, "");
        lists.onSelect("4", DriverInteractor.Action.Confirmed.INSTANCE, "");
        waitFor(() -> lists.getItems().getValue() != null && lists.getItems().getValue().favoriteDrivers.size() >= 2);
        // a reload still under way ends
        Thread.sleep(500);
        waitFor(() -> !Boolean.TRUE.equals(lists.isLoading().getValue()));
        assertEquals(2, user.api("/drivers/favorite").getJSONArray("data").length());
        assertEquals(2, lists.getItems().getValue().favoriteDrivers.size());
    }

    @Test
    public void becomingADriverWithoutTheFirmsOwnLinkOpensTheDriverAppsStorePage() throws Exception {
        new StandInUser(1);
        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        SideMenu.click(activity, R.string.menu_drivers);
        waitFor(() -> find(activity, R.id.driver_management_menu_become_a_driver) != null);
        find(activity, R.id.driver_management_menu_become_a_driver).performClick();
        // the sheet closes, then the page opens (the stand-in's firm names no driver app of its own)
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("market://details?id=telsanix.driverpm", page.getDataString());
    }

    /** The main screen, its side menu's "Drivers" and there the list with this entry. */
    static AuthorizedActivity open(int entry) {
        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        SideMenu.click(activity, R.string.menu_drivers);
        waitFor(() -> find(activity, entry) != null);
        find(activity, entry).performClick();
        waitFor(() -> list(activity) != null && list(activity).getAdapter() != null);
        return activity;
    }

    /** The list's "add" button, the board number (and reason) typed into its sheet, confirmed. */
    static void add(AuthorizedActivity activity, String board, String reason) {
        waitFor(() -> find(activity, R.id.add_to_list_button).isEnabled());
        find(activity, R.id.add_to_list_button).performClick();
        waitFor(() -> find(activity, R.id.driver_management_add_to_list_ti) != null);
        View confirm = find(activity, R.id.driver_management_add_to_list_confirm);
        ((EditText) find(activity, R.id.driver_management_add_to_list_ti)).setText(board);
        if (reason != null) {
            assertTrue(!confirm.isEnabled());
            ((EditText) find(activity, R.id.driver_management_add_to_list_reason)).setText(reason);
        }
        confirm.performClick();
        waitFor(() -> find(activity, R.id.driver_management_add_to_list_ti) == null);
    }

    static RecyclerView list(AuthorizedActivity activity) {
        return find(activity, R.id.driver_management_pager_fragment_list);
    }

    /** The view with this id on the screen, or null (the activity's own findViewById throws for none). */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(AuthorizedActivity activity, int id) {
        return (T) activity.getWindow().getDecorView().findViewById(id);
    }

    static String row(AuthorizedActivity activity, int position, int id) {
        RecyclerView list = list(activity);
        if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) return null;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
