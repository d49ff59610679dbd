package unnamed

import unnamed.LocationViewModel.AddressLevel

/**
 * What the service choice screen shows for one step (ServiceChooseObserveData builds it): the
 * title, the previous step's choice on the back button (empty at the first step), the filter
 * hint, whether the nearest firms row is offered, and the items, shown as the step's names.
 */
class ServiceChooseModel(
    @JvmField val mode: AddressLevel,
    @JvmField val title: String,
    @JvmField val previousStepText: String,
    @JvmField val filterHint: String,
    @JvmField val nearestFirmsVisible: Boolean,
    @JvmField val items: List<AuthRequest>
)
