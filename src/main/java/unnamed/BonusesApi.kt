/*
 * Retrofit declarations for the bonus account, plus the Gson shapes they decode. getBonuses
 * returns a raw wrapper whose amounts are strings, while history and transfer use the shared
 * ApiResponse envelope.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The user's bonus account. */
interface BonusesApi {

    /**
     * Answers BonusesAnswer directly rather than ApiResponse, so its text amounts still need
     * converting.
     */
    @GET("bonuses")
    suspend fun getBonuses(): BonusesAnswer

    /** The moves of the account, newest first. */
    @GET("bonuses/history")
    suspend fun getHistory(): ApiResponse<BonusHistory>

    /** Sends [sum] bonuses to the user with [phone]; [token] signs the request (Hasher). */
    @FormUrlEncoded
    @POST("bonuses/transfer")
    suspend fun transfer(@Field("phone") phone: String, @Field("sum") sum: Double, @Field("token") token: String): ApiResponse<Boolean>
}

/** The answer of [BonusesApi.getBonuses]: `{"data": {...}}`. */
class BonusesAnswer(@SerializedName("data") val body: BonusesRaw)

/** The amounts as the server sends them (numbers as text). */
class BonusesRaw(
    @SerializedName("total") val total: String?,
    @SerializedName("available") val available: String?,
    @SerializedName("reserved") val reserved: String?
)

/** A refused transfer: the server's error body. */
class ErrorResult(@JvmField @SerializedName("code") val code: Int?, @JvmField @SerializedName(value = "message", alternate = ["error"]) val message: String?)

/**
 * TransferError is only another name for ErrorResult. Either field may be null when the body lacks
 * it, and message also accepts the key error.
 */
typealias TransferError = ErrorResult
