/*
 * Retrofit declaration of the payment calls, each a suspend function returning its result wrapped
 * in ApiResponse. The form-encoded POSTs send their arguments as form fields, and the GETs take
 * none.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The payments of the user's firm: methods, cards, PIN code, mobile payment. */
interface PaymentsApi {

    /** The methods the firm allows ("cash", "cashless", "pin_code", "beeline.kg", "bonuses") and the user's cards. */
    @GET("payments/methods")
    suspend fun fetchAvailablePayments(): ApiResponse<AvailablePaymentsRaw>

    @FormUrlEncoded
    @POST("payments/pin_code/check")
    suspend fun checkPincode(@Field("pin_code") pincode: String): ApiResponse<Boolean>

    /** The address of the add-card page, valid for this user. */
    @GET("payments/cards/add_link")
    suspend fun fetchAddNewCreditCardLink(): ApiResponse<String>

    @FormUrlEncoded
    @POST("payments/cards/delete")
    suspend fun deleteCard(@Field("card_id") cardId: String): ApiResponse<Boolean>

    /** Confirms the mobile payment of order [balanceId] with the code sent by SMS. */
    @FormUrlEncoded
    @POST("payments/mobile/confirm")
    suspend fun setBalanceKgPassword(@Field("password") password: String, @Field("order_id") balanceId: Int): ApiResponse<Boolean>
}

/**
 * Every field is nullable, so an answer without methods or cards still parses and the reader has
 * to handle null.
 */
class AvailablePaymentsRaw(
    @SerializedName("methods") val methods: List<String>?,
    @SerializedName("cards") val cardSection: CardSectionRaw?
)

/** [flag]: "true" when the user may add cards. */
class CardSectionRaw(
    @SerializedName("add_allowed") val flag: String?,
    @SerializedName("list") val cards: List<CardRaw>?
)

/** A card as the server lists it; [holderName] is also the card's id. */
class CardRaw(
    @SerializedName("holder_name") val holderName: String?,
    @SerializedName("brand") val brand: String?,
    @SerializedName("masked_pan") val maskedPan: String?,
    @SerializedName("status") val status: String?
)
