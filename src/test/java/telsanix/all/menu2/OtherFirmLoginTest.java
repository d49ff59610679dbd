/*
 * Robolectric tests cover switching firms from the side menu's service choice. choose clicks
 * through Russia, Moscow and Liner Comfort in turn and runs a hook just before the last click, so
 * a test can replace the network for the login that click starts. On success the main screen
 * finishes after storing firm 2 with the same phone. The test then replays the chain of recorded
 * intents, building the entry screen and then a new main screen, to see the new firm in use. On
 * failure an error dialog appears and firm 1 stays stored.
 */
package telsanix.all.menu2;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ProxySelector;

import telsanix.all.StandInUser;
import telsanix.all.entry.ServiceChoiceScreenTest;
import telsanix.all.entry.StartupFailureTest;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.all.ui.registration.EnterActivity;
import telsanix.liner.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.waitFor;

/** A firm chosen in the side menu's service choice logs the user in there. */
@RunWith(RobolectricTestRunner.class)
public class OtherFirmLoginTest {

    @Test
    public void theChosenFirmLogsInThereAndTheMainScreenStartsAnewInIt() throws Exception {
        StandInUser user = new StandInUser(1);
        ActivityController<AuthorizedActivity> controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = choose(controller.get(), () -> { });
        waitFor(activity::isFinishing);
        assertEquals(2, user.prefs.getFirmId());
        assertEquals(user.phone, user.prefs.getClientPhone());
        // the entry screen's start-up for the stored login starts the main screen in the new firm
        controller.pause().stop().destroy();
        EnterActivity entry = Robolectric.buildActivity(EnterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(entry::isFinishing);
        AuthorizedActivity again = Robolectric.buildActivity(AuthorizedActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        StandInUser.waitForStart(again);
        // The value read through getDispPhone must be the one the new firm's start-up stores.
        assertEquals("+74950000002", user.prefs.getDispPhone());
    }

    @Test
    public void aFailedLoginSaysSoAndTheUserStaysInHisFirm() throws Exception {
        StandInUser user = new StandInUser(1);
        // The default ProxySelector is saved and restored in finally, because the hook replaces it
        // for the whole process and later tests would otherwise share the replacement.
        ProxySelector before = ProxySelector.getDefault();
        try {
            AuthorizedActivity activity = choose(StandInUser.startMainScreen().get(),
                    () -> ProxySelector.setDefault(new StartupFailureTest.Network()));
            waitFor(() -> DriversTest.find(activity, R.id.yandex_info_dialog_message) != null);
            // The message puts the no-connection error text inside the failed-login string.
            assertEquals(activity.getString(R.string.login_via_other_firm_error, activity.getString(R.string.error_no_internet_connection)),
                    ((TextView) DriversTest.find(activity, R.id.yandex_info_dialog_message)).getText().toString());
            // Firm 1 is still stored, and the main screen keeps running.
            assertEquals(1, user.prefs.getFirmId());
            assertFalse(activity.isFinishing());
        } finally {
            ProxySelector.setDefault(before);
        }
    }

    /** The side menu's service choice: Russia, Moscow, then Liner Comfort (the network as [beforeFirm] leaves it). */
    private static AuthorizedActivity choose(AuthorizedActivity activity, Runnable beforeFirm) {
        StandInUser.waitForStart(activity);
        SideMenu.click(activity, R.string.menu_service_choose);
        for (String text : new String[]{"Russia", "Moscow", "Liner Comfort"}) {
            // A one-element array carries the found row out of the lambda, which can only capture
            // effectively final locals.
            View[] row = new View[1];
            waitFor(() -> (row[0] = ServiceChoiceScreenTest.find(DriversTest.find(activity, R.id.service_choose_items), text)) != null);
            // The hook runs only before the firm's row, so choosing the country and town still
            // uses the normal network.
            if (text.equals("Liner Comfort")) beforeFirm.run();
            row[0].performClick();
        }
        return activity;
    }
}
