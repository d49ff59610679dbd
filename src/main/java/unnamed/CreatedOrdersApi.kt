/*
 * Retrofit turns this interface into the created-order requests: each suspend method sends one
 * request and returns the server's ApiResponse wrapper. The form-encoded POSTs send their Field
 * parameters as an application/x-www-form-urlencoded body. Relative paths resolve against the base
 * URL of the Retrofit instance.
 */
package unnamed

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The user's created orders: create, follow and change them. */
interface CreatedOrdersApi {

    /** [order] is the order as JSON (CurrentOrderData). */
    @FormUrlEncoded
    @POST("order/create")
    suspend fun createNewOrder(@Field("order") order: String): ApiResponse<NewOrderResponse>

    /** The user's orders that are not finished or cancelled. */
    @GET("order/current")
    suspend fun fetchCurrentOrders(): ApiResponse<List<OrderInfoRaw>>

    /**
     * Sends the order id and the reason text as form fields; the Boolean is the server's answer.
     */
    @FormUrlEncoded
    @POST("order/cancel")
    suspend fun cancelOrder(@Field("order_id") orderId: Int, @Field("reason") reason: String): ApiResponse<Boolean>

    /**
     * Retrofit writes the Double in its string form, so an amount of 50 goes out as 50.0.
     */
    @FormUrlEncoded
    @POST("order/add_price")
    suspend fun changeAddPrice(@Field("order_id") orderId: Int, @Field("add_price") addPrice: Double): ApiResponse<Boolean>

    /**
     * The bonus goes out the same way as add_price, as the Double's string form next to the order
     * id.
     */
    @FormUrlEncoded
    @POST("order/bonus")
    suspend fun changeUsingBonus(@Field("order_id") orderId: Int, @Field("bonus") bonus: Double): ApiResponse<Boolean>

    /** Gives the order to another driver; answers how many drivers it was offered to. */
    @FormUrlEncoded
    @POST("order/new_driver")
    suspend fun searchNewDriver(@Field("order_id") orderId: Int): ApiResponse<Int>

    /**
     * Only the order id is sent.
     */
    @FormUrlEncoded
    @POST("order/taximeter")
    suspend fun changeToTaximeter(@Field("order_id") orderId: Int): ApiResponse<Boolean>

    /** The user's position for the driver of the order. */
    @FormUrlEncoded
    @POST("order/client_location")
    suspend fun updateLocation(@Field("order_id") orderId: Int, @Field("lat") lat: Double, @Field("lon") lon: Double): ApiResponse<Boolean>
}
