/*
 * Retrofit and Gson declarations for the ride rating. One call posts a rating as a form, and the
 * other fetches the reasons per star count as a JSON object keyed "1" to "5". The extension
 * properties give ApiResponse and SharedPrefManager the names the rating code reads them by, each
 * returning the wrapped field unchanged.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The rating of a finished ride. */
interface RatingApi {
    /** [reasons]: the comment and the ticked reasons, joined; the answer is "saved" once kept. */
    @FormUrlEncoded
    @POST("order/rate")
    suspend fun rate(@Field("order_id") orderId: Int, @Field("rating") rating: Int, @Field("reasons") reasons: String): ApiResponse<String>
}

/** The reasons a user may tick for each number of stars. */
interface RatingReasonApi {
    @GET("order/rating_reasons")
    suspend fun getRatingReason(): ApiResponse<ReasonsByRating>
}

/** The reasons to tick per number of stars (1 to 5); a level without reasons is null. */
data class ReasonsByRating(
    @SerializedName("1") @JvmField val reasonsLevel1: List<String>?,
    @SerializedName("2") @JvmField val reasonsLevel2: List<String>?,
    @SerializedName("3") @JvmField val reasonsLevel3: List<String>?,
    @SerializedName("4") @JvmField val reasonsLevel4: List<String>?,
    @SerializedName("5") @JvmField val reasonsLevel5: List<String>?
) {
    /**
     * Maps a star count to its list; anything outside 1 to 5, such as 0 or 6, gives null, the same
     * as a level the server left out.
     */
    fun reasonsForRating(rating: Int): List<String>? = when (rating) {
        1 -> reasonsLevel1
        2 -> reasonsLevel2
        3 -> reasonsLevel3
        4 -> reasonsLevel4
        5 -> reasonsLevel5
        else -> null
    }
}

/** The rating initializer's name for [ReasonsByRating]. */
typealias RatingReason = ReasonsByRating

/** The answer of [RatingApi.rate]. */
val ApiResponse<String>.result: String
    get() = data

/** The answer of [RatingReasonApi.getRatingReason]. */
val <T> ApiResponse<T>.value: T
    get() = data

/** The preferences the rating reads its first-five-stars flag from. */
val SharedPrefManager.preferences: android.content.SharedPreferences
    get() = sharedPrefs
