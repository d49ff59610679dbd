/*
 * Retrofit declaration of the two password delivery calls. Both send the phone, user id, signature
 * and generate flag as query parameters of a POST, and both return the server's key and message
 * wrapped in ApiResponse.
 */
package unnamed

import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Password delivery: the server makes a new password for the phone and sends it by SMS or reads
 * it out in a call. The answer's key says whether it was sent ("sent") or refused
 * ("send_sms_exceed", "call_exceed", "not_allowed_for_firm"), the message says it to the user.
 */
interface PasswordApi {

    /** [signature] is Hasher's signature over the phone and the user id; [generate] asks for a new password. */
    @POST("password/sms")
    suspend fun smsPass(
        @Query("phone") phone: String,
        @Query("user_id") userId: String,
        @Query("signature") signature: String,
        @Query("generate") generate: Boolean
    ): ApiResponse<PassRequestKeyMessage>

    /**
     * Same parameters and answer as smsPass; only the path picks the channel.
     */
    @POST("password/call")
    suspend fun callPass(
        @Query("phone") phone: String,
        @Query("user_id") userId: String,
        @Query("signature") signature: String,
        @Query("generate") generate: Boolean
    ): ApiResponse<PassRequestKeyMessage>
}
