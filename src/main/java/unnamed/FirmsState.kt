package unnamed

import unnamed.LocationViewModel.AddressLevel

/**
 * One screen of the service choice as ServiceChooseInteractorImpl publishes it: the step, the
 * country and town chosen at the steps before it (empty until chosen) and the items to pick from.
 */
data class FirmsState(
    val step: AddressLevel,
    val selectedCountry: String,
    val selectedTown: String,
    val items: List<AuthRequest>
)
