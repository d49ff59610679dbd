/*
 * Takes a progress number and writes it as a string into a copy of the current order in the
 * fragment's order view model. It then asks that view model to refresh the price.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressChangeHandler extends Lambda implements Function1 {
    public ProgressChangeHandler(OrderWishesFragment fragment) {
        super(1);
        this.viewModel = fragment;
    }

    @Override
    public Object invoke(Object value) {
        float progress = ((Number) value).floatValue();
        CurrentOrderViewModel orderViewModel = OrderWishesFragment.getOrderViewModel(this.viewModel);
        // Widening to double first means 0.1f is stored as "0.10000000149011612", not "0.1".
        orderViewModel.orderState.setValue(CurrentOrderData.copy$default(orderViewModel.getCurrentOrder(), null, null, null, null, null, String.valueOf((double) progress), 0.0, null, null, false, null, null, false, null, null, null, null, null, 0, null, 1048543));
        orderViewModel.refreshPrice();
        return Unit.INSTANCE;
    }

    public final OrderWishesFragment viewModel;
}
