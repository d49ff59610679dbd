package unnamed

import android.util.SparseArray
import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData

/** The chats with the drivers of the user's orders (ChatInteractorImpl). */
interface ChatInteractor {
    fun getError(): LiveData<IError>

    fun getLoading(): LiveData<Boolean>

    /** Sends "I'm coming out" to the driver of [orderId]. */
    fun sendAlreadyGo(orderId: Int)

    /** Per order id: whether "I'm coming out" was sent. */
    fun getAlreadyGo(): LiveData<SparseBooleanArray>

    fun loadMessages(orderId: Int)

    /** The messages per order id. */
    fun getMessages(): LiveData<SparseArray<List<ChatMessage>>>

    fun sendMessage(orderId: Int, text: String)

    // The names the screens use.
    fun getSendingState(): LiveData<Boolean> = getLoading()

    /**
     * Stores no order id; each call only loads that order's messages.
     */
    fun setOrderId(orderId: Int) = loadMessages(orderId)
}
