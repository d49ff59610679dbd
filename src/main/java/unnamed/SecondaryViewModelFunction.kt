package unnamed

import kotlin.Unit

/**
 * The taxi service picked in the side menu's service choice: it is stored as the service the app
 * works with, the session ends and the entry screen signs the user in there.
 */
class SecondaryViewModelFunction(private val viewModel: SettingsViewModel) : (AuthRequest) -> Unit {

    override fun invoke(firm: AuthRequest) {
        val prefs = viewModel.prefManager
        prefs.clearSession()
        prefs.saveFirm(firm)
        viewModel.event.value = SettingsEvent.Enter
    }
}
