package telsanix.all.menu2;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import telsanix.all.ui.secondary_screens.help_new.HelpActivity;
import telsanix.liner.R;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.menu2.StandIn.waitFor;

/**
 * Job 4 of issue 12: the help screen (HelpActivity, started as the side menu starts it: extras
 * "rk" contact type, "oik" order index) against the server stand-in's problem tree.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void theProblemTreeLeadsToTheComplaintFormWhichMailsTheDirector() throws Exception {
        new StandIn(1);
        HelpActivity activity = start(1);
        // the director's top problems, then the children of "Problems with a ride", then a leaf's answer
        waitFor(() -> rows(activity) == 2 && "Problems with a ride".equals(row(activity, 0)));
        click(activity, 0);
        waitFor(() -> rows(activity) == 2 && "The driver was late".equals(row(activity, 0)));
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
        new StandIn(1);
        HelpActivity activity = start(0);
        String title = activity.getString(R.string.password_not_get);
        waitFor(() -> activity.findViewById(ViewIds.descript_of_problem) != null
                && !((TextView) activity.findViewById(ViewIds.descript_of_problem)).getText().toString().isEmpty());
        assertEquals(title, activity.helpViewModel.title.getValue());
    }

    static HelpActivity start(int contactType) {
        Intent intent = new Intent().putExtra("rk", contactType).putExtra("oik", -1);
        ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class, intent).setup();
        return controller.get();
    }

    static int rows(HelpActivity activity) {
        RecyclerView list = activity.findViewById(ViewIds.help_list);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static String row(HelpActivity activity, int position) {
        RecyclerView list = activity.findViewById(ViewIds.help_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView).getText().toString();
    }

    static void click(HelpActivity activity, int position) {
        RecyclerView list = activity.findViewById(ViewIds.help_list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
