/*
 * Exposes the interactor's LiveData under screen names and forwards the screen's actions to it.
 * Every field is read once at construction, so observers attach to the interactor's own LiveData
 * objects. Only rateRide comes from the shared FinishedRides.events, and only route comes from
 * MapRoutesService. Factory is how the screen gets an instance with both dependencies.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The created orders as the main screen shows them: what the screen shows ([screenState]), the
 * orders of the pager ([orders]), the selected or just changed order ([selectedOrder]), the route of
 * the order in the car ([route]), whether a cancel is under way ([orderEvents]), failures
 * ([errors]), and finished rides to rate ([rateRide]). The work is the interactor's
 * (CreatedOrdersInteractor).
 */
class CreatedOrdersViewModel(
    @JvmField val createdOrdersInteractor: OrderViewModel,
    private val mapRoutesService: MapRoutesService
) : ViewModel() {

    @JvmField val screenState: LiveData<CreatedOrdersState> = createdOrdersInteractor.getOffers()
    @JvmField val orders: LiveData<CreatedOrdersData> = createdOrdersInteractor.getHistory()
    @JvmField val selectedOrder: LiveData<CreatedOrder> = createdOrdersInteractor.getDetails()
    @JvmField val orderEvents: LiveData<Boolean> = createdOrdersInteractor.isLoading()
    @JvmField val errors: LiveData<IError> = createdOrdersInteractor.getStatus()
    @JvmField val taximeterEvents: LiveData<TaximeterEvent> = createdOrdersInteractor.getOrderState()
    @JvmField val rateRide: LiveData<OrderDetails> = FinishedRides.events

    /**
     * Not cached: every read calls getRoutes again.
     */
    val route: LiveData<List<GeoPoint>>
        get() = mapRoutesService.getRoutes()

    /** Shows the order at [position] of the pager. */
    fun selectOrder(position: Int) = createdOrdersInteractor.setMode(position)

    /** Loads the user's orders from the server again. */
    fun reload() = createdOrdersInteractor.clearAll()

    /** Hides the orders to compose another one ("return to the current order" brings them back). */
    fun hideOrders() = createdOrdersInteractor.cancel()

    /**
     * Undoes hideOrders through the interactor's refresh.
     */
    fun showOrders() = createdOrdersInteractor.refresh()

    /**
     * Passes the pager position and the reason through; the interactor calls back with a Boolean
     * and with an IError or null.
     */
    fun cancelOrder(position: Int, reason: String, callback: (Boolean, IError?) -> kotlin.Unit) =
        createdOrdersInteractor.cancelOrder(position, reason, callback)

    /**
     * Ignores modelClass and always builds a CreatedOrdersViewModel, so it serves only requests
     * for that class.
     */
    class Factory(private val interactor: OrderViewModel, private val mapRoutesService: MapRoutesService) : ViewModelProvider.Factory {
        // Type erasure means the cast to T cannot be checked at run time.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CreatedOrdersViewModel(interactor, mapRoutesService) as T
    }
}

/** The main screen's name for [CreatedOrdersViewModel.Factory]. */
typealias CreatedOrdersViewModelFactory = CreatedOrdersViewModel.Factory
