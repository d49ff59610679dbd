/*
 * Loads a boolean preference through the authorized API, stores it in interactor.enabled and
 * reports it through the callback. On any failure, it reports the previously stored value with the
 * last LoadingState flag set to true.
 */
package unnamed

import kotlin.Unit

class PreferencesInitializer(
    private val interactor: PreferencesInteractor,
    private val callback: (LoadingState) -> Unit
) {

    suspend fun initialize() {
        try {
            val api: PreferencesApi = interactor.serviceLocator
                .resolve(PreferencesApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false)

            val value = api.fetchPreferences().value as Boolean
            interactor.enabled = value
            callback(LoadingState(value, false, false))

        } catch (e: Exception) {
            callback(LoadingState(interactor.enabled, false, true))
        }
    }


}
