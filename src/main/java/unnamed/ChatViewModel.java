/*
 * ViewModel for an order's chat screen. It takes the loading and error LiveData straight from the
 * chat interactor. It publishes message lists paired with a DiffUtil result through orders. For
 * the order whose id equals currentOrderId, it posts a DriverInPathState. The messages observer is
 * attached with observeForever in the constructor and detached in onCleared, because such
 * observers have no lifecycle of their own.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseArray;

import androidx.lifecycle.LiveData;

import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.Job;

/**
 * Publishes chat message lists with their diff, plus a driver-on-the-way flag for the order whose
 * id equals currentOrderId.
 */
public final class ChatViewModel extends ViewModel {
    public final ChatInteractor ordersInteractor;
    public final OrderViewModel createdOrdersInteractor;
    public final LiveData<Boolean> loadingState;
    public final LiveData<IError> errorEvent;
    /**
     * Each value pairs a message list with a DiffUtil result, so an observer can apply the changes
     * to an adapter rather than redraw everything.
     */
    public final MutableLiveData<Pair<List<ChatMessage>, DiffUtil.DiffResult>> mutableOrders;
    /**
     * The same object as mutableOrders, typed read-only for observers.
     */
    public final LiveData<Pair<List<ChatMessage>, DiffUtil.DiffResult>> orders;
    /**
     * -1 until an order is chosen; the order-update observer compares each order's id with this
     * value.
     */
    public int currentOrderId;
    public List<ChatMessage> orderList;
    public final MutableLiveData<DriverInPathState> mutableOrderStatus;
    public final Observer<SparseArray<List<ChatMessage>>> sparseOrdersObserver;
    public boolean isRefreshing;
    public Job refreshJob;
    public final Observer<OrdersResponse> orderUpdatesObserver;

    public ChatViewModel(ChatInteractor interactor, OrderViewModel createdOrdersInteractor) {
        // checkNotNullParameter throws a NullPointerException naming the null parameter, so the
        // "throw null" after it is never reached. The fields are assigned only when both arguments
        // are present.
        if (interactor == null) {
            Intrinsics.checkNotNullParameter(interactor, "interactor");
            throw null;
        } else if (createdOrdersInteractor == null) {
            Intrinsics.checkNotNullParameter(createdOrdersInteractor, "createdOrdersInteractor");
            throw null;
        } else {
            this.ordersInteractor = interactor;
            this.createdOrdersInteractor = createdOrdersInteractor;
            // These are the interactor's own LiveData objects, shared and not wrapped, so
            // observers see the interactor's values directly.
            this.loadingState = interactor.getLoading();
            this.errorEvent = this.ordersInteractor.getError();
            this.mutableOrders = new MutableLiveData();
            CommonUtils.initLiveData(this.mutableOrders);
            this.orders = this.mutableOrders;
            // orderList starts as an empty list, never null.
            this.orderList = EmptyList.INSTANCE;
            this.mutableOrderStatus = new MutableLiveData();
            // Kept in a field so that onCleared can remove the very same instance.
            this.sparseOrdersObserver = new SparseOrdersObserver<>(this);
            // Takes the first order whose orderId equals currentOrderId. When none matches,
            // nothing is emitted and mutableOrderStatus keeps its previous value. While
            // currentOrderId is -1, only an order with id -1 would match.
            this.orderUpdatesObserver = new Observer() {
                @Override
                public void onChanged(Object t) {
                    Object match;
                    search: {
                        // The value is cast to OrdersResponse, so any other type throws
                        // ClassCastException.
                        Iterator<OrderDetails> iterator = ((OrdersResponse) t).orders.iterator();

                        while (iterator.hasNext()) {
                            OrderDetails order = iterator.next();
                            if (order.orderId == ChatViewModel.this.currentOrderId) {
                                match = order;
                                break search;
                            }
                        }

                        match = null;
                    }

                    OrderDetails found = (OrderDetails) match;
                    if (found != null) {
                        // True only for OrderState.ON_THE_WAY. Every other status gives false.
                        ChatViewModel.this.mutableOrderStatus.postValue(new DriverInPathState(found.status == OrderState.ON_THE_WAY));
                    }
                }
            };
            // observeForever has no lifecycle owner, so this registration lasts until onCleared
            // removes it. If getMessages already holds a value, LiveData delivers it to the
            // observer during this call.
            this.ordersInteractor.getMessages().observeForever(this.sparseOrdersObserver);
            this.currentOrderId = -1;
        }
    }

    @Override
    public void onCleared() {
        // Both removals pass the exact instances kept in fields, which is what removeObserver
        // matches on.
        this.ordersInteractor.getMessages().removeObserver(this.sparseOrdersObserver);
        this.createdOrdersInteractor.getOrders().removeObserver(this.orderUpdatesObserver);
    }
}
