/*
 * A Gson-mapped bonus record used both for the account summary and for history entries; only
 * history entries fill comment and date.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The user's bonuses: [used] on the order being composed, [total] on the account, [available] to
 * spend (total less [reserved] by placed orders). [amount] is what the user may spend or send.
 */
class Bonus(
    @JvmField @SerializedName("used") val used: Double,
    @JvmField @SerializedName("total") val total: Double,
    @JvmField @SerializedName("available") val available: Double,
    @JvmField @SerializedName("reserved") val reserved: Double
) {
    /**
     * Set from available when the constructor runs, e.g. available 120.5 gives amount 120.5.
     */
    @JvmField val amount: Double = available

    /** In the account's history ([BonusHistory]): what the move was and when; [used] is the move, [total] the balance after it. */
    @JvmField @SerializedName("comment") var comment: String? = null
    @JvmField @SerializedName("date") var date: String? = null
}
