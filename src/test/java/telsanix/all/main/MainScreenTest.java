package telsanix.all.main;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static telsanix.all.StandInUser.waitFor;

/**
 * Issue 6, job 1: signed in (a stored session of a stand-in user), the main screen starts as the
 * app starts it (EnterActivity's Intent to AuthorizedActivity) and shows the map and the order sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static final int FIRM = 1;

    @Before
    public void signIn() throws Exception {
        new StandInUser(FIRM);
    }

    @Test
    public void theSignedInScreenShowsTheMapAndTheOrderSheet() {
        ActivityController<AuthorizedActivity> controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = controller.get();
        // the start-up loads the firm's tariffs from the stand-in; the order button comes with them
        waitFor(() -> activity.findViewById(ViewIds.general_view_create_order_button).getVisibility() == View.VISIBLE
                && activity.appInitializrViewModel.initState.getValue() != null);
        assertTrue(activity.appInitializrViewModel.initState.getValue().success);
        assertTrue(activity.findViewById(ViewIds.general_view_map_view) instanceof MapView);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.general_bottomsheet_root_container).getVisibility());
        assertTrue(((TextView) activity.findViewById(ViewIds.general_view_first_point_text)).getText().length() > 0);
        // its view models let go of the app's shared services
        controller.pause().stop().destroy();
    }
}
