/*
 * On click, takes the OrderId argument of the owning ChatFragment and stores it in the fragment's
 * ChatViewModel and its orders interactor. It then starts observing created orders with the view
 * model's observer.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OrderIdClickListener implements View.OnClickListener {
    public final ChatFragment owner;

    public OrderIdClickListener(ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Bundle arguments = this.owner.getArguments();
        // Without arguments the click does nothing; a Bundle lacking OrderId yields 0 from getInt.
        if (arguments != null) {
            ChatViewModel chatViewModel = this.owner.chatViewModel;
            // A chatViewModel that is still null throws UninitializedPropertyAccessException.
            if (chatViewModel != null) {
                int orderId = arguments.getInt("OrderId");
                chatViewModel.currentOrderId = orderId;
                chatViewModel.ordersInteractor.setOrderId(orderId);
                chatViewModel.createdOrdersInteractor.getOrders().observeForever(chatViewModel.orderUpdatesObserver);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("chatViewModel");
                throw null;
            }
        }
    }
}
