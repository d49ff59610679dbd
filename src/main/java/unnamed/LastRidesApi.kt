/*
 * Declares the Retrofit calls behind the ride history and the invitation screen: a page of past
 * rides, deleting one ride, and sending a friend's promo code or a driver's board number. Each
 * call is a suspend function, so it must run from a coroutine; the form-encoded POSTs send their
 * one argument as a single form field.
 */
package unnamed

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The user's finished rides on the server (ride history), newest first, a page of 10 at a time. */
interface LastRidesApi {
    /**
     * A null page leaves the page parameter out of the request, since Retrofit skips null query
     * values.
     */
    @GET("order/history")
    suspend fun getRides(@Query("page") page: Int?): ApiResponse<List<LastRide>>

    /** Takes the ride off the user's history; true when it was there. */
    @FormUrlEncoded
    @POST("order/history/delete")
    suspend fun delete(@Field("order_id") orderId: Int): ApiResponse<Boolean>

    /** "Who invited you": a friend's promo code (code 1: accepted; data: the server's word). */
    @FormUrlEncoded
    @POST("promo/activate")
    suspend fun activatePromocode(@Field("promocode") promocode: String): InviteResponse

    /** "Who invited you": the board number of the driver who invited the user (code 1: accepted; message). */
    @FormUrlEncoded
    @POST("promo/driver")
    suspend fun setDriverBortId(@Field("bort_id") bortId: String): InviteResponse
}
