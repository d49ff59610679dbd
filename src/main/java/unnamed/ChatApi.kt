/*
 * Retrofit calls for an order's chat: two form posts and one GET, each a suspend function
 * returning ApiResponse.
 */
package unnamed

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The chat with the driver of an order. */
interface ChatApi {
    @FormUrlEncoded
    @POST("chat/send")
    suspend fun sendMessage(@Field("order_id") orderId: Int, @Field("text") text: String): ApiResponse<Boolean>

    /** [ids] is the list of message ids as text, e.g. "[3, 7]". */
    @FormUrlEncoded
    @POST("chat/read")
    suspend fun readMessages(@Field("order_id") orderId: Int, @Field("ids") ids: String): ApiResponse<Boolean>

    /**
     * The list inside ApiResponse is declared nullable, so callers must handle a null list as well
     * as an empty one.
     */
    @GET("chat/messages")
    suspend fun chatMessages(@Query("order_id") orderId: Int): ApiResponse<List<ChatMessageRaw>?>
}
