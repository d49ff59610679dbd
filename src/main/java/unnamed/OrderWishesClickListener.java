/*
 * Handles one click on the order-wishes menu, picking its effect from the action code it was built
 * with. OrderWishesFragment creates one instance per menu row or per row button, always passing
 * itself as target. Codes 0 and 3 to 6 open that row's dialog through the fragment's static show
 * helpers. Codes 1, 2, 7, 8 and 9 clear a value instead: the selected options, the other person's
 * name, the added price, the scheduled time or the driver comment.
 */
package unnamed;

import android.view.View;

public final class OrderWishesClickListener implements View.OnClickListener {
    /**
     * Only values 0 to 9 are handled; each one is cast to the matching fragment action below.
     */
    public final int action;
    /**
     * Every case casts this to OrderWishesFragment, so any other object causes a
     * ClassCastException on click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        CurrentOrderViewModel viewModel;
        switch (this.action) {
            case 0:
                OrderWishesFragment.showOptionsFragment((OrderWishesFragment) target);
                return;
            case 1:
                viewModel = OrderWishesFragment.getOrderViewModel((OrderWishesFragment) target);
                // forceClear empties the selected options; the fragment's observer then hides the
                // options subtitle and button once the order state changes.
                viewModel.getOptionsInteractor().forceClear();
                return;
            case 2:
                viewModel = OrderWishesFragment.getOrderViewModel((OrderWishesFragment) target);
                viewModel.setOrderName("");
                return;
            case 3:
                OrderWishesFragment.showCommentDialog((OrderWishesFragment) target);
                return;
            case 4:
                OrderWishesFragment.showPotfDialog((OrderWishesFragment) target);
                return;
            case 5:
                OrderWishesFragment.showAnotherPersonFragment((OrderWishesFragment) target);
                return;
            case 6:
                OrderWishesFragment.showCostDialog((OrderWishesFragment) target);
                return;
            case 7:
                viewModel = OrderWishesFragment.getOrderViewModel((OrderWishesFragment) target);
                // Reset the added price to zero
                viewModel.orderState.setValue(CurrentOrderData.copy$default(viewModel.getCurrentOrder(), null, null, null, null, null, String.valueOf(0.0), 0.0, null, null, false, null, null, false, null, null, null, null, null, 0, null, 1048543));
                // refresh runs after the new state is set, so it works from the zeroed price.
                viewModel.refresh();
                return;
            case 8:
                viewModel = OrderWishesFragment.getOrderViewModel((OrderWishesFragment) target);
                viewModel.setScheduledTime(null);
                return;
            case 9:
                // Passing an empty string clears the comment through the same callback the comment
                // dialog uses on confirm.
                new CommentConfirmCallback((OrderWishesFragment) target).invoke("");
                return;
            default:
                // Throwing null raises a NullPointerException, so an action code outside 0 to 9
                // crashes on click.
                throw null;
        }
    }

    public OrderWishesClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
