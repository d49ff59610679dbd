package unnamed

import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class AppInitializerCoroutine(private val viewModel: TelsaNixAppInitializrViewModel) {

    suspend fun run() {
        // Every path posts false again. On success, this happens only once whenReady runs.
        viewModel.loading.postValue(true)
        try {
            withContext(Dispatchers.IO) {
                viewModel.settingsService.configure(viewModel.prefManager.firmId, viewModel.prefManager.serviceId)
                val addressHistory = viewModel.addressHistoryService.loadHistory()
                val carClassList = viewModel.carClassesService.loadCarClasses(false)
                viewModel.userProfileInteractor.loadProfile()
                viewModel.createdOrdersBaseInteractor.loadOrders()
                viewModel.paymentsInteractor.loadPayments()
                if (addressHistory.isNotEmpty()) {
                    // Only the most recent history entry's coordinates are forwarded.
                    viewModel.viewModelBridge.send(LocationDependViewModel::class.java, 221, addressHistory[0].coordinates)
                }
                viewModel.optionsInteractor.loadOptions(true)
                viewModel.entranceService.loadEntrances()
                viewModel.carClassesInteractor.whenReady {
                    viewModel.onStateChanged(ViewState(true, null, carClassList))
                    // The flag defaults to true and is cleared after the dialog is shown, so the
                    // dialog appears only once.
                    val isNewSession = viewModel.prefManager.prefs.getBoolean("shouldshowgps", true)
                    if (isNewSession) {
                        viewModel.showControlSettingsDialog.postValue(TelsaNixAppInitializrViewModel.Event.Idle)
                        viewModel.prefManager.put("shouldshowgps", false)
                    }
                    viewModel.loading.postValue(false)
                    viewModel.onAppStart()
                }
            }
        } catch (expr: Exception) {
            expr.printStackTrace()
            viewModel.loading.postValue(false)
            // Cancellation and refused connections are not reported. Unknown-host failures are
            // reported but still map to CONNECTION_ERROR.
            if (expr !is CancellationException && expr !is ConnectException) {
                CrashReporter.getInstance().report(expr)
            }
            // The failure state always carries an empty car class list. HTTP codes other than 400,
            // 401 and 500 fall back to SERVER_INTERACTION_ERROR.
            viewModel.onStateChanged(ViewState(false, when (expr) {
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
