/*
 * Checks the password, then turns the result into a view-model event. Success goes back; anything
 * else shows a dialog with an error-specific message that carries the password for resubmission.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import telsanix.liner.R

/**
 * Background method to check password correct or not
 */
internal class PasswordHandleCoroutine(
    private val viewModel: EnterPassViewModel,
    private val password: String
) {
    suspend fun run() {
        // The whole body runs on the main dispatcher because it calls setValue on the view model's
        // LiveData.
        withContext(Dispatchers.Main) {
            val authResult = viewModel.authorizationInteractor.authorizeWithPass(
                password
            )
            viewModel.loadingState.setValue(false)
            val checkPassword = authResult.data
            // data may be null, and null counts as failure, so only an explicit true navigates
            // back.
            if (checkPassword != null && checkPassword) {
                viewModel.navigationEvents.setValue(EnterPassViewModel.NavigationEvent.GoBackEvent.INSTANCE)
            } else {
                val error = authResult.error
                // A CommonError gets its mapped message and AUTH_FAIL gets the authentication
                // message. Any other error, including null, gets the generic message.
                val msg = if (error is CommonError) {
                    viewModel.resourceManager.getErrorMessage(error)
                } else if (error === AuthorizationInteractor.AuthResultType.AUTH_FAIL) {
                    viewModel.resourceManager.getString(R.string.error_authentication_error)
                } else {
                    viewModel.resourceManager.getString(R.string.error_got_unexpected_error)
                }
                viewModel.navigationEvents.setValue(
                    EnterPassViewModel.NavigationEvent.ShowDialogEvent(
                        msg,
                        EnterPassViewModel.DialogInfo.Submit(
                            password
                        )
                    )
                )
            }
        }
    }

}
