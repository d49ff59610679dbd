/*
 * Contract for the chat on the server: suspend calls that send, mark read and load an order's
 * messages, and listeners for pushed messages. The default methods at the bottom are aliases, so
 * an implementation writes only the first five.
 */
package unnamed

import kotlin.Unit

/** The chat on the server: the messages of an order, sending, marking read, and pushed messages (ChatServiceImpl). */
interface ChatMessageStore {
    suspend fun sendMessage(orderId: Int, messageText: String): Boolean

    /** Marks the driver's unread [messages] of [orderId] read. */
    suspend fun readMessages(orderId: Int, messages: List<ChatMessage>): Boolean

    /**
     * Listeners are function values, so removing one needs the same instance that was added.
     */
    fun addListener(listener: (ChatMessage) -> Unit)

    fun removeListener(listener: (ChatMessage) -> Unit)

    suspend fun chatMessages(orderId: Int): List<ChatMessage>

    // The names the chat interactor uses.
    fun setOnMessageListener(listener: (ChatMessage) -> Unit) = addListener(listener)

    suspend fun loadMessages(orderId: Int): List<ChatMessage> = chatMessages(orderId)

    /**
     * A null list becomes an empty one before readMessages is called.
     */
    suspend fun store(orderId: Int, messages: List<ChatMessage>?): Boolean = readMessages(orderId, messages.orEmpty())

    companion object {
        // Exposes the companion object itself as a static field for Java callers.
        @JvmField
        val companion = Companion
    }
}
