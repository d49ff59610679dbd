/*
 * Performs the start-up loading for an AuthorizedViewModel. After raising the loading flag, it
 * loads settings, address history, car classes, profile, orders, payments, options and entrances
 * in order on Dispatchers.IO. The success ViewState, the one-time Idle event, clearing the loading
 * flag and processSelectedOrder all happen in the callback handed to
 * carClassesInteractor.onCompletion. Any exception instead clears the flag and posts a failed
 * ViewState carrying a CommonError and no car classes.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class AppInitializerCoroutine(private val viewModel: AuthorizedViewModel) {

    /** Starts run() in scope; the form Java callers use. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { run() }

    suspend fun run() {
        // Every path posts false again. On success, this happens only once onCompletion runs.
        viewModel.mutableLoading.postValue(true)
        try {
            // The calls run one after another, so a throw from any of them skips every later load
            // and the completion callback.
            withContext(Dispatchers.IO) {
                viewModel.settingsService.load(viewModel.prefManager.firmId, viewModel.prefManager.serviceId)
                val addressHistory = viewModel.addressHistoryService.fetchAddressHistory()
                val carClassList = viewModel.carClassesService.fetchCarClasses(false)
                viewModel.userProfileInteractor.refresh()
                viewModel.createdOrdersBaseInteractor.refresh()
                viewModel.paymentsInteractor.refresh()
                if (addressHistory.isNotEmpty()) {
                    EventBus.send(LocationDependViewModel::class.java, 221, addressHistory[0].coordinates)
                }
                viewModel.optionsInteractor.load(true)
                viewModel.entranceService.loadEntrances()
                viewModel.carClassesInteractor.onCompletion {
                    AuthorizedViewModel.onStateChanged(viewModel, ViewState(true, null, carClassList))
                    // The flag reads true until it is written, so Idle is posted after the first
                    // successful start-up, and the stored false keeps later runs from posting it.
                    val isNewSession = viewModel.prefManager.prefs.getBoolean("shouldshowgps", true)
                    if (isNewSession) {
                        viewModel.events.postValue(AuthorizedViewModel.Event.Idle.INSTANCE)
                        viewModel.prefManager.putValue("shouldshowgps", false, false)
                    }
                    viewModel.mutableLoading.postValue(false)
                    // A deep-link order that waited for the start-up is handled now.
                    viewModel.processSelectedOrder()
                }
            }
        } catch (expr: Exception) {
            expr.printStackTrace()
            viewModel.mutableLoading.postValue(false)
            // Cancellations and ConnectExceptions are kept out of Crashlytics; an
            // UnknownHostException is still recorded, though it maps to the same error as
            // ConnectException.
            if (expr !is CancellationException && expr !is ConnectException) {
                FirebaseCrashlytics.getInstance().recordException(expr)
            }
            AuthorizedViewModel.onStateChanged(viewModel, ViewState(false, when (expr) {
                is ConnectException, is UnknownHostException -> CommonError.CONNECTION_ERROR
                is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
                is JsonSyntaxException -> CommonError.SERVER_INTERACTION_ERROR
                is HttpException -> when (expr.code()) {
                    400 -> CommonError.BAD_REQUEST
                    401 -> CommonError.UNAUTHORIZED_ERROR
                    500 -> CommonError.SERVER_FAIL_ERROR
                    else -> CommonError.SERVER_INTERACTION_ERROR
                }
                else -> CommonError.UNEXPECTED_ERROR
            }, emptyList()))
        }
    }
}
