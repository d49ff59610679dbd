/*
 * Loads the user's bonus balance and transfer history from the authorized bonuses API, and sends
 * bonus transfers to another phone number. Network calls run in coroutines on a main-thread scope,
 * so their results are written straight into LiveData. The shared loading flag is set true when a
 * load or transfer starts and cleared when it ends. A successful transfer empties the cached
 * balance and then reloads it, so observers see the new total.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import kotlin.Unit

class BonusesServiceImpl(
    private val api: ServiceLocator,
    private val session: PhoneStorage
) : BonusesService {
    /**
     * Matches any single non-digit character, which strips spaces, brackets and dashes out of a
     * phone number.
     */
    private val nonDigitsRegex = Regex("[\\D]")

    override val loading: MutableLiveData<Boolean> = MutableLiveData()
    private val bonusesLiveData = MutableLiveData<Bonus>()
    override val bonuses: LiveData<Bonus> = bonusesLiveData

    private val scope = CoroutineScope(Dispatchers.Main)

    private val errors = SingleLiveEvent<IError>()

    override fun refresh() {
        loadBonusesInternal(true)
    }

    override fun forceRefresh() {
        loadBonusesInternal(true)
    }

    /**
     * If forceReload is false and a balance is already held, the current value is set again, which
     * re-notifies observers without a network call. Otherwise the balance is fetched and its three
     * string amounts are parsed into a Bonus whose first field is zero. If the call throws, the
     * previous value stays in place and loading is still cleared.
     */
    fun loadBonusesInternal(forceReload: Boolean) {
        scope.launch {
            loading.value = true
            try {
                if (bonusesLiveData.value != null && !forceReload) {
                    bonusesLiveData.value = bonusesLiveData.value
                } else {
                    val bonus = api.get(BonusesApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false).getBonuses().body.let {
                        val total = Double.toDoubleOrDefault(it.total ?: "")
                        val available = Double.toDoubleOrDefault(it.available ?: "")
                        val reserved = Double.toDoubleOrDefault(it.reserved ?: "")

                        return@let Bonus(.0, total, available, reserved)
                    }
                    bonusesLiveData.value = bonus
                }
            } catch (e: Exception) {
            }
            loading.value = false
        }
    }

    /**
     * Each call builds a new LiveData that runs one request when first observed. It emits the
     * history, or null if the request throws.
     */
    override fun history(): LiveData<BonusHistory?> = liveData(Dispatchers.Main) {
        emit(try {
            api.get(BonusesApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false).getHistory().data
        } catch (e: Exception) {
            null
        })
    }

    override fun transferBonuses(
        amount: Double,
        phoneToSend: String,
        onSuccess: () -> Unit,
        onError: (error: TransferError) -> Unit,
    ) {
        scope.launch {
            loading.value = true
            try {
                val repo = api.get(BonusesApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false)
                // Example: "8 (912) 345-67-89" becomes "+89123456789".
                val phonePreprocessed = "+" + nonDigitsRegex.replace(phoneToSend, "")
                // The token hashes together the hashed sender phone, the hashed normalized
                // recipient phone and the amount's text form (100.0 gives "100.0").
                val token = Hasher.hash(Hasher.hash(session.phone) + Hasher.hash(phonePreprocessed) + amount.toString())
                repo.transfer(
                    phone = phonePreprocessed,
                    sum = amount,
                    token = token,
                )
                // Clearing the balance first makes the non-forced reload below fetch from the
                // server rather than re-emit the old value. Loading stays true until that reload
                // finishes.
                bonusesLiveData.value = null
                loading.value = true
                onSuccess()
                loadBonusesInternal(false)
            } catch (e: Exception) {
                e.printStackTrace()
                loading.value = false
                var error: TransferError? = null
                try {
                    // Only HTTP errors carry a body to parse. Any other failure, or a body Gson
                    // cannot read, leaves error null.
                    if (e is HttpException) {
                        val errorJson = e.response()?.errorBody()?.string()
                        error = Gson().fromJson(errorJson ?: "", TransferError::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A failure without a readable error body (no connection, an empty body) reports a
                // TransferError without a message.
                onError(error ?: TransferError(null, null))
            }
        }
    }
}
