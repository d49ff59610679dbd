package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A chat message as the server sends it (socket event "message" and the chat calls): sender
 * "sent" is the client's own message; status 1 sent, 2 received, else read.
 */
data class ChatMessageRaw(
    @SerializedName("message_id") val messageId: Int?,
    @SerializedName("order_id") val orderId: Int?,
    @SerializedName("text") val text: String?,
    @SerializedName("sender") val sender: String?,
    @SerializedName("status") val status: Int?,
    @SerializedName("time") val time: String?
)
