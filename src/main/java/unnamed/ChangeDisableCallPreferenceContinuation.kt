/*
 * Sends the disable-call preference to the server, then stores it in the interactor and reports it
 * through the callback, so the stored value changes only after the call returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import unnamed.ServiceLocator.AccessLevel
import kotlin.Unit

class ChangeDisableCallPreferenceContinuation(
        private val preferencesInteractor: PreferencesInteractor,
        private val enabled: Boolean,
        private val callback: (LoadingState) -> Unit) {
  suspend operator fun invoke(scope: CoroutineScope) {
    try {
      preferencesInteractor.serviceLocator.get(PreferencesApi::class.java, AccessLevel.AUTHORIZED, false)
              .setDisableCall(enabled)

      preferencesInteractor.disableCall = enabled
      callback(LoadingState(preferencesInteractor.disableCall, isLoading = false, isError = false))

    } catch (error: Exception) {
      // On failure the callback gets the earlier stored value with the error flag set.
      callback(LoadingState(preferencesInteractor.disableCall, isLoading = false, isError = true))
    }
  }
}
