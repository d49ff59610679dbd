/*
 * A single click listener class serves the three buttons of ContactPickerFragment. The action code
 * given at construction chooses what a click does: 0 collapses or dismisses the sheet, 1 starts
 * contact picking, and 2 saves the entered phone number as the order name and then closes the
 * sheet. The target must be a ContactPickerFragment for every code.
 */
package unnamed;

import android.view.View;

import telsanix.all.ui.extra_views.telsanix_enter_phone_widget.TelsaNixEnterPhoneWidget;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                YandexLikeBottomSheetDialog.collapseOrDismiss$default((ContactPickerFragment) target, false, 1, null);
                break;
            case 1:
                ContactPickerFragment.pickContact((ContactPickerFragment) target);
                break;
            case 2:
                CurrentOrderViewModel currentOrderViewModel = ((ContactPickerFragment) target).orderViewModel;
                if (currentOrderViewModel == null) {
                    // The view model is set in onViewCreated, so a click that arrives before it is
                    // set throws here.
                    Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
                }

                String phoneNumber = ((TelsaNixEnterPhoneWidget)((ContactPickerFragment) target).findCachedView(ViewIds.order_for_friend_enter_phone)).getPhoneNumber();
                // A widget with no number still sets the order name, using the empty string.
                if (phoneNumber == null) {
                    phoneNumber = "";
                }
                currentOrderViewModel.setOrderName(phoneNumber);
                YandexLikeBottomSheetDialog.collapseOrDismiss$default((ContactPickerFragment) target, false, 1, null);
                break;
            default:
                // Any action code other than 0, 1 or 2 throws NullPointerException.
                throw null;
        }
    }

    public final int action;
    public final Object target;

    public ClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
