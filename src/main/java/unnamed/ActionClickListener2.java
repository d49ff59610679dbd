/*
 * Routes taps to actions on the authorized main screen, choosing the action by the integer code
 * given at construction. Codes 0 and 9 zoom the map out and in, and codes 1 to 5 call static
 * helpers of AuthorizedActivity. Code 6 updates the picker animator and turns off cash change,
 * code 7 opens the address-typing fragment while more points are allowed, and code 8 shows the
 * order wishes dialog. Any other code throws a NullPointerException on click.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.nex3z.notificationbadge.NotificationBadge;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Picks the branch that onClick runs; only 0 through 9 are handled.
     */
    public final int action;

    /**
     * Every branch casts this to AuthorizedActivity, so any other type fails with a
     * ClassCastException on the first click.
     */
    public final Object target;

    public ActionClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.action) {

            case 0:
                // Sends a ChangeZoom command with the Substract operation to the map delegate;
                // case 9 sends the same command with Add.
                AuthorizedActivity.getMapViewDelegate((AuthorizedActivity) this.target).handleCommand(new MapCommand.ChangeZoom(MapCommand.ZoomOperation.Substract));
                return;

            case 1:
                AuthorizedActivity.openNavigationDrawer((AuthorizedActivity) this.target);
                // Opening the drawer also hides the notification badge.
                CommonUtils.setVisible((NotificationBadge) ((AuthorizedActivity) this.target).findCachedView(R.id.general_view_notification_badge), false);
                return;

            case 2:
                AuthorizedActivity.startLocationAnimation((AuthorizedActivity) this.target);
                return;

            case 3:
                AuthorizedActivity.moveBottomSheet((AuthorizedActivity) this.target, 0, 1);
                return;

            case 4:
                AuthorizedActivity.showPaymentMethods((AuthorizedActivity) this.target);
                return;

            case 5:
                AuthorizedActivity.validateOrderPoints((AuthorizedActivity) this.target);
                return;

            case 6:
                ChupaChupsPickingAnimator animator = ((AuthorizedActivity) this.target).chupaChupsHolder;
                // The animator is optional, so the visibility update is skipped when the activity
                // has none, but cash change is disabled either way.
                if (animator != null) {
                    CurrentOrderViewModel viewModel = ((AuthorizedActivity) this.target).currentOrderViewModel;
                    if (viewModel == null) {
                        // An unassigned view model throws here, before cash change is disabled.
                        Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
                        throw null;
                    }

                    // Visible only while fewer than two points exist: with one point it is shown,
                    // and with two it is hidden.
                    animator.setChupaChupsVisible(viewModel.getPointsState().points.size() < 2);
                }

                AuthorizedActivity.getCurrentOrderViewModel((AuthorizedActivity) this.target).disableCashChange();
                return;

            case 7:
                CurrentOrderViewModel viewModel = ((AuthorizedActivity) this.target).currentOrderViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
                    throw null;
                }

                // The point count is compared with the maximum, so a full list does nothing: with
                // a maximum of 4 and 4 points, no fragment opens.
                int size = viewModel.getPointsState().points.size();
                CurrentOrderViewModel orderViewModel = ((AuthorizedActivity) this.target).currentOrderViewModel;
                if (orderViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
                    throw null;
                }

                if (size < orderViewModel.getMaxPointsCount()) {

                    boolean focus = true;

                    // Looking up the tag first means repeated taps never stack a second address
                    // fragment; the same tag is passed to replaceFragment below, so the next
                    // lookup finds it.
                    if (((AuthorizedActivity) this.target).getSupportFragmentManager().findFragmentByTag("TypeAddressNewFragment") == null) {

                        TypeAddressFragment.Companion companion = TypeAddressFragment.Companion;
                        ActivityItemsListener itemsListener = new ActivityItemsListener((AuthorizedActivity) this.target);

                        String title = ((AuthorizedActivity) this.target).getString(R.string.type_address_what_way);
                        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.type_address_what_way)");
                        TypeAddressFragment fragment = TypeAddressFragment.Companion.newInstance$default(companion, itemsListener, false, focus, false, null,

                                null, null, "", 0, title, null, 1384);

                        AuthorizedActivity.replaceFragment((AuthorizedActivity) ((AuthorizedActivity) this.target), fragment, "TypeAddressNewFragment", null, null, null, null, false, 62);
                        ((FrameLayout) ((AuthorizedActivity) this.target).findCachedView(R.id.general_view_fragment_container)).setBackgroundColor(CommonUtils.getColor((AuthorizedActivity) this.target, R.color.colorAlmostWhite));
                    }
                }
                return;

            case 8:
                AuthorizedActivity authorized = ((AuthorizedActivity) this.target);

                // The dialog opens only when no fragment with this tag exists, and
                // showDialogFragment registers under the same tag, so double taps open just one
                // dialog.
                if (!CommonUtils.hasFragment(authorized, "All order options")) {

                    Function2<Float, Boolean, Unit> listener = ((AuthorizedActivity) this.target).mapSlideOffsetListener;

                    OrderWishesFragment orderWishesFragment = new OrderWishesFragment();
                    // The activity's map slide offset listener is handed over as the fragment's
                    // price change callback.
                    orderWishesFragment.priceChangeCallback = listener;

                    FragmentManager supportFragmentManager = ((AuthorizedActivity) this.target).getSupportFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");

                    orderWishesFragment.showDialogFragment(supportFragmentManager, R.id.general_view_fragment_container, "All order options");
                }
                return;

            case 9:
                AuthorizedActivity.getMapViewDelegate((AuthorizedActivity) this.target).handleCommand(new MapCommand.ChangeZoom(MapCommand.ZoomOperation.Add));
                return;

            default:
                // Unknown codes fail with a NullPointerException.
                throw null;
        }
    }
}
