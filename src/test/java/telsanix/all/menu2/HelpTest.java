/*
 * Robolectric tests cover the help screen, HelpActivity, reached in three ways: from the side
 * menu's help sheet, from an intent carrying rk and oik extras, and from the entry screen's
 * password step. Each test walks the problem list, a RecyclerView whose rows are plain TextViews,
 * down to a leaf. The leaf's answer text in descript_of_problem shows that the complaint form is
 * open. send clicks the form's send view and returns the mail intent recorded as started for a
 * result, and the tests check its action, recipients, subject and body. Robolectric only records
 * the activities an activity starts, so each next screen is built from the recorded intent with
 * buildActivity.
 */
package telsanix.all.menu2;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textfield.TextInputLayout;

import telsanix.all.StandInUser;
import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.all.ui.registration.EnterActivity;
import telsanix.all.ui.secondary_screens.help_new.HelpActivity;
import telsanix.liner.R;
import unnamed.SharedPrefManager;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.waitFor;

/**
 * The side menu's help sheet (write to the director) opens the help screen
 * (HelpActivity, started as the sheet starts it) on the server stand-in's problem tree; a leaf's
 * complaint form mails the firm's director, the developers, or both (the password page of the
 * entry screen's "did not get the password", HelpViewModel's contact 0).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void theProblemTreeLeadsToTheComplaintFormWhichMailsTheDirector() throws Exception {
        new StandInUser(1);
        AuthorizedActivity main = StandInUser.startMainScreen().get();
        SideMenu.click(main, R.string.menu_help);
        // The sheet lists two ways to write. The test waits for its RecyclerView to hold both
        // rows; rows gives -1 while the view or its adapter is missing.
        waitFor(() -> rows(main.getWindow().getDecorView().findViewById(R.id.send_messages_methods)) == 2);
        RecyclerView methods = main.getWindow().getDecorView().findViewById(R.id.send_messages_methods);
        // The first way starts HelpActivity, and the recorded intent is then built into a real
        // activity so that its extras reach the screen.
        holder(methods, 0).itemView.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        // the director's top problems, then the children of "Problems with a ride", then a leaf's answer
        waitFor(() -> rows(list(activity)) == 2 && "Problems with a ride".equals(row(activity, 0)));
        click(activity, 0);
        waitFor(() -> rows(list(activity)) == 2 && "The driver was late".equals(row(activity, 0)));
        click(activity, 0);
        // A leaf shows its answer text instead of more rows, and the form is ready once that text
        // has loaded.
        waitFor(() -> activity.findViewById(ViewIds.descript_of_problem) != null
                && ((TextView) activity.findViewById(ViewIds.descript_of_problem)).getText().toString().startsWith("We are sorry"));
        // sending mails the director at the firm's address: the problem in the subject, the text as the body
        ((TextInputLayout) activity.findViewById(ViewIds.complain_text)).getEditText().setText("He came 20 minutes late");
        Intent mail = send(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:director@firm1.example", mail.getData().toString());
        // The subject ends with the chosen problem after a bar; whatever comes before it is not
        // checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("| The driver was late"));
        assertEquals("He came 20 minutes late", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void complaintsToTheDevelopersGoToTheirAddressAndOnesAboutAnOrderNameIt() throws Exception {
        new StandInUser(1);
        // the sheet's second way (rk 2): the developers' problems
        HelpActivity developers = complaint(new Intent().putExtra("rk", 2).putExtra("oik", -1), "The app closes by itself");
        // Complaints to the developers go to the support address from the app's strings.
        assertEquals("mailto:" + developers.getString(R.string.telsanix_support_email), send(developers).getData().toString());
        // a ride's help (rk 1 with its order): the director's problems, the order in the subject
        HelpActivity order = complaint(new Intent().putExtra("rk", 1).putExtra("oik", 42), "Something else");
        // With oik 42 the subject adds the order number after the problem's title.
        assertTrue(send(order).getStringExtra(Intent.EXTRA_SUBJECT).endsWith("| Something else, order 42"));
    }

    @Test
    public void didNotGetThePasswordOpensItsPageWhichMailsBothAddresses() throws Exception {
        // firm 1's service chosen on the stand-in, nobody signed in: the entry screen's phone step
        SharedPrefManager prefs = TelsaNixApplication.getDelegate().component.prefManagerProvider.get();
        prefs.setCountry("Russia");
        prefs.setTown("Moscow");
        prefs.setService("Liner");
        prefs.setServiceId(101);
        prefs.setFirmId(1);
        prefs.setWsIp("127.0.0.1");
        prefs.setWsPort(System.getProperty("stub.port"));
        prefs.setWsSocketPort(System.getProperty("stub.socket.port"));
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent starts the entry screen the way the launcher would.
        EnterActivity entry = Robolectric.buildActivity(EnterActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        waitFor(() -> entry.findViewById(R.id.uepw_phone_number_text_field) != null && entry.findViewById(R.id.uepw_phone_number_text_field).isShown());
        ((TextView) entry.findViewById(R.id.uepw_phone_number_text_field)).setText("9" + (100000000 + (int) (Math.random() * 899999999)));
        waitFor(() -> entry.findViewById(R.id.enter_phone_next_arrow).isEnabled());
        entry.findViewById(R.id.enter_phone_next_arrow).performClick();
        waitFor(() -> entry.getWindow().getDecorView().findViewById(R.id.password_methods_sms) != null);
        // The password method choice is looked up through the decor view.
        entry.getWindow().getDecorView().findViewById(R.id.password_methods_sms).performClick();
        waitFor(() -> entry.findViewById(R.id.enter_password_have_not_got_password) != null);
        entry.findViewById(R.id.enter_password_have_not_got_password).performClick();
        // The have-not-got-password link starts HelpActivity, and the screen is built from its
        // recorded intent.
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        // The page's text carries the phone typed above, read back from the preferences.
        waitFor(() -> activity.findViewById(ViewIds.descript_of_problem) != null
                && ((TextView) activity.findViewById(ViewIds.descript_of_problem)).getText().toString().contains(prefs.getClientPhone()));
        assertEquals(activity.getString(R.string.password_not_get), activity.helpViewModel.title.getValue());
        // This page mails both addresses at once, separated by a comma with the support address
        // first.
        assertEquals("mailto:" + activity.getString(R.string.telsanix_support_email) + ",director@firm1.example", send(activity).getData().toString());
    }

    /** The help screen started with intent, its list's problem titled leaf chosen: the complaint form. */
    static HelpActivity complaint(Intent intent, String leaf) {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        waitFor(() -> rows(list(activity)) == 2);
        // The leaf must be one of the two top rows, and whichever row carries its title is
        // clicked.
        click(activity, leaf.equals(row(activity, 0)) ? 0 : 1);
        // Any non-empty answer text shows that the form is open.
        waitFor(() -> activity.findViewById(ViewIds.descript_of_problem) != null
                && ((TextView) activity.findViewById(ViewIds.descript_of_problem)).getText().length() > 0);
        return activity;
    }

    /** The form's send: the mail it starts. */
    static Intent send(HelpActivity activity) {
        activity.findViewById(ViewIds.send_form).performClick();
        // The mail is started for a result, so it is taken from getNextStartedActivityForResult
        // and not from getNextStartedActivity.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    static RecyclerView list(HelpActivity activity) {
        return activity.findViewById(ViewIds.help_list);
    }

    static int rows(RecyclerView list) {
        // -1 for a list that is not yet found or has no adapter keeps the count waits from
        // matching early.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // The list is laid out at 1000 by 2000 pixels so that its rows have view holders to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    static String row(HelpActivity activity, int position) {
        RecyclerView.ViewHolder holder = holder(list(activity), position);
        // Each row's item view is itself the TextView, so its text is the problem's title.
        return holder == null ? null : ((TextView) holder.itemView).getText().toString();
    }

    static void click(HelpActivity activity, int position) {
        holder(list(activity), position).itemView.performClick();
    }
}
