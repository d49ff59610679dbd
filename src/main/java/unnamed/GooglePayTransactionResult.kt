/*
 * Carries a Google Pay outcome: a success flag, the payment data turned into a JSON token string,
 * or an error. GooglePayTokenData is the Gson shape for reading the gateway token back out of that
 * JSON.
 */
package unnamed

import com.google.android.gms.wallet.PaymentData
import com.google.gson.annotations.SerializedName

/** The answer of Google Pay: paid with [token], or an [error]. */
class GooglePayTransactionResult(@JvmField val success: Boolean, @JvmField val token: Token?, @JvmField val error: Any?) {

    /** The answer as the activity gets it: the payment data of a paid request ([transaction]), or an [error] status. */
    constructor(success: Boolean, transaction: PaymentData?, error: Any?) : this(success, transaction?.let { Token(it.toJson()) }, error)

    /** The payment data as JSON (Google Pay's PaymentData). */
    class Token(@JvmField val tokenJson: String)
}

/** The part of Google Pay's payment data JSON that carries the gateway's token. */
class GooglePayTokenData(@SerializedName("paymentMethodData") val data: Data) {
    /**
     * Gson follows paymentMethodData.tokenizationData.token. The Kotlin names differ from the JSON
     * ones, so the SerializedName values are what must match.
     */
    class Data(@SerializedName("tokenizationData") val paymentMethod: Tokenization)
    class Tokenization(@SerializedName("token") val token: String)
}
