/*
 * Sends a driver bort id through the authorized LastRidesApi and reports the outcome to
 * WhoInvitedYouViewModel as a (message, success) pair in resultState, with progressState true
 * while the call runs. Success is only a response with no error and code 1. An HTTP failure has
 * its error body parsed into ErrorResponse, and code -7 also saves disableDriver and clears the
 * driver session.
 */
package unnamed

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import unnamed.ServiceLocator.AccessLevel.AUTHORIZED
import kotlin.Pair

class SetDriverBortIdPromoCoroutine(
    private val viewModel: WhoInvitedYouViewModel,
    private val bortId: String
) {

    suspend operator fun invoke() {
        try {
            viewModel.progressState.postValue(true)

            val result = withContext(Dispatchers.IO) {
                viewModel.serviceLocator.get(LastRidesApi::class.java, AUTHORIZED, false)
                    .setDriverBortId(bortId)
            }

            viewModel.progressState.postValue(false)

            // Checked in order, so a non-null error wins even when code is 1.
            when {
                result.error != null -> {
                    viewModel.resultState.postValue(Pair(result.error, false))
                }
                result.code == 1 -> {
                    viewModel.resultState.postValue(Pair(result.message, true))
                }
                else -> {
                    viewModel.resultState.postValue(Pair(result.message, false))
                }
            }
        } catch (e: Exception) {
            // Only HttpException bodies are parsed; other exceptions and unparsable bodies give
            // null, so no result is posted and only progress is cleared.
            val errorBody = try {
                if (e is HttpException) {
                    val body = e.response()?.errorBody()?.string() ?: ""
                    Gson().fromJson(body, ErrorResponse::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (errorBody != null) {
                viewModel.resultState.postValue(Pair(errorBody.message ?: "", false))

                if (errorBody.code == -7) {
                    viewModel.prefs.save("disableDriver", true)
                    viewModel.clearDriverSession()
                }
            }
            viewModel.progressState.postValue(false)
        }
    }
}
