/*
 * A callback that logs in to another firm in the view model's scope, and that scope ends the
 * attempt if the view model is cleared.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.Unit

/**
 * The taxi service picked in the side menu's service choice: the user is logged into that firm
 * (its progress and a failure show on the main screen), then the app starts anew in it.
 */
class SecondaryViewModelFunction(private val viewModel: SettingsViewModel) : (AuthRequest) -> Unit {

    override fun invoke(firm: AuthRequest) {
        viewModel.viewModelScope.launch {
            val result = viewModel.authorizationInteractor.authorizeInOtherFirm(firm)
            // Only data == true counts as success; false or null sends the result's error to
            // navigation.
            if (result.data == true) viewModel.event.value = SettingsEvent.Enter
            else viewModel.mutableNavigation.value = result.error
        }
    }
}
