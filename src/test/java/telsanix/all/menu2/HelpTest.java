package telsanix.all.menu2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.all.ui.secondary_screens.help_new.HelpActivity;
import telsanix.liner.R;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.StandInUser.waitFor;

/**
 * Job 4 of issue 12: the side menu's help sheet (write to the director) opens the help screen
 * (HelpActivity, started as the sheet starts it) on the server stand-in's problem tree.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void theProblemTreeLeadsToTheComplaintFormWhichMailsTheDirector() throws Exception {
        new StandInUser(1);
        AuthorizedActivity main = StandInUser.startMainScreen().get();
        SideMenu.click(main, R.string.menu_help);
        waitFor(() -> rows(main.getWindow().getDecorView().findViewById(R.id.send_messages_methods)) == 2);
        RecyclerView methods = main.getWindow().getDecorView().findViewById(R.id.send_messages_methods);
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
        waitFor(() -> activity.findViewById(ViewIds.descript_of_problem) != null
                && ((TextView) activity.findViewById(ViewIds.descript_of_problem)).getText().toString().startsWith("We are sorry"));
        // sending writes a mail to the firm's address
        activity.findViewById(ViewIds.send_form).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:"));
    }

    @Test
    public void passwordNotReceivedIsTheFirstPage() throws Exception {
        new StandInUser(1);
        Intent intent = new Intent().putExtra("rk", 0).putExtra("oik", -1);
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        String title = activity.getString(R.string.password_not_get);
        waitFor(() -> activity.findViewById(ViewIds.descript_of_problem) != null
                && !((TextView) activity.findViewById(ViewIds.descript_of_problem)).getText().toString().isEmpty());
        assertEquals(title, activity.helpViewModel.title.getValue());
    }

    static RecyclerView list(HelpActivity activity) {
        return activity.findViewById(ViewIds.help_list);
    }

    static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    static String row(HelpActivity activity, int position) {
        RecyclerView.ViewHolder holder = holder(list(activity), position);
        return holder == null ? null : ((TextView) holder.itemView).getText().toString();
    }

    static void click(HelpActivity activity, int position) {
        holder(list(activity), position).itemView.performClick();
    }
}
