/*
 * A bonus account contract whose alias accessors all default to two members, bonuses and refresh.
 * Transfers report through callbacks rather than LiveData. isTransferAvailable maps a missing
 * account or an amount below one to false, e.g. 0.5 gives false and 1.0 gives true.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import kotlin.Unit

/** The user's bonus account: balance, and sending bonuses to another phone. */
interface BonusesService {

    val loading: LiveData<Boolean>

    /** The account; null until loaded. */
    val bonuses: LiveData<Bonus>

    /** Loads the account. */
    fun refresh()

    fun forceRefresh()

    /** Sends [amount] bonuses to [phoneToSend]; [onError] gets the server's refusal. */
    fun transferBonuses(amount: Double, phoneToSend: String, onSuccess: () -> Unit, onError: (error: TransferError) -> Unit)

    /** The moves of the account (bonuses/history), newest first; null when it could not be loaded. */
    fun history(): LiveData<BonusHistory?>

    // The names the callers use.
    fun getBonus(): LiveData<Bonus> = bonuses
    fun bonusState(): LiveData<Bonus> = bonuses
    fun refreshBonuses() = refresh()

    /** At least one bonus may be sent. */
    fun isTransferAvailable(): LiveData<Boolean> = Transformations.map(bonuses) { it != null && it.amount >= 1.0 }
}
