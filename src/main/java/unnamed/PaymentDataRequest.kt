/*
 * Gson-serialised model of a Google Pay payment request. The serialized names are the JSON keys
 * that Google Pay expects, so a property may be renamed in Kotlin but its annotation string may
 * not.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/** A Google Pay payment data request (its JSON form, API version 2). */
class PaymentDataRequest(
    @SerializedName("merchantInfo") val merchantInfo: MerchantInfo,
    @SerializedName("allowedPaymentMethods") val allowedPaymentMethods: List<AllowedPaymentMethod>,
    @SerializedName("transactionInfo") val transactionInfo: TransactionInfo,
    @SerializedName("apiVersion") val apiVersion: Int = 2,
    @SerializedName("apiVersionMinor") val apiVersionMinor: Int = 0
)

class MerchantInfo(@SerializedName("merchantId") val merchantId: String, @SerializedName("merchantName") val merchantName: String)

/** [totalPriceStatus]: "ESTIMATED" or "FINAL". */
class TransactionInfo(
    @SerializedName("currencyCode") val currencyCode: String,
    @SerializedName("totalPriceStatus") val totalPriceStatus: String,
    @SerializedName("totalPrice") val totalPrice: String
)

/**
 * The controller's readiness check sends a method of type "CARD" with card parameters only; this
 * class adds the tokenization part.
 */
class AllowedPaymentMethod(
    @SerializedName("type") val type: String,
    @SerializedName("parameters") val parameters: CardParameters,
    @SerializedName("tokenizationSpecification") val tokenizationSpecification: TokenizationSpecification
)

class CardParameters(
    @SerializedName("allowedAuthMethods") val allowedAuthMethods: List<String>,
    @SerializedName("allowedCardNetworks") val allowedCardNetworks: List<String>
)

class TokenizationSpecification(@SerializedName("type") val type: String, @SerializedName("parameters") val parameters: TokenizationParameters)

class TokenizationParameters(@SerializedName("gateway") val gateway: String, @SerializedName("gatewayMerchantId") val gatewayMerchantId: String)

object GooglePayConstants {
    /**
     * JvmField exposes the list to Java as a plain static field; the controller puts it into its
     * readiness request.
     */
    @JvmField
    val allowedCardNetworks = listOf("MASTERCARD", "VISA")
}
