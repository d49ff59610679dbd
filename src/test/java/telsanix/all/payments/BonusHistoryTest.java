/*
 * Sends 40 bonuses from one StandInUser account to another through the bonuses menu and transfer
 * sheet, then opens the history and checks its two rows. The view helper finds a view inside a
 * fragment by tag and returns null until that fragment has a view, so every waitFor can poll for a
 * screen without throwing; row reads one text from a given list item. The controller is kept in a
 * field so the @After method can tear the activity down however the test ends.
 */
package telsanix.all.payments;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.waitFor;

/** The bonuses menu's history row lists the account's moves as the stand-in keeps them. */
@RunWith(RobolectricTestRunner.class)
public class BonusHistoryTest {

    ActivityController<AuthorizedActivity> controller;
    AuthorizedActivity activity;

    @After
    public void stop() {
        // Null when the test failed before starting the activity; otherwise pause, stop and
        // destroy run in lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
    }

    View view(String tag, int id) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.getView() != null ? f.requireView().findViewById(id) : null;
    }

    String row(RecyclerView list, int position, int id) {
        // getChildAt indexes laid-out children, not adapter positions, so this holds only while
        // every row is on screen, as with the two rows here.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Bonuses sent to another phone show in the history, newest first, above the welcome bonuses. */
    @Test
    public void theHistoryListsATransfer() throws Exception {
        // The first account only receives the transfer; the second one is the account the screen
        // shows, since its history must list a transfer sent to this phone.
        String friend = new StandInUser(1).phone;
        new StandInUser(1);
        controller = StandInUser.startMainScreen();
        activity = controller.get();
        TextView bonuses = activity.findViewById(ViewIds.general_bottomsheet_bonuses_text);
        // 300 is the starting balance that the history later lists as the welcome row.
        waitFor(() -> bonuses.getText().toString().equals("300"));
        bonuses.performClick();
        waitFor(() -> view("BonusesMenuDialogFragment", ViewIds.bonuses_menu_bonus_transfer) != null);
        view("BonusesMenuDialogFragment", ViewIds.bonuses_menu_bonus_transfer).performClick();
        waitFor(() -> view("BonusTransferSheet", R.id.bonus_transfer_amount) != null);
        ((EditText) view("BonusTransferSheet", R.id.bonus_transfer_amount)).setText("40");
        // Runs pending main-thread work between the two fields, so anything posted for the amount
        // is handled before the phone is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) view("BonusTransferSheet", R.id.bonus_transfer_phone)).setText(friend);
        view("BonusTransferSheet", R.id.bonus_transfer_send).performClick();
        // 300 - 40 = 260: the new balance confirms the transfer went through before the history is
        // opened.
        waitFor(() -> bonuses.getText().toString().equals("260"));

        view("BonusesMenuDialogFragment", ViewIds.bonuses_menu_bonus_history).performClick();
        // Waiting for exactly two rows keeps the assertions from reading a list that is still
        // filling.
        waitFor(() -> view("BonusHistory", ViewIds.bonus_history_list) != null
                && ((RecyclerView) view("BonusHistory", ViewIds.bonus_history_list)).getChildCount() == 2);
        RecyclerView list = (RecyclerView) view("BonusHistory", ViewIds.bonus_history_list);
        assertEquals("sent to " + friend, row(list, 0, ViewIds.bonus_history_operation_description));
        assertEquals("-40", row(list, 0, ViewIds.bonus_history_operation_dvig));
        assertEquals("welcome", row(list, 1, ViewIds.bonus_history_operation_description));
        assertEquals("+300", row(list, 1, ViewIds.bonus_history_operation_dvig));
        // The hidden progress view confirms loading has finished, not just that rows were drawn.
        assertEquals(View.GONE, view("BonusHistory", ViewIds.bonus_history_progress).getVisibility());
    }
}
