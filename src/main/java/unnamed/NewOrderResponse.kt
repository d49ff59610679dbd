package unnamed

import com.google.gson.annotations.SerializedName

/** The server's answer to a new order: its id. */
data class NewOrderResponse(@SerializedName("order_id") val orderId: Long?)
