/*
 * Applies a new per-order set of chat messages to the observer's view model, either posting the
 * current order's list directly or diffing it against the previous list. MessagesObserverCoroutine
 * wraps the same call as a suspend lambda so that it can be launched.
 */
package unnamed

import android.util.SparseArray
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SparseOrdersObserver<*>.onMessages(sparse: SparseArray<List<ChatMessage>>?) {
    withContext(Dispatchers.IO) {
        val vm = viewModel

        if (sparse == null) return@withContext

        // Outside a refresh, the list is posted with a null diff. If the current order has no
        // entry, an empty list is posted.
        if (!vm.isRefreshing) {
            val orderList = sparse.get(vm.currentOrderId) ?: emptyList()
            vm.mutableOrders.postValue(orderList to null)
        } else {
            val oldList = vm.orderList
            val newList = sparse.get(vm.currentOrderId)

            // The diff is computed in the background and published on the main dispatcher
            val diff = DiffUtil.calculateDiff(ChatDiffCallback(oldList, newList))

            // The list swap, the value set and the flag change run on the main dispatcher, because
            // LiveData.setValue must be called on the main thread.
            withContext(Dispatchers.Main) {
                vm.orderList = newList
                vm.mutableOrders.value = vm.orderList to diff
                vm.isRefreshing = true
            }
        }
    }
}

/** The coroutine SparseOrdersObserver launches for each new set of messages. */
class MessagesObserverCoroutine(
    private val observer: SparseOrdersObserver<*>,
    private val sparse: SparseArray<List<ChatMessage>>?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = observer.onMessages(sparse)
}
