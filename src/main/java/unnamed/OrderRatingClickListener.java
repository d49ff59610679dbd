/*
 * Click handler that makes the owning fragment's history view model decline a ride, and does
 * nothing while that view model is null.
 */
package unnamed;

import android.view.View;

public final class OrderRatingClickListener implements View.OnClickListener {
    public final OrderHistoryFragment owner;

    @Override
    public final void onClick(View view) {
        RideListViewModel historyViewModel = owner.historyViewModel;
        if (historyViewModel != null) {
            historyViewModel.declineRide();
        }
    }

    public OrderRatingClickListener(OrderHistoryFragment orderHistoryFragment) {
        this.owner = orderHistoryFragment;
    }
}
