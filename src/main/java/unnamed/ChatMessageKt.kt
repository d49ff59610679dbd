/*
 * Kotlin helpers for ChatMessage, compiled into the Java class ChatMessageKt. It holds an alias
 * for the server's message type, a factory that takes named arguments and forwards them to the
 * six-argument constructor, and a component1 for destructuring.
 */
@file:JvmName("ChatMessageKt")
package unnamed

import org.threeten.bp.LocalDateTime

/** A message as the server sends it. */
typealias ChatMessageDto = ChatMessageRaw

/**
 * Builds a message by parameter names (the Java constructor takes them by position only). The last
 * parameter only keeps this function apart from the constructor: a call by position still goes to
 * the constructor.
 */
fun ChatMessage(
    messageId: Int, text: String, sender: ChatMessage.SenderType, status: ChatMessage.MessageStatus, time: LocalDateTime, orderId: Int,
    @Suppress("UNUSED_PARAMETER") byName: kotlin.Unit = kotlin.Unit
): ChatMessage = ChatMessage(messageId, text, sender, status, time, orderId)

/**
 * Lets "val (id) = message" take the messageId.
 */
operator fun ChatMessage.component1(): Int = messageId
