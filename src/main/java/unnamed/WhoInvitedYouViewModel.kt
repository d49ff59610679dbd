/*
 * Holds the invite screen's LiveData (loading, the server's result, whether the driver entry is
 * open) and runs each submission in viewModelScope, so it is cancelled when the view model is
 * cleared. Promo codes go to setFriendPromocode; board numbers go to
 * SetDriverBortIdPromoCoroutine, which is given this view model. driverEnabled starts as the
 * inverse of the stored "disableDriver" flag.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Pair
import kotlin.Unit

/**
 * "Who invited you" (side menu): the user names the friend whose promo code, or the driver whose
 * board number, brought them (PromocodeSubmitter, SetDriverBortIdPromoCoroutine). Once an inviter
 * is taken, the driver's entry is closed (the stored flag "disableDriver").
 */
class WhoInvitedYouViewModel(
    @JvmField val serviceLocator: ServiceLocator,
    @JvmField val prefs: SharedPrefManager,
    @JvmField val resourceProvider: ResourcesManager
) : ViewModel() {

    /** Where the server is asked. */
    val secondary: CoroutineDispatcher = Dispatchers.IO

    /** True while the server is asked. */
    val isLoading = MutableLiveData(false)

    /** The server's word and whether the inviter was taken. */
    val result = MutableLiveData<Pair<String?, Boolean>>()

    /** The driver's board number may still be given. */
    val driverEnabled = MutableLiveData(!prefs.getBoolean("disableDriver"))

    // the names SetDriverBortIdPromoCoroutine and PromocodeSubmitter use for the same things
    val progressState get() = isLoading
    val resultState get() = result
    val fragmentManager get() = prefs

    /** A friend's promo code (upper case). */
    fun submitPromocode(code: String) {
        viewModelScope.launch {
            // The code is trimmed and upper-cased, so " ab12 " is sent as "AB12"; the flag is read
            // again afterwards, so a call that set "disableDriver" closes the driver entry.
            setFriendPromocode(code.trim().uppercase())
            driverEnabled.value = !prefs.getBoolean("disableDriver")
        }
    }

    /** The board number of the driver who invited the user. */
    fun submitBortId(bortId: String) {
        // The number is only trimmed, not upper-cased; the coroutine object is built and invoked
        // at once inside the launched job.
        viewModelScope.launch { SetDriverBortIdPromoCoroutine(this@WhoInvitedYouViewModel, bortId.trim())() }
    }

    /** The server closed the driver's entry: it is no longer offered. */
    fun clearDriverSession() {
        // postValue may be called from any thread; the value reaches observers later, on the main
        // thread.
        driverEnabled.postValue(false)
    }
}

/** The server's answer to "who invited you": code 1 when the inviter was taken, and its word. */
class InviteResponse(
    @JvmField val code: Int?,
    @JvmField val error: String?,
    @JvmField val message: String?,
    @JvmField val data: String?
)

/** A stored flag (the names the "who invited you" code uses for SharedPrefManager.put). */
fun SharedPrefManager.putFlag(key: String, value: Boolean) = put(key, value)

/**
 * Same as putFlag: both forward to put with the given key and value.
 */
fun SharedPrefManager.save(key: String, value: Boolean) = put(key, value)
