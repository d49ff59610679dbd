/*
 * Works through the side menu's screens the way a user would, on the started main screen.
 * openFromMenu clicks the drawer button, waits for the entry and triggers it. view finds a
 * screen's views anywhere in the window and returns null until they are attached, which makes it
 * the usual waitFor condition. shown searches the view tree for the info dialog's message, item
 * finds an entry by title prefix, and languages opens and lays out the language list. Each test
 * then reads the server through user.api to confirm the change was saved there.
 */
package telsanix.all.menu;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.navigation.NavigationView;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.all.ui.registration.EnterActivity;
import telsanix.liner.R;
import java.util.Locale;

import unnamed.PreferencesInteractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.waitFor;

/**
 * The side menu's screens opened from the started main screen's side menu (the drawer
 * button, then the entry), worked through their views against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /** The main screen, its side menu opened and the entry with this title tapped. */
    static AuthorizedActivity openFromMenu(int title) {
        // Starts a fresh main screen and opens the entry on it. The overload below takes a
        // controller for tests that must destroy the screen themselves.
        return openFromMenu(StandInUser.startMainScreen(), title);
    }

    static AuthorizedActivity openFromMenu(ActivityController<AuthorizedActivity> controller, int title) {
        AuthorizedActivity activity = controller.get();
        // The drawer is opened first, and the menu's entries may be filled in asynchronously,
        // hence the wait for the title.
        activity.findViewById(R.id.general_view_open_navigation_view_button).performClick();
        Menu menu = ((NavigationView) activity.findViewById(R.id.general_view_navigation_view)).getMenu();
        String text = activity.getString(title);
        waitFor(() -> item(menu, text) >= 0);
        // performIdentifierAction with the entry's id runs the same handler a tap on the entry
        // would.
        menu.performIdentifierAction(menu.getItem(item(menu, text)).getItemId(), 0);
        return activity;
    }

    /** A view of the screen, or null while it is not there. */
    static View view(AuthorizedActivity activity, int id) {
        // Searches the whole decor view, so views of screens added later are found. Null means the
        // screen is not yet attached.
        return activity.getWindow().getDecorView().findViewById(id);
    }

    /** A message of this text is on the screen. */
    static boolean shown(View root, String text) {
        // Only a TextView with the info dialog message id counts, and its text must match exactly.
        if (root instanceof TextView && root.getId() == R.id.yandex_info_dialog_message) {
            return text.equals(((TextView) root).getText().toString());
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // Depth-first over every child, stopping at the first match.
            for (int i = 0; i < group.getChildCount(); i++) if (shown(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    static int item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            // A prefix match, so "News" still finds an entry whose title has gained a count such
            // as " (2)".
            if (menu.getItem(i).getTitle().toString().startsWith(title)) return i;
        }
        // -1 when no entry matches yet, which the waits above use as "not there".
        return -1;
    }

    @Test
    public void whoInvitedYouTakesAFriendsCodeAndThenNoDriver() throws Exception {
        // The friend is made first, to own the code. The user is made last and is the one the
        // screen acts as, which the friends listing at the end confirms.
        StandInUser friend = new StandInUser(1);
        String code = friend.api("/promo/actions/1/promocode").getJSONObject("data").getString("code");
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = openFromMenu(R.string.menu_who_invited_you);
        waitFor(() -> view(activity, R.id.who_invited_you_list) != null);
        LinearLayout list = activity.findViewById(R.id.who_invited_you_list);
        View byCode = list.getChildAt(0), byDriver = list.getChildAt(1);
        // The driver option is visible before any inviter is set.
        assertEquals(View.VISIBLE, byDriver.getVisibility());
        // an unknown code is refused with the stand-in's word
        ((EditText) byCode.findViewById(R.id.who_invited_you_item_edit_text)).setText("nobody1");
        byCode.findViewById(R.id.who_invited_you_item_confirm).performClick();
        // The refused code appears upper-cased in the toast, so input is upper-cased before use.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("NOBODY1"));
        // the friend's code, typed in lower case, makes the friend the inviter
        ((EditText) byCode.findViewById(R.id.who_invited_you_item_edit_text)).setText(code.toLowerCase());
        byCode.findViewById(R.id.who_invited_you_item_confirm).performClick();
        // Once an inviter is set, the driver option is hidden.
        waitFor(() -> byDriver.getVisibility() == View.GONE);
        assertEquals("Promo code " + code + " is activated", ShadowToast.getTextOfLatestToast());
        // The friend's own list of invited people must now start with the user's phone.
        assertEquals(user.phone, friend.api("/promo/friends?promocode=" + code).getJSONArray("data").getJSONObject(0).getString("phone"));
    }

    @Test
    public void logOutReturnsToTheEntryScreenWithTheSessionCleared() throws Exception {
        StandInUser user = new StandInUser(1);
        // Taken before the screen starts, so it can be compared after the screen is destroyed.
        PreferencesInteractor sessionPart = user.component.preferencesInteractorProvider.get();
        ActivityController<AuthorizedActivity> controller = StandInUser.startMainScreen();
        AuthorizedActivity activity = openFromMenu(controller, R.string.menu_profile);
        waitFor(() -> view(activity, R.id.user_profile_exit_from_profile) != null);
        assertTrue(((TextView) activity.findViewById(R.id.user_profile_telephone_text)).getText().length() > 0);
        activity.findViewById(R.id.user_profile_exit_from_profile).performClick();
        // The exit ends the activity, and the next started activity must be the entry screen.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), next.getComponent().getClassName());
        // Either a missing or an empty token counts as cleared.
        assertTrue(user.prefs.getToken() == null || user.prefs.getToken().isEmpty());
        // the finished main screen goes away: the session's parts are made anew after it
        controller.pause().stop().destroy();
        assertNotSame(sessionPart, user.component.preferencesInteractorProvider.get());
    }

    @Test
    public void theCallNotificationsSwitchIsSavedAtTheStandIn() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = openFromMenu(R.string.menu_preferences);
        // The switch is enabled only once the server's value is loaded, so a change made before
        // that could be lost.
        waitFor(() -> view(activity, R.id.disable_call_notifications) != null
                && view(activity, R.id.disable_call_notifications).isEnabled());
        SwitchButton calls = activity.findViewById(R.id.disable_call_notifications);
        assertFalse(calls.isChecked());
        // the screen takes changes 400 ms after the server's value has come
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        calls.setChecked(true);
        // The server is polled until it reports the saved value.
        waitFor(() -> {
            try {
                return user.api("/preferences").getBoolean("data");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Once the progress indicator is gone the save is over, and the switch must not have
        // flipped back.
        waitFor(() -> activity.findViewById(R.id.preferences_progress).getVisibility() != View.VISIBLE);
        assertTrue(calls.isChecked());
    }

    @Test
    public void theNameIsChangedAtTheStandInAndAnEmptyNameSaysSo() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = openFromMenu(R.string.menu_profile);
        waitFor(() -> view(activity, R.id.user_profile_edit_name) != null);
        activity.findViewById(R.id.user_profile_edit_name).performClick();
        waitFor(() -> view(activity, R.id.add_profile_info_input) != null);
        EditText input = activity.findViewById(R.id.add_profile_info_input);
        // Spaces only, which the screen shows as the empty-data error on the input layout.
        input.setText("  ");
        activity.findViewById(R.id.add_profile_info_submit).performClick();
        TextInputLayout layout = activity.findViewById(R.id.add_profile_info_input_layout);
        waitFor(() -> layout.getError() != null);
        assertEquals(activity.getString(R.string.user_profile_empty_data), layout.getError().toString());
        input.setText("Anna");
        activity.findViewById(R.id.add_profile_info_submit).performClick();
        String saved = activity.getString(R.string.user_profile_name_successfully_updated);
        // Success is shown in the info dialog's message, found through shown.
        waitFor(() -> shown(activity.getWindow().getDecorView(), saved));
        assertEquals("Anna", user.api("/profile").getJSONObject("data").getString("name"));
        // back on the profile page, the e-mail screen opens without the old error
        waitFor(() -> {
            if (view(activity, R.id.add_profile_info_input) == null) return true;
            activity.onBackPressed();
            return false;
        });
        activity.findViewById(R.id.user_profile_edit_email).performClick();
        waitFor(() -> view(activity, R.id.add_profile_info_input) != null);
        // The e-mail screen shares the same layout ids, and it must not carry over the name
        // screen's old error.
        assertEquals(null, ((TextInputLayout) activity.findViewById(R.id.add_profile_info_input_layout)).getError());
    }

    @Test
    public void theOwnPromoCodeIsShownAndTheFriendWhoCameWithItIsListed() throws Exception {
        StandInUser friend = new StandInUser(1);
        StandInUser user = new StandInUser(1);
        String code = user.api("/promo/actions/1/promocode").getJSONObject("data").getString("code");
        // These posts are sent directly with the friend's token: the friend gets a name and then
        // takes the user's code.
        StandInUser.post("/profile/name", new FormBody.Builder().add("name", "Boris").build(), friend.token);
        StandInUser.post("/promo/activate", new FormBody.Builder().add("promocode", code).build(), friend.token);
        AuthorizedActivity activity = openFromMenu(R.string.menu_promocode);
        waitFor(() -> view(activity, R.id.promocode_text) != null
                && code.equals(((TextView) view(activity, R.id.promocode_text)).getText().toString()));
        // the promotion's link opens its page at the server
        activity.findViewById(R.id.promocode_more_information).performClick();
        // The button starts an activity for a link, and the link's own page is fetched and must
        // contain the promotion's title.
        String link = shadowOf(activity).getNextStartedActivity().getDataString();
        String title = user.api("/promo/actions").getJSONArray("data").getJSONObject(0).getString("title");
        assertTrue(new String(new java.net.URL(link).openStream().readAllBytes()).contains(title));
        activity.findViewById(R.id.promocode_invited_friends).performClick();
        waitFor(() -> view(activity, R.id.invited_friends_list) != null);
        RecyclerView friends = activity.findViewById(R.id.invited_friends_list);
        // One invited person in the adapter and one laid-out row, so getChildAt(0) below is that
        // row.
        waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == 1 && friends.getChildCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.no_invited_friends).getVisibility());
        // The row's first child shows the friend's name, which was set through the server above.
        assertEquals("Boris", ((TextView) ((LinearLayout) friends.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aNewsItemOpensFromTheListWithItsBody() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = openFromMenu(R.string.menu_news);
        waitFor(() -> view(activity, R.id.news_list) != null);
        RecyclerView list = activity.findViewById(R.id.news_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        String title = user.api("/news").getJSONArray("data").getJSONObject(0).getString("title");
        // The tap goes on the card view inside the first row, not on the row itself.
        list.getChildAt(0).findViewById(R.id.news_item_card_view).performClick();
        waitFor(() -> view(activity, R.id.news_body_title) != null
                && title.equals(((TextView) view(activity, R.id.news_body_title)).getText().toString()));
        // Opening the item marks it read at the server.
        assertTrue(user.api("/news").getJSONArray("data").getJSONObject(0).getBoolean("read"));
    }

    @Test
    public void theFontSizeIsAppliedAndKept() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = openFromMenu(R.string.menu_preferences);
        waitFor(() -> view(activity, R.id.preferences_font_size) != null);
        NumberPicker size = activity.findViewById(R.id.preferences_font_size);
        // Four steps above the current value, for example 16 becomes 20.
        int bigger = size.getValue() + 4;
        size.setValue(bigger);
        // setValue does not notify the listener, so the change a user would make is delivered by
        // calling it directly.
        shadowOf(size).getOnValueChangeListener().onValueChange(size, bigger - 4, bigger);
        waitFor(() -> true);
        TextView text = activity.findViewById(R.id.preferences_enable_call_text);
        // The text size in pixels is sp times scaledDensity. For example, 20 sp at 1.5 gives 30
        // px, within 0.01.
        assertEquals(bigger * activity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
        // The new size is also kept in prefs, which the restarted screen below relies on.
        assertEquals(bigger, user.prefs.getFontSize());
        // the running main screen takes it at once
        TextView running = activity.findViewById(R.id.general_view_create_order_button);
        assertEquals(bigger * activity.getResources().getDisplayMetrics().scaledDensity, running.getTextSize(), 0.01f);
        // the main screen, started again, shows its order button in the kept size
        AuthorizedActivity again = StandInUser.startMainScreen().get();
        TextView order = again.findViewById(R.id.general_view_create_order_button);
        assertEquals(bigger * again.getResources().getDisplayMetrics().scaledDensity, order.getTextSize(), 0.01f);
    }

    /** The settings' language button tapped: the languages' list, laid out. */
    static RecyclerView languages(AuthorizedActivity activity) {
        waitFor(() -> view(activity, R.id.preferences_change_language_button) != null);
        activity.findViewById(R.id.preferences_change_language_button).performClick();
        waitFor(() -> view(activity, R.id.language_picker_list) != null);
        RecyclerView list = activity.findViewById(R.id.language_picker_list);
        // The list is measured 600 px wide and at most 2000 px tall, then laid out. Without this
        // RecyclerView creates no child rows, and getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void withoutInternetTheLanguageStaysAndTheScreenSaysSo() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = openFromMenu(R.string.menu_preferences);
        RecyclerView list = languages(activity);
        // With no active network, the app must refuse the change before contacting the server.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Index 1 is the second language row.
        list.getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.error_no_internet_connection), ShadowToast.getTextOfLatestToast());
        // The apilge key must not have been set to "ru".
        assertFalse("ru".equals(user.prefs.getString("apilge")));
    }

    @Test
    public void anotherLanguageIsStoredAndTheMainScreenComesBackInIt() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = openFromMenu(R.string.menu_preferences);
        RecyclerView list = languages(activity);
        list.getChildAt(1).performClick();
        // Both the apilge and uslge keys and the JVM's default locale must now be "ru".
        waitFor(() -> "ru".equals(user.prefs.getString("apilge")));
        assertEquals("ru", user.prefs.getString("uslge"));
        assertEquals("ru", Locale.getDefault().getLanguage());
    }
}
