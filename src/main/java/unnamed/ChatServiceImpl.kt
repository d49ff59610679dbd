/*
 * Turns chat message records, from the server or pushed through a value sink, into ChatMessage
 * objects. Each record pushed through the sink is converted and handed to every registered
 * listener, while fetch, send and read-receipt calls go to the authorized chat API. Both paths
 * drop records that lack a message or order id before conversion, because conversion throws on
 * them.
 */
package unnamed

import unnamed.ChatMessage.MessageStatus
import unnamed.ChatMessage.SenderType
import unnamed.ServiceLocator.AccessLevel
import kotlin.Unit
import org.threeten.bp.LocalDateTime

class ChatServiceImpl(private val serviceLocator: ServiceLocator,
                      valueSink: ValueSink) : ChatMessageStore {

    private val listeners = mutableListOf<(ChatMessage) -> Unit>()

    init {
        valueSink.accept { m: ChatMessageDto ->
            if (m.messageId != null && m.orderId != null) {
                val message = toChatMessage(m)
                listeners.forEach { it(message) }
            }
        }
    }

    override suspend fun sendMessage(orderId: Int, messageText: String): Boolean {
        return getChatApi().sendMessage(orderId, messageText).data
    }


    override suspend fun readMessages(orderId: Int, messages: List<ChatMessage>): Boolean {
        // Only messages the driver sent that are not yet read are marked, and their ids are sent
        // as the list's text form, such as "[4, 7]".
        val ids: List<Int> = messages
                .filter { m ->
                    m.status != MessageStatus.READ
                            && m.sender == SenderType.DRIVER
                }.map { (messageId): ChatMessage -> messageId }

        // With nothing to mark, no request is made and true is returned.
        return if (ids.isNotEmpty())
            getChatApi()
                    .readMessages(orderId, ids.toString())
                    .data
        else true
    }

    override fun addListener(listener: (ChatMessage) -> Unit) {
        listeners.add(listener)
    }

    override fun removeListener(listener: (ChatMessage) -> Unit) {
        listeners.remove(listener)
    }

    override suspend fun chatMessages(orderId: Int): List<ChatMessage> {
        return getChatApi().chatMessages(orderId)
                .data.orEmpty()
                .filter { m -> m.messageId != null && m.orderId != null }
                .map { m -> toChatMessage(m) }
    }

    private fun getChatApi(): ChatApi {
        return serviceLocator[ChatApi::class.java, AccessLevel.AUTHORIZED, false]
    }

    private fun toChatMessage(m: ChatMessageDto): ChatMessage {
        if (m.messageId != null && m.orderId != null) {

            var sender = SenderType.DRIVER

            // Any sender text other than "sent", or none at all, counts as the driver.
            m.sender?.let {
                if (it == "sent")
                    sender = SenderType.CLIENT
            }

            var status = MessageStatus.READ
            // Status 1 maps to sent and 2 to received; any other value, null included, maps to
            // read.
            when (m.status) {
                1 -> status = MessageStatus.SENT
                2 -> status = MessageStatus.RECEIVED
            }

            return ChatMessage(
                    messageId = m.messageId,
                    text = m.text.orEmpty(),
                    sender = sender,
                    status = status,
                    time = try {
                        // A missing or unparsable time falls back to the current time.
                        LocalDateTime.parse(m.time)
                    } catch (e: Exception) {
                        LocalDateTime.now()
                    },
                    orderId = m.orderId
            )

        }
        else
            throw IllegalArgumentException("Message not valid")

    }

}
