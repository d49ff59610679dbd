/*
 * One observer class serves three LiveData sources of the order page, picked by the kind given to
 * the constructor in onViewCreated. Each branch casts the value to Boolean and changes views
 * through the owner fragment's view cache. Kind 0 also reads the current order details through the
 * fragment's view model.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import telsanix.all.ui.custom_views.FabWithText;

/**
 * Observer whose kind picks the behaviour: 0 for the loading flag, 1 for whether another driver
 * is being looked for, 2 for the chat sending state. owner must be an OrderViewItemFragment.
 */
public final class StateObserver<T> implements Observer<T> {
    /**
     * Held as Object and cast to OrderViewItemFragment in each branch.
     */
    public final Object owner;

    @Override
    public final void onChanged(T t) {
        int i = kind;
        OrderState orderState = null;
        int i2 = 0;
        // Kind 1: true hides the search button and shows the progress bar; false shows the button
        // and sets the progress bar gone, so exactly one of them is visible.
        if (i != 0) {
            if (i == 1) {
                Boolean bool = (Boolean) t;
                if (bool.booleanValue()) {
                    CommonUtils.hide((FabWithText) ((OrderViewItemFragment) owner).findCachedViewById(ViewIds.order_view_item_search_new_driver_button));
                } else {
                    View order_view_item_search_new_driver_button = (FabWithText) ((OrderViewItemFragment) owner).findCachedViewById(ViewIds.order_view_item_search_new_driver_button);
                    order_view_item_search_new_driver_button.setVisibility(0);
                }
                ProgressBar order_view_item_search_new_driver_progress = (ProgressBar) ((OrderViewItemFragment) owner).findCachedViewById(ViewIds.order_view_item_search_new_driver_progress);
                if (!bool.booleanValue()) {
                    i2 = 8;
                }
                order_view_item_search_new_driver_progress.setVisibility(i2);
            } else if (i == 2) {
                Boolean bool2 = (Boolean) t;
                LinearLayout order_view_item_already_go = (FabWithText) ((OrderViewItemFragment) owner).findCachedViewById(ViewIds.order_view_item_already_go);
                // Kind 2: the already-go button is disabled while the sending state is true.
                order_view_item_already_go.setEnabled(!bool2);
            } else {
                throw null;
            }
        } else {
            Boolean bool3 = (Boolean) t;
            OrderViewItemData d = OrderViewItemFragment.getViewModel((OrderViewItemFragment) owner).orderDetails.getValue();
            if (d != null) {
                orderState = d.orderStatus;
            }
            // Kind 0 acts only in the on-the-spot state, with the same rule as renderOrderData:
            // not loading shows the already-go button, and loading hides it along with the search
            // container.
            if (orderState == OrderState.ON_THE_SPOT) {
                boolean z = !bool3;
                FabWithText order_view_item_already_go2 = (FabWithText) ((OrderViewItemFragment) owner).findCachedViewById(ViewIds.order_view_item_already_go);
                order_view_item_already_go2.setVisibility(z ? 0 : 8);
                if (!z) {
                    FrameLayout order_view_item_search_new_driver_container = (FrameLayout) ((OrderViewItemFragment) owner).findCachedViewById(ViewIds.order_view_item_search_new_driver_container);
                    order_view_item_search_new_driver_container.setVisibility(8);
                }
            }
        }
    }

    public StateObserver(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    public final int kind;
}
