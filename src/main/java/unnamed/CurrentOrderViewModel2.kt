package unnamed

import android.util.SparseArray
import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import telsanix.liner.R

/**
 * The card of one created order (OrderViewItemFragment, the page [currentOrderId] of the orders
 * pager): the created orders (CreatedOrdersInteractor, through [orderInteractor]) as the card shows
 * them, the chat's unread count and "I'm coming out" of that order, and the card's actions.
 */
class CurrentOrderViewModel2(
    @JvmField val orderInteractor: OrderCardInteractor,
    private val chatInteractor: ChatInteractor,
    private val serviceInfoProvider: ServiceInfoProvider,
    private val resourcesManager: ResourcesManager
) : ViewModel() {

    /** The card's position in the pager, which is the order's index in the created orders. */
    @JvmField var currentOrderId = 0
    /** The lowest amount the price may change by (ServiceInfoProvider.getMinAddedPrice). */
    @JvmField val freeWaitTime: Float = serviceInfoProvider.getMinAddedPrice()
    /** The highest amount the price may change by; 0 means the service allows no change. */
    @JvmField val paidWaitTime: Float = serviceInfoProvider.getMaxAddedPrice()

    @JvmField val orderDetails = MutableLiveData<OrderViewItemData>()
    /** True once "I'm coming out" went to the driver of this order (the button hides). */
    @JvmField val loadingFlagData = MediatorLiveData<Boolean>()
    /** True while another driver is being looked for. */
    @JvmField val searchingNewDriver: LiveData<Boolean> = orderInteractor.orders.isSearchingNewDriver()
    /** Whether the user's location goes to the driver. */
    @JvmField val hasActiveOrder: LiveData<Boolean> = orderInteractor.orders.isBusy()
    /** What the card asks its screen to show (OrderEvent). */
    @JvmField val eventQueue = SingleLiveEvent<OrderEvent>()
    /** The driver's messages of this order not read yet: ids, and their count for the chat badge. */
    @JvmField val selectedOrderIds = mutableSetOf<Int>()
    @JvmField val selectedCount = MutableLiveData(0)
    @JvmField val selectedCountData: LiveData<Int> = selectedCount
    /** While the driver waits: the free waiting minutes left. */
    @JvmField val timeLeftText = MutableLiveData<String>()

    private val messagesObserver = Observer<SparseArray<List<ChatMessage>>> { all -> countUnread(all) }

    /** A change of one order: the card shows it when it is this card's order. */
    @JvmField val orderChangedObserver = Observer<CreatedOrder> { selection ->
        if (selection != null && selection.position == currentOrderId) show(selection.order)
    }

    init {
        loadingFlagData.addSource(chatInteractor.getAlreadyGo()) { updateAlreadyGo() }
        loadingFlagData.addSource(orderDetails) { updateAlreadyGo() }
        chatInteractor.getMessages().observeForever(messagesObserver)
    }

    /** Shows [order] (null: the card's position holds no order any more). */
    fun show(order: OrderDetails?) {
        order ?: return
        val orders = orderInteractor.orders
        val driverFound = order.status != OrderState.SEARCH_CAR && !order.driverName.isNullOrEmpty()
        val car = listOfNotNull(order.carColor, order.carModel, order.carPlate).filter { it.isNotBlank() }
        val price = "${order.price} ${serviceInfoProvider.getCurrencyUnicode()}"
        val details = resourcesManager.getString(
            if (order.isFixedPrice) R.string.current_orders_textf_order_cost_fixed_string else R.string.current_orders_textf_order_cost_not_fixed_string, price)
        val count = orders.getHistory().value?.orders?.size ?: 1
        orderDetails.value = OrderViewItemData(orders.isSelected(currentOrderId), driverFound, order.status, order.driverName ?: "",
            car.joinToString(" "), car.joinToString("\n"), order.driverPhotoUrl, count < serviceInfoProvider.getMaxCountOrders(),
            order.addresses, details, order.orderId, order.driverPhone ?: "", order.driverWaitingMinutes, order.orderLength,
            order.addPrice, order.orderLengthType ?: BonusUpdate.DistanceUnit.Kilometer, order.approximateDriverTimeArrivement)
        val since = order.onTheSpotTimeStamp
        if (order.status == OrderState.ON_THE_SPOT && since != null) {
            val left = serviceInfoProvider.getBesplatnoeOgidanie() - ChronoUnit.MINUTES.between(since, LocalDateTime.now())
            timeLeftText.value = resourcesManager.getString(R.string.current_orders_textf_free_waiting_left, maxOf(left, 0L))
        }
    }

    /** Asks the server for another driver of this order. */
    fun searchNewDriver() = orderInteractor.orders.searchNewDriver(currentOrderId)

    /** Adds [price] to this order's price. */
    fun changeAddPrice(price: Float) = orderInteractor.orders.changeAddPrice(price.toDouble(), currentOrderId)

    private fun updateAlreadyGo() {
        val orderId = orderDetails.value?.orderId ?: return
        val sent = chatInteractor.getAlreadyGo().value?.get(orderId) ?: false
        if (loadingFlagData.value != sent) loadingFlagData.value = sent
    }

    private fun countUnread(all: SparseArray<List<ChatMessage>>?) {
        val orderId = orderDetails.value?.orderId ?: return
        val unread = all?.get(orderId).orEmpty().filter { it.sender == ChatMessage.SenderType.DRIVER && it.status != ChatMessage.MessageStatus.READ }
        selectedOrderIds.clear()
        unread.mapTo(selectedOrderIds) { it.messageId }
        selectedCount.value = selectedOrderIds.size
    }

    override fun onCleared() {
        chatInteractor.getMessages().removeObserver(messagesObserver)
        orderInteractor.dispose()
    }
}

/** The created orders as one card uses them; the card's subscriptions end with its view model. */
class OrderCardInteractor(@JvmField val orders: OrderViewModel) {
    private val feeds = mutableListOf<OrderFeed<*>>()

    /** The created orders list. */
    fun currentOrders(): OrderFeed<OrdersResponse> = OrderFeed(orders.getHistory()).also { feeds += it }

    /** Each changed or selected order. */
    fun orderChanges(): OrderFeed<CreatedOrder> = OrderFeed(orders.getDetails()).also { feeds += it }

    fun setLocationSharing(enabled: Boolean) = orders.setEnabled(enabled)

    /** "Order one more car": the created orders step aside for the order form. */
    fun hideOrders() = orders.cancel()

    /** Cancels the order at [position] for [reason]. */
    fun sendReason(position: Int, reason: String, callback: (Boolean, IError?) -> kotlin.Unit) =
        orders.cancelOrder(position, reason, callback)

    fun dispose() {
        feeds.forEach { it.dispose() }
        feeds.clear()
    }
}

/** A LiveData of the created orders followed until [dispose]. */
class OrderFeed<T>(private val source: LiveData<T>) {
    private val observers = mutableListOf<Observer<in T>>()

    fun subscribe(observer: Observer<in T>) {
        observers += observer
        source.observeForever(observer)
    }

    fun dispose() {
        observers.forEach { source.removeObserver(it) }
        observers.clear()
    }
}

/** What a card asks its screen for. */
sealed class OrderEvent {
    /** The bonuses sheet for this order. */
    object OpenBonuses : OrderEvent()

    /** The cancel question (its wording depends on whether a driver was found). */
    open class CancelOrder : OrderEvent()

    /** A cancel button pressed: asks the cancel question. */
    object Action : CancelOrder()
}

/** Makes the card's view model (one per card) on the created orders. */
class OrderViewItemViewModelFactory(
    private val orders: OrderViewModel,
    private val chatInteractor: ChatInteractor,
    private val serviceInfoProvider: ServiceInfoProvider,
    private val resourcesManager: ResourcesManager
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CurrentOrderViewModel2(OrderCardInteractor(orders), chatInteractor, serviceInfoProvider, resourcesManager) as T
}
