package unnamed;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OrderIdClickListener implements View.OnClickListener {
    public final OrdersOwner owner;

    public OrderIdClickListener(OrdersOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Bundle arguments = this.owner.fragment.getArguments();
        if (arguments != null) {
            CreatedOrdersViewModel chatViewModel = this.owner.fragment.viewModel;
            if (chatViewModel != null) {
                // Bundle.getInt gives 0 when "OrderId" is absent.
                int orderId = arguments.getInt("OrderId");
                chatViewModel.currentOrderId = orderId;
                chatViewModel.ordersInteractor.setOrderId(orderId);
                chatViewModel.createdOrdersInteractor.getOrderUpdates().addObserver(chatViewModel.orderUpdatesObserver);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("chatViewModel");
                throw null;
            }
        }
    }
}
