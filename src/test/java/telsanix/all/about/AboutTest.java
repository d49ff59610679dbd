/*
 * Walks the about screen, reached from the main screen's side menu, for a user signed in through
 * StandInUser. The menu item is looked up by title and triggered through the menu. Each opened
 * screen is then awaited by fragment tag until its view exists, and clicks lead from the about
 * screen to the offer page, the partner form and the store link. The partner-form test checks both
 * the form's titles and the request the server stored, read back through the API with the user's
 * token.
 */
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
import org.robolectric.shadows.ShadowToast;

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
 * The about screen from the side menu of the main screen: the version, the public
 * offer page, and the partner registration form, step by step, whose request the stand-in stores.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void theAboutScreenShowsTheVersionAndTakesAPartnerRequestStepByStep() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        NavigationView menu = activity.findViewById(ViewIds.general_view_navigation_view);
        // The menu is filled during start-up, so the item can be missing at first.
        waitFor(() -> item(menu, activity.getString(R.string.menu_about)) != null);
        menu.getMenu().performIdentifierAction(item(menu, activity.getString(R.string.menu_about)).getItemId(), 0);
        waitFor(() -> shown(activity, "AboutAppFragment") instanceof AboutAppFragment);
        Fragment about = shown(activity, "AboutAppFragment");
        // The version line is the app_version string formatted with the build's name and code.
        assertEquals(activity.getString(R.string.app_version, "1.83 (184)"),
                ((TextView) about.getView().findViewById(ViewIds.about_app_version)).getText().toString());

        about.getView().findViewById(ViewIds.about_app_public_ofert).performClick();
        waitFor(() -> shown(activity, "WebViewOfertFragment") instanceof OfferWebFragment);
        // Popping the back stack returns to the about screen, whose view is used again for the
        // next click.
        activity.getSupportFragmentManager().popBackStack();

        about.getView().findViewById(ViewIds.about_app_partner_info).performClick();
        waitFor(() -> shown(activity, "TelsaNixPartnerRegisterForm") instanceof PartnerRegisterFragment);
        Fragment form = shown(activity, "TelsaNixPartnerRegisterForm");
        TextView title = form.getView().findViewById(ViewIds.telsanix_partner_register_step_title);
        EditText input = form.getView().findViewById(ViewIds.telsanix_partner_register_input);
        String[] values = {"Ivan Petrov", "123", "Moscow", "Kia Rio white A123BC"};
        // steps waits for all four step titles in turn, so the short phone is refused only after
        // the car step has been passed.
        steps(form, values, 0);
        // a three-digit phone is refused: the form says so and asks for the phone again
        waitFor(() -> activity.getString(R.string.error_bad_request).equals(ShadowToast.getTextOfLatestToast()));
        values[1] = "+79001234567";
        // Resumes at the phone step, the one the form went back to; the name step is not repeated.
        steps(form, values, 1);
        waitFor(() -> title.getText().toString().equals(activity.getString(R.string.partner_register_sent)));
        // Exactly one stored request means the refused attempt left none behind.
        JSONArray requests = user.api("/stand_in/partner_requests").getJSONArray("data");
        assertEquals(1, requests.length());
        JSONObject request = requests.getJSONObject(0);
        assertEquals("Ivan Petrov", request.getString("name"));
        assertEquals("+79001234567", request.getString("phone"));
        assertEquals("Moscow", request.getString("town"));
        assertEquals("Kia Rio white A123BC", request.getString("car"));
        assertTrue(input.getText().toString().isEmpty());
        // Done closes the form
        form.getView().findViewById(ViewIds.telsanix_partner_register_next).performClick();
        // Waits until the fragment or its view is gone, which shown reports as null.
        waitFor(() -> shown(activity, "TelsaNixPartnerRegisterForm") == null);
    }

    /** The form's steps from this one on, each waited for by its title, filled in and passed. */
    static void steps(Fragment form, String[] values, int from) {
        // Titles in form order: name, phone, town, car; step i is filled with values[i].
        int[] titles = {R.string.partner_register_step_name, R.string.partner_register_step_phone, R.string.partner_register_step_town, R.string.partner_register_step_car};
        TextView title = form.getView().findViewById(ViewIds.telsanix_partner_register_step_title);
        for (int i = from; i < 4; i++) {
            String wanted = form.getString(titles[i]);
            // Each value is typed only after its own step title shows.
            waitFor(() -> title.getText().toString().equals(wanted));
            ((EditText) form.getView().findViewById(ViewIds.telsanix_partner_register_input)).setText(values[i]);
            form.getView().findViewById(ViewIds.telsanix_partner_register_next).performClick();
        }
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
        // The click starts the activity in the same call, so Robolectric's record of started
        // intents already holds it.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    static MenuItem item(NavigationView menu, String title) {
        for (int i = 0; i < menu.getMenu().size(); i++) {
            // Returns the first item whose title starts with the text, or null, which the waits
            // above poll on.
            if (menu.getMenu().getItem(i).getTitle().toString().startsWith(title)) return menu.getMenu().getItem(i);
        }
        return null;
    }

    static Fragment shown(AuthorizedActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null both when no fragment has the tag and when its view is not yet created, so waits
        // end only once the screen exists.
        return fragment != null && fragment.getView() != null ? fragment : null;
    }
}
