package telsanix.all.order;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import telsanix.all.main.MainScreenTest;
import telsanix.all.ui.custom_views.OrderWishesMenuItem;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.OrderWishesFragment;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7, job 5 (wishes): on the main screen the wishes button opens the wishes sheet; a comment
 * typed in its comment dialog becomes the order's comment, shows in the sheet's row; the row's clear button takes it away again.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderWishesTest {

    @Before
    public void signIn() throws Exception {
        new MainScreenTest().signIn();
    }

    @Test
    public void aCommentFromTheWishesSheetSumsUpTheWishesButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorizedActivity.class);
        ActivityController<AuthorizedActivity> controller = Robolectric.buildActivity(AuthorizedActivity.class, intent).setup();
        AuthorizedActivity activity = controller.get();
        waitFor(() -> activity.appInitializrViewModel.initState.getValue() != null);

        activity.findViewById(ViewIds.general_view_order_wishes_button_container).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("All order options") != null
                && view(activity, R.id.order_wishes_comment_for_driver_menu_item) != null);
        OrderWishesFragment sheet = (OrderWishesFragment) activity.getSupportFragmentManager().findFragmentByTag("All order options");
        OrderWishesMenuItem commentRow = (OrderWishesMenuItem) view(activity, R.id.order_wishes_comment_for_driver_menu_item);
        assertEquals(View.GONE, commentRow.getFab().getVisibility());

        commentRow.performClick();
        waitFor(() -> view(activity, R.id.comment_for_driver_input) != null);
        ((AppCompatEditText) view(activity, R.id.comment_for_driver_input)).setText("  Entrance from the yard ");
        view(activity, R.id.comment_for_driver_confirm).performClick();
        waitFor(() -> "Entrance from the yard".equals(activity.currentOrderViewModel.getCurrentOrder().comment));

        assertEquals("Entrance from the yard", commentRow.getSubtitle().getText().toString());
        assertEquals(View.VISIBLE, commentRow.getFab().getVisibility());

        commentRow.getFab().performClick();
        waitFor(() -> activity.currentOrderViewModel.getCurrentOrder().comment.isEmpty());
        assertEquals(View.GONE, commentRow.getFab().getVisibility());
        assertNotNull(sheet.serviceInfoProvider);
        controller.pause().stop().destroy();
    }

    /** A view of the screen, or null while it is not there. */
    static View view(AuthorizedActivity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
