/*
 * Drives the app's entry screen: loading the firm directory, restoring a stored login, and sending
 * navigation commands to the activity. loadFirms and initData are suspend loops. On a network
 * failure they post a CommonError to errorEvents and wait on the shared retry deferred until
 * retry() completes it. Navigation goes out as one-shot NavCommand events, and the service choice
 * carries callbacks that either store the chosen firm or finish the screen. EnterViewModelFactory
 * builds the view model from its three dependencies.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlin.Unit

/**
 * The entry screen's state: where the start-up goes (service choice, phone step or the main
 * screen, see initWithUri) and the start-up error that EnterActivity shows on its failure card.
 */
class EnterViewModel(
    @JvmField val prefs: SharedPrefManager,
    private val firms: FirmRemoteSource,
    private val authorization: AuthorizationInteractor
) : ViewModel() {

    /** Set by EnterActivity once it has launched the start-up for this view model. */
    @JvmField
    var initialized = false

    @JvmField
    val navigationEvents = SingleLiveEvent<NavCommand>()

    /** The start-up failure, or null once the server answered. */
    @JvmField
    val errorEvents = MutableLiveData<CommonError?>()

    /** The app-link data the app was started with. */
    val uriSource = MutableLiveData<Uri>()

    /**
     * Each failure swaps in a fresh deferred before waiting, so one tap of retry releases exactly
     * the attempt that is waiting at that moment.
     */
    private var retry = CompletableDeferred<Unit>()

    /**
     * Fetches the firm directory until the server answers: after each failure the error is shown
     * and the next attempt waits for [retry].
     */
    suspend fun loadFirms() {
        // Loops until fetchAllFirms returns without throwing; there is no limit on attempts.
        while (true) {
            try {
                firms.fetchAllFirms()
                // Posting null clears any failure card that is showing once the directory has
                // loaded.
                errorEvents.postValue(null)
                return
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled scope ends the loop instead of
                // showing an error card.
                throw e
            } catch (e: Exception) {
                retry = CompletableDeferred()
                // A refused connection or unknown host gives a connection error, any interrupted
                // I/O such as a socket timeout gives a server timeout, and every other exception
                // gives a server interaction error.
                errorEvents.postValue(when (e) {
                    is ConnectException, is UnknownHostException -> CommonError.CONNECTION_ERROR
                    is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
                    else -> CommonError.SERVER_INTERACTION_ERROR
                })
                retry.await()
            }
        }
    }

    /** The failure card's repeat button. */
    fun retry(error: CommonError?) {
        // Completes whichever deferred is current and ignores the error argument; completing a
        // deferred that is already complete changes nothing.
        retry.complete(Unit)
    }

    /** Opens the service choice; a chosen firm is stored and the phone step follows. */
    fun loadDrivers() {
        // The service choice gets onServiceChosen for a pick and a back callback that finishes the
        // screen; false is its animated flag.
        navigationEvents.postValue(NavCommand.ServiceChoose(::onServiceChosen, false) {
            navigationEvents.postValue(NavCommand.Finish)
        })
    }

    fun onServiceChosen(firm: AuthRequest) {
        prefs.saveFirm(firm)
        navigationEvents.postValue(NavCommand.EnterPhone)
    }

    /**
     * A stored login: logs in again with the stored password hash (a new token), then the main
     * screen; a refused login goes to the phone step. A server out of reach shows the error card
     * and the login is tried again on [retry].
     */
    suspend fun initData() {
        // The saved-credentials login runs on the main thread, whatever dispatcher initData is
        // called from.
        val result = withContext(Dispatchers.Main) { authorization.authorizeWithSavedCredentials() }
        // Only a connection or timeout error waits for retry; any other error falls through and is
        // treated as a refused login.
        if (result.error == CommonError.CONNECTION_ERROR || result.error == CommonError.SERVER_TIMEOUT_ERROR) {
            retry = CompletableDeferred()
            errorEvents.postValue(result.error as CommonError)
            retry.await()
            errorEvents.postValue(null)
            // After the tap, the card is cleared first and then the whole login runs again through
            // a call to itself.
            return initData()
        }
        // Only data equal to true counts as logged in; false or null sends the user to the phone
        // step.
        navigationEvents.postValue(if (result.data == true) NavCommand.Authorized else NavCommand.EnterPhone)
    }

    /** Back while the offer is shown over the phone step: the offer closes (OfertClickListener). */
    @JvmField
    val offerBack = SingleLiveEvent<Unit>()

    /** Back from the phone step goes back to the service choice; over the offer, it closes the offer. */
    fun onBackPressed() {
        // An active offerBack observer means the offer is showing, so back closes it; otherwise
        // the service choice opens again, and its own back finishes the screen.
        if (offerBack.hasActiveObservers()) offerBack.setValue(Unit) else loadDrivers()
    }

    /**
     * The commands the activity acts on: finish, open the service choice with its callbacks, open
     * the phone step, or go to the main screen.
     */
    sealed class NavCommand {
        object Finish : NavCommand()

        class ServiceChoose(
            @JvmField val selectionCallback: (AuthRequest) -> Unit,
            @JvmField val animated: Boolean,
            @JvmField val backCallback: () -> Unit
        ) : NavCommand()

        object EnterPhone : NavCommand()

        object Authorized : NavCommand()
    }
}

class EnterViewModelFactory(
    private val prefs: SharedPrefManager,
    private val firms: FirmRemoteSource,
    private val authorization: AuthorizationInteractor
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EnterViewModel(prefs, firms, authorization) as T
}
