/*
 * Declares the promotion types that Gson fills from JSON, plus three layers over them: REST
 * endpoints in PromoRemoteApi, suspending calls in PromoApi and LiveData in PromoInfoInteractor.
 * Default methods in the interfaces are aliases that forward to the abstract calls, so an
 * implementation writes each call once. RegexValidator is a standalone whole-text matcher.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** One of the firm's promotions (news-like: title, time span, text, link). */
class PromoAction(
    @JvmField val id: Int,
    @JvmField val title: String?,
    @JvmField @SerializedName("start_date") val startDate: String?,
    @JvmField @SerializedName("end_date") val endDate: String?,
    @JvmField @SerializedName("text") val promoText: String?,
    @JvmField val url: String?,
    @JvmField @SerializedName("short_text") val shortText: String?
)

/** The user's promo code in a promotion: the code friends type, and what it gives. */
class PromoCodeHolder(
    @JvmField val id: Int,
    code: String,
    @JvmField val description: String?
) {
    /** The code (the screens read it as promoCode). */
    @JvmField @SerializedName("code") val promoCode: String = code

    /**
     * Reads the same field as promoCode, so the two names cannot disagree.
     */
    val code: String
        get() = promoCode
}

/** The promotions, the user's promo code in one, and the friends who came with it (PromoInfoInteractorImpl). */
interface PromoInfoInteractor {

    /** Why a new promo code is refused. */
    enum class PromoValidationError : IError {
        /**
         * Implementing IError lets these values travel through the same getError LiveData as other
         * errors.
         */
        EDIT_PROMOCODE_LENGTH_ERROR,
        EDIT_PROMOCODE_STRUCTURE_ERROR,
        EDIT_PROMOCODE_THE_SAME,
        EDIT_PROMOCODE_CAN_NOT_ACCEPT
    }

    fun getPromoActions(): LiveData<List<PromoAction>>
    fun getLoading(): LiveData<Boolean>
    fun getError(): LiveData<IError>
    fun getPromocode(): LiveData<PromoCodeHolder>
    fun getInvitedFriends(): LiveData<List<PromoFriend>>
    fun clearError()
    fun loadPromocode(id: Int)
    fun updatePromocode(newPromocode: String)
    fun loadPromoActions()
    fun loadInvitedFriends()

    /** The promotions (the settings' view model's name). */
    fun getItems(): LiveData<List<PromoAction>> = getPromoActions()
    /**
     * Forwards like getItems, returning whatever the core getter returns.
     */
    fun getPromoCode(): LiveData<PromoCodeHolder> = getPromocode()
    fun getFriends(): LiveData<List<PromoFriend>> = getInvitedFriends()

    /** The code being typed changed: the last check's error is gone. */
    fun reset() = clearError()

    /** Picks a promotion: its promo code is loaded. */
    fun select(id: Int) = loadPromocode(id)
}

/** The promotions at the server (PromoInfoServiceImpl). */
interface PromoApi {
    suspend fun fetchFriendsList(userPhoneContacts: String): List<PromoFriend>
    suspend fun fetchPromoActions(): List<PromoAction>
    suspend fun updatePromocode(promocode: String, phone: String): Boolean
    suspend fun fetchActionPromocode(actionId: Int): PromoCodeHolder

    /** The names PromoInfoInteractorImpl calls. */
    suspend fun fetchPromocode(id: Int): PromoCodeHolder = fetchActionPromocode(id)
    /**
     * Forwards with the arguments in the other order: newPromocode goes first, and operationId is
     * passed as updatePromocode's phone.
     */
    suspend fun canAcceptPromocode(operationId: String, newPromocode: String): Boolean = updatePromocode(newPromocode, operationId)
    /**
     * The promo code is passed as fetchFriendsList's only argument.
     */
    suspend fun fetchInvitedFriends(promocode: String): List<PromoFriend> = fetchFriendsList(promocode)
}

/** The REST calls behind PromoApi. */
interface PromoRemoteApi {
    /** The friends who activated the given promo code. */
    @GET("promo/friends")
    suspend fun fetchFriendsList(@Query("promocode") promocode: String): ApiResponse<List<PromoFriend>>

    @GET("promo/actions")
    suspend fun fetchPromoActions(): ApiResponse<List<PromoAction>>

    /** Changes the user's code `current` to `promocode`; false: the server refuses it (taken). */
    @FormUrlEncoded
    @POST("promo/update")
    suspend fun updatePromocode(@Field("promocode") promocode: String, @Field("current") current: String): ApiResponse<Boolean>

    /**
     * Retrofit puts actionId into {id}, so action 5 requests promo/actions/5/promocode.
     */
    @GET("promo/actions/{id}/promocode")
    suspend fun fetchActionPromocode(@Path("id") actionId: Int): ApiResponse<PromoCodeHolder>
}

/** Whether a whole text matches a pattern. */
class RegexValidator(pattern: String) {
    /**
     * Compiled once when the validator is built and reused by every isValid call.
     */
    private val regex = Regex(pattern)

    /**
     * With the pattern "[a-z]+", the text "abc" passes but "abc1" fails, even though it contains a
     * match.
     */
    fun isValid(text: String): Boolean = regex.matches(text)
}
