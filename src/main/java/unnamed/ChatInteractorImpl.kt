/*
 * Keeps each order's chat in a SparseArray keyed by order id and publishes that same array through
 * messagesLiveData after every change. Messages arrive three ways: loadMessages fetches from the
 * store when the cached list is empty, the store's listener pushes new or changed messages into
 * updateMessage, and sendMessage first adds a local WAITING placeholder. findMessageIndex both
 * finds a message and strips WAITING placeholders, so the next incoming message or a failed send
 * clears them. A separate SparseBooleanArray records per order whether the already-go text was
 * sent or seen, while loading and error report network progress and mapped failures.
 */
package unnamed

import android.util.SparseArray
import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import unnamed.ChatMessage.MessageStatus
import unnamed.ChatMessage.SenderType
import telsanix.liner.R
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import org.threeten.bp.LocalDateTime

class ChatInteractorImpl(internal val remote: ChatMessageStore, private val resources: ResourcesManager) :
    ChatInteractor {

    private val loading = MutableLiveData<Boolean>()
    private val error = MutableLiveData<IError>()
    /**
     * Starts as an empty array and is only ever reassigned a non-null array. After each in-place
     * change the value is set again so that observers are notified.
     */
    private val alreadyGo = MutableLiveData(SparseBooleanArray())
    private val scope = CoroutineScope(Dispatchers.Main)
    private val messagesLiveData = MutableLiveData<SparseArray<List<ChatMessage>>>()
    /**
     * This is the same instance posted to messagesLiveData, so observers hold a reference to it as
     * it keeps changing.
     */
    internal val messages = SparseArray<List<ChatMessage>>()

    init {
        // Launching on the main scope runs updateMessage on the main thread, which setting
        // LiveData.value requires.
        remote.setOnMessageListener { message -> scope.launch { updateMessage(message) } }
    }

    /**
     * An unseen order first gets an empty list. A message whose id already exists is replaced in
     * place, otherwise it is appended. For example, [5, WAITING -1] plus message 6 becomes [5, 6],
     * because the placeholder is removed during the search.
     */
    private fun updateMessage(message: ChatMessage) = synchronized(this) {
        if (messages[message.orderId] == null)
            messages.put(message.orderId, listOf())
        val containsAlreadyGo = message.text == resources.getString(R.string.current_orders_text_already_go)
        if (containsAlreadyGo)
            // The flag array exists from the start, so the flag is recorded before the chat was ever loaded.
            alreadyGo.value?.let {
                it.put(message.orderId, containsAlreadyGo)
                alreadyGo.value = it
            }
        val messages = messages[message.orderId].toMutableList()
        val pos = findMessageIndex(messages, message.messageId)
        if (pos == -1)
            messages.add(message)
        else
            messages[pos] = message
        this.messages.put(message.orderId, messages)
        messagesLiveData.value = this.messages
    }

    private fun addLocalMessage(orderId: Int, text: String) {
        // This expects the order's list to exist already, as loadMessages creates it. The
        // placeholder uses id -1 and status WAITING, so a later findMessageIndex call removes it.
        val messages = messages[orderId].toMutableList()
        val localMessage = ChatMessage(-1, text, SenderType.CLIENT, MessageStatus.WAITING, LocalDateTime.now(), orderId)
        messages.add(localMessage)
        this.messages.put(orderId, messages)
        messagesLiveData.value = this.messages
    }

    /**
     * Walks the list once and removes every WAITING message in place, so callers pass a copy. The
     * index is taken with indexOf at the moment of the match, after earlier placeholders are gone.
     * For example, [WAITING -1, 7] searched for 7 leaves [7] and returns 0. It returns -1 if no
     * message has the id.
     */
    fun findMessageIndex(messages: MutableList<ChatMessage>, messageId: Int): Int {
        var pos = -1
        val it = messages.iterator()
        while (it.hasNext()) {
            val msg = it.next()
            if (msg.messageId == messageId)
                pos = messages.indexOf(msg)
            if (msg.status == MessageStatus.WAITING)
                it.remove()
        }
        return pos
    }

    /**
     * Returns true if any message's text equals the already-go string.
     */
    private fun containsAlreadyGo(messages: List<ChatMessage>) =
        messages.firstOrNull { it.text == resources.getString(R.string.current_orders_text_already_go) }?.let { true } ?: false

    override fun getError(): LiveData<IError> = error

    override fun getLoading(): LiveData<Boolean> = loading

    /**
     * The order is marked only after the store reports a successful send. A false result or an
     * exception leaves the flag unchanged, and exceptions are not reported through error.
     */
    override fun sendAlreadyGo(orderId: Int) {
        scope.launch {
            try {
                loading.value = true
                val sent = remote.sendMessage(orderId, resources.getString(R.string.current_orders_text_already_go))
                loading.value = false
                if (!sent)
                    return@launch
                alreadyGo.value?.let {
                    it.put(orderId, true)
                    alreadyGo.value = it
                }
                loading.value = false
            } catch (ex: Exception) {
                ex.printStackTrace()
                loading.value = false
            }
        }
    }

    override fun getAlreadyGo(): LiveData<SparseBooleanArray> = alreadyGo

    override fun loadMessages(orderId: Int) {
        // The empty list is created before the coroutine starts, so the isNotEmpty check and later
        // calls to addLocalMessage or updateMessage find a list.
        if (messages[orderId] == null)
            messages.put(orderId, mutableListOf())
        scope.launch {
            error.value = null
            // A cached, non-empty list skips the network: it goes to the chat just opened again, and
            // its driver messages are marked read.
            if (messages[orderId].isNotEmpty()) {
                messagesLiveData.value = messages
                scope.launch(block = ReadDriverMessagesCoroutine(this@ChatInteractorImpl, orderId))
                return@launch
            }
            loading.value = true
            try {
                val messages = remote.loadMessages(orderId)
                // Each load adds this order's flag to the same array instance.
                if (alreadyGo.value == null) {
                    val localAlreadyGo = SparseBooleanArray()
                    localAlreadyGo.append(orderId, containsAlreadyGo(messages))
                    alreadyGo.value = localAlreadyGo
                } else
                    alreadyGo.value?.let {
                        it.append(orderId, containsAlreadyGo(messages))
                        alreadyGo.value = it
                    }
                // The fetched list replaces the cached one for this order.
                this@ChatInteractorImpl.messages.put(orderId, messages)
                messagesLiveData.value = this@ChatInteractorImpl.messages
                scope.launch(block = ReadDriverMessagesCoroutine(this@ChatInteractorImpl, orderId))
                loading.value = false
            } catch (e: Exception) {
                loading.value = false
                // Failures map to error codes. For example, an HttpException with code 401 gives
                // UNAUTHORIZED_ERROR and one with 503 gives SERVER_INTERACTION_ERROR. Exception
                // types not listed give UNEXPECTED_ERROR.
                error.value =
                    when (e) {
                        is ConnectException, is UnknownHostException -> CommonError.CONNECTION_ERROR
                        is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
                        is JsonSyntaxException -> CommonError.SERVER_INTERACTION_ERROR
                        is HttpException -> when (e.code()) {
                            401 -> CommonError.UNAUTHORIZED_ERROR
                            500 -> CommonError.SERVER_FAIL_ERROR
                            400 -> CommonError.BAD_REQUEST
                            else -> CommonError.SERVER_INTERACTION_ERROR
                        }
                        else -> CommonError.UNEXPECTED_ERROR
                    }
            }
        }
    }

    override fun getMessages(): LiveData<SparseArray<List<ChatMessage>>> = messagesLiveData

    override fun sendMessage(orderId: Int, text: String) {
        // Blank or whitespace-only text is ignored without touching loading or error.
        if (text.trim().isEmpty())
            return
        error.value = null
        loading.value = true
        scope.launch {
            try {
                // The placeholder is published before the network call, so the message appears in
                // the chat at once.
                addLocalMessage(orderId, text)
                if (!remote.sendMessage(orderId, text)) {
                    error.value = CommonError.SERVER_INTERACTION_ERROR
                    // Throwing sends a false result down the same cleanup path as a network
                    // exception, while the SERVER_INTERACTION_ERROR set just above stays in place.
                    throw IllegalStateException()
                }
                loading.value = false
            } catch (e: Exception) {
                loading.value = false
                val messages = messages[orderId].toMutableList()
                // only used to drop the pending local messages
                findMessageIndex(messages, -999)
                this@ChatInteractorImpl.messages.put(orderId, messages)
                messagesLiveData.value = this@ChatInteractorImpl.messages
            }
        }
    }

}
