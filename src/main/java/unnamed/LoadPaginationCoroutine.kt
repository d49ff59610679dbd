/*
 * Loads one page of rides from LastRidesApi on the default executor and publishes the result
 * through the fields of LastRidesPagingRepository. isLoading is set before the request and cleared
 * on both success and failure. Failures are reported to Crashlytics and mapped to a localized
 * message in error.
 */
package unnamed

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import unnamed.ServiceLocator.AccessLevel
import kotlinx.coroutines.withContext
import telsanix.liner.R

class LoadPaginationCoroutine(
    private val viewModel: LastRidesPagingRepository,
    private val page: Int?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(DefaultsHolder.getDefaultExecutor()) {
            try {
                viewModel.isLoading.value = true
                val helper = viewModel.serviceLocator.get(LastRidesApi::class.java, AccessLevel.AUTHORIZED, false)
                val carries = helper.getRides(page).data
                // Only an empty first page marks the list as empty. For example, an empty page 3
                // leaves isEmpty false, and a null page never sets it to true. A non-empty page is
                // appended as one batch.
                val isEmpty = (carries.isEmpty() && page == 0)
                viewModel.isEmpty.value = isEmpty
                if (carries.isNotEmpty())
                    viewModel.rides.add(carries)
                viewModel.isLoading.value = false
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
                e.printStackTrace()
                viewModel.isLoading.value = false
                viewModel.error.value =
                    when (e) {
                        is ConnectException, is UnknownHostException ->
                            viewModel.resManager.getString(R.string.error_no_internet_connection)
                        is InterruptedIOException -> viewModel.resManager.getString(R.string.error_could_not_get_server_response)
                        else -> viewModel.resManager.getString(R.string.error_got_unexpected_error)
                    }
            }
        }
    }
}
