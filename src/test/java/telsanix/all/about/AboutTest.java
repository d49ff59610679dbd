package telsanix.all.about;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.AboutAppFragment;
import unnamed.OfferWebFragment;
import unnamed.PartnerRegisterFragment;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.waitFor;

/**
 * Issue 12, job 5: the about screen from the side menu of the main screen: the version, the public
 * offer page, and the partner registration form, step by step, whose request the stand-in stores.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void theAboutScreenShowsTheVersionAndTakesAPartnerRequestStepByStep() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        NavigationView menu = activity.findViewById(ViewIds.general_view_navigation_view);
        waitFor(() -> item(menu, activity.getString(R.string.menu_about)) != null);
        menu.getMenu().performIdentifierAction(item(menu, activity.getString(R.string.menu_about)).getItemId(), 0);
        waitFor(() -> shown(activity, "AboutAppFragment") instanceof AboutAppFragment);
        Fragment about = shown(activity, "AboutAppFragment");
        assertEquals(activity.getString(R.string.app_version, "1.83 (184)"),
                ((TextView) about.getView().findViewById(ViewIds.about_app_version)).getText().toString());

        about.getView().findViewById(ViewIds.about_app_public_ofert).performClick();
        waitFor(() -> shown(activity, "WebViewOfertFragment") instanceof OfferWebFragment);
        activity.getSupportFragmentManager().popBackStack();

        about.getView().findViewById(ViewIds.about_app_partner_info).performClick();
        waitFor(() -> shown(activity, "TelsaNixPartnerRegisterForm") instanceof PartnerRegisterFragment);
        Fragment form = shown(activity, "TelsaNixPartnerRegisterForm");
        TextView title = form.getView().findViewById(ViewIds.telsanix_partner_register_step_title);
        EditText input = form.getView().findViewById(ViewIds.telsanix_partner_register_input);
        int[] titles = {R.string.partner_register_step_name, R.string.partner_register_step_phone, R.string.partner_register_step_town, R.string.partner_register_step_car};
        String[] values = {"Ivan Petrov", "+79001234567", "Moscow", "Kia Rio white A123BC"};
        for (int i = 0; i < 4; i++) {
            int step = i;
            waitFor(() -> title.getText().toString().equals(activity.getString(titles[step])));
            input.setText(values[i]);
            form.getView().findViewById(ViewIds.telsanix_partner_register_next).performClick();
        }
        waitFor(() -> title.getText().toString().equals(activity.getString(R.string.partner_register_sent)));
        JSONArray requests = user.api("/stand_in/partner_requests").getJSONArray("data");
        assertEquals(1, requests.length());
        JSONObject request = requests.getJSONObject(0);
        assertEquals("Ivan Petrov", request.getString("name"));
        assertEquals("+79001234567", request.getString("phone"));
        assertEquals("Moscow", request.getString("town"));
        assertEquals("Kia Rio white A123BC", request.getString("car"));
        assertTrue(input.getText().toString().isEmpty());
    }

    @Test
    public void theAboutScreenOpensTheAppsStorePage() throws Exception {
        new StandInUser(1);
        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        NavigationView menu = activity.findViewById(ViewIds.general_view_navigation_view);
        waitFor(() -> item(menu, activity.getString(R.string.menu_about)) != null);
        menu.getMenu().performIdentifierAction(item(menu, activity.getString(R.string.menu_about)).getItemId(), 0);
        waitFor(() -> shown(activity, "AboutAppFragment") instanceof AboutAppFragment);
        shown(activity, "AboutAppFragment").getView().findViewById(ViewIds.about_app_rate_on_google_play).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    static MenuItem item(NavigationView menu, String title) {
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().startsWith(title)) return menu.getMenu().getItem(i);
        }
        return null;
    }

    static Fragment shown(AuthorizedActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.getView() != null ? fragment : null;
    }
}
