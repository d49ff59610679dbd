/*
 * Keeps the client's list of current orders in step with server requests, socket pushes and the
 * UI. Server calls (create, cancel, bonus, extra price, new driver search, taximeter) run on an IO
 * coroutine scope and report back through LiveData fields with postValue. Socket order updates
 * arrive in observeSocketOrder, which adds, replaces or removes an entry and plays the car sounds
 * once per order. The orders list is rebuilt only through filterOrders, and addOrder and
 * removeOrder bump localChanges so that fetchOrders throws away a server list fetched while a
 * local change happened.
 */
package unnamed

import android.util.SparseArray
import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import telsanix.all.TelsaNixApplication
import telsanix.all.TelsaNixDatabase
import kotlin.Unit
import unnamed.BonusUpdate.DistanceUnit

/**
 * Implements OrderViewModel. The init block further down subscribes to the socket, taximeter state
 * and network state as soon as an instance is built.
 */
class CreatedOrdersInteractor(
    private val apiRepository: CreatedOrdersService,
    private val socketClient: SocketClient,
    private val routeDrawer: MapRoutesService,
    private val orderNotifier: PaymentsInteractor?,
    private val soundPlayer: CarFoundListener,
    private val networkStateSource: LastRidesRepository,
    val locationProvider: LocationProvider,
    private val taximeterController: StatusHolder,
    private val settingsStorage: SharedPrefManager,
    private val networkStateProvider: NetworkMonitor
) : OrderViewModel {

    /**
     * A plain CoroutineScope has a non-supervisor Job, so one uncaught exception in a launched
     * block would cancel the scope and stop every later launch; this is why each launched block
     * catches Exception.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Always replaced by a new list, never changed in place, so a reader on another thread keeps a
     * consistent snapshot.
     */
    var orders = listOf<OrderDetails>()
        private set
    /**
     * Position in orders of the shown order; addOrder and removeOrder reset it to 0, and
     * fetchOrders resets it when it falls out of range.
     */
    private var currentIndex = 0
    /**
     * Keyed by order id, it remembers which car sounds have already played so a repeated socket
     * status does not replay them.
     */
    private val orderSoundStates = SparseArray<PlayedSounds>()
    /** Counts the local changes of [orders], so an order list fetched meanwhile is known to be older. */
    @Volatile private var localChanges = 0
    /**
     * Keyed by order id: addOrder and fetchOrders store true for new ids, searchNewDriver stores
     * its result, and isSelected reads it with true as the default.
     */
    private val noDriverFlags = SparseBooleanArray()

    private val stateLiveData = MutableLiveData<CreatedOrdersState>()
    private val errorLiveData = SingleLiveEvent<IError>()
    private val ordersLiveData = MutableLiveData<OrdersResponse>()
    private val selectedOrderLiveData = MutableLiveData<OrderSelection>()
    private val searchingLiveData = MutableLiveData<Boolean>(false)
    private val addPriceLoadingLiveData = MutableLiveData<Boolean>()
    private val bonusLoadingLiveData = MutableLiveData<Boolean>(false)
    private val taximeterEventLiveData = SingleLiveEvent<TaximeterEvent>()
    private val cancelLoadingLiveData = MutableLiveData<Boolean>()
    /**
     * Starts from the stored preference; setEnabled writes the preference and this value together.
     */
    private val bonusEnabledLiveData = MutableLiveData<Boolean>(settingsStorage.isProvideLocToDr())


    override fun getStatus(): LiveData<IError> = errorLiveData

    override fun getOrderState(): LiveData<TaximeterEvent> = taximeterEventLiveData

    override fun isLoading(): LiveData<Boolean> = cancelLoadingLiveData

    /**
     * On success only the posted selection carries the new bonus; orders keeps the old usingBonus
     * until fetchOrders replaces the list.
     */
    override fun changeBonus(bonus: Double, position: Int) {
        coroutineScope.launch {
            bonusLoadingLiveData.postValue(true)
            try {
                val changed = apiRepository.changeBonus(orders[position].orderId, bonus)
                bonusLoadingLiveData.postValue(false)
                if (changed) {
                    // Nothing is posted unless a selection has already been shown.
                    selectedOrderLiveData.value?.let {
                        selectedOrderLiveData.postValue(it.copy(order = orders[position].copy(usingBonus = bonus)))
                    }
                }
            } catch (e: Exception) {
                bonusLoadingLiveData.postValue(false)
                e.printStackTrace()
            }
        }
    }

    override fun isBusy(): LiveData<Boolean> = bonusEnabledLiveData

    /**
     * Re-posts the held list and selection without a network call.
     */
    override fun refresh() {
        if (orders.isNotEmpty()) {
            setState(CreatedOrdersState.IN_CREATED_ORDERS)
            updateOrders(orders)
            showOrder(orders[currentIndex], currentIndex, true)
        } else {
            setState(CreatedOrdersState.NO_CREATED_ORDERS)
        }
    }

    /**
     * If the answer has no orderId, nothing is added, yet the callback still gets true and the
     * state becomes IN_CREATED_ORDERS.
     */
    override fun createOrder(request: OrderRequest, callback: (Boolean) -> Unit) {
        coroutineScope.launch {
            try {
                apiRepository.createOrder(request).orderId?.let { orderId ->
                    val routePoints = request.points.map {
                        it.toOrderAddress()
                    }
                    // A pre-order time makes the new order a PRE_ORDER; without one it starts
                    // in SEARCH_CAR.
                    val status = if (request.datePre.isEmpty()) OrderState.SEARCH_CAR else OrderState.PRE_ORDER
                    val orderDetails = OrderDetails(
                        orderId.toInt(),
                        status = status,
                        distanceUnit = DistanceUnit.Kilometer,
                        addresses = routePoints
                    )
                    // addOrder bumps localChanges before fetchOrders takes its snapshot, so this
                    // fetch keeps its answer unless another local change happens while it runs.
                    addOrder(orderDetails)
                    // the answer holds the id only: the order's price and bonus come with order/current
                    fetchOrders(false)
                }

                // Unlike cancelOrder, this callback always runs on the main thread.
                withContext(Dispatchers.Main) {
                    setState(CreatedOrdersState.IN_CREATED_ORDERS)
                    callback(true)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    errorLiveData.postValue(OrderErrorType.ORDER_CREATION_ERROR)
                    callback(false)
                }
            }
        }
    }

    override fun getHistory(): LiveData<OrdersResponse> = ordersLiveData

    /**
     * With orders holding ids [5, 9], position 1 reads the flag for id 9, and position 7 returns
     * true.
     */
    override fun isSelected(position: Int): Boolean {
        return if (orders.indices.contains(position)) {
            noDriverFlags[orders[position].orderId, true]
        } else true
    }

    override fun changeAddPrice(price: Double, position: Int) {
        coroutineScope.launch {
            addPriceLoadingLiveData.postValue(true)
            try {
                // Same pattern as changeBonus: orders keeps the old addPrice.
                if (apiRepository.changeAddPrice(orders[position].orderId, price)) {
                    selectedOrderLiveData.value?.let {
                        selectedOrderLiveData.postValue(it.copy(order = orders[position].copy(addPrice = price)))
                    }
                }
                addPriceLoadingLiveData.postValue(false)
            } catch (e: Exception) {
                addPriceLoadingLiveData.postValue(false)
                e.printStackTrace()
            }
        }
    }

    override fun getOffers(): LiveData<CreatedOrdersState> = stateLiveData

    /**
     * A result of 3 stores true and 0 stores false. An HttpException stores false, while any other
     * exception leaves the flag as it was.
     */
    override fun searchNewDriver(position: Int) {
        coroutineScope.launch {
            searchingLiveData.postValue(true)
            try {
                val result = apiRepository.searchNewDriver(orders[position].orderId)
                noDriverFlags.put(orders[position].orderId, result > 0)
                searchingLiveData.postValue(false)
            } catch (e: Exception) {
                searchingLiveData.postValue(false)
                if (e is HttpException) {
                    noDriverFlags.put(orders[position].orderId, false)
                }
                e.printStackTrace()
            }
        }
    }

    /**
     * Only a true answer emits Enabled; a false answer or an error emits nothing.
     */
    override fun enableTaximeter(position: Int) {
        coroutineScope.launch {
            try {
                if (apiRepository.enableTaximeter(orders[position].orderId)) {
                    taximeterEventLiveData.postValue(TaximeterEvent.Enabled)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reloads the list from the server and shows the loading state meanwhile.
     */
    override fun clearAll() {
        coroutineScope.launch {
            fetchOrders(true)
        }
    }

    /**
     * Returns 0.0 when the order has no bonus set.
     */
    override fun getAmount(position: Int): Double = orders[position].usingBonus ?: 0.0

    override fun getDetails(): LiveData<OrderSelection> = selectedOrderLiveData

    /**
     * The callback runs on the IO thread. A false answer posts CANCEL_ORDER_ERROR to errorLiveData
     * and passes null to the callback, while an exception passes the error only to the callback.
     */
    override fun cancelOrder(position: Int, reason: String, callback: (Boolean, IError?) -> Unit) {
        coroutineScope.launch {
            cancelLoadingLiveData.postValue(true)
            try {
                // the server's socket event for the cancel may drop the order from the list before the answer comes
                val order = orders[position]
                if (apiRepository.cancelOrder(order.orderId, reason)) {
                    // removeOrder looks the id up again and calls removeAt with the result, so a
                    // missing id (-2) would throw; the check guards it.
                    if (indexOfOrder(order.orderId) >= 0) removeOrder(order)
                    cancelLoadingLiveData.postValue(false)
                    taximeterEventLiveData.postValue(TaximeterEvent.Cancelled)
                    if (orders.isEmpty()) {
                        setState(CreatedOrdersState.NO_CREATED_ORDERS)
                    }
                    callback(true, null)
                } else {
                    cancelLoadingLiveData.postValue(false)
                    callback(false, null)
                    errorLiveData.postValue(OrderErrorType.CANCEL_ORDER_ERROR)
                }
            } catch (e: Exception) {
                cancelLoadingLiveData.postValue(false)
                e.printStackTrace()
                callback(false, OrderErrorType.CANCEL_ORDER_ERROR)
            }
        }
    }

    override fun cancel() {
        setState(CreatedOrdersState.CREATED_ORDERS_HIDDEN)
    }

    override fun isSearchingNewDriver(): LiveData<Boolean> = searchingLiveData

    override fun getCount(): Int = currentIndex

    override fun setEnabled(enabled: Boolean) {
        settingsStorage.setProvideLocToDr(enabled)
        bonusEnabledLiveData.postValue(enabled)
    }

    /**
     * Makes position the shown order and redraws its route if it is RUNNING.
     */
    override fun setMode(position: Int) {
        currentIndex = position
        showOrder(orders[position], position, true)
    }

    /**
     * LiveData.observeForever must be called on the main thread, so this class has to be
     * constructed there.
     */
    private fun subscribeOrders() {
        socketClient.addOrderListener(::observeSocketOrder)
        taximeterController.getState().observeForever(sendLocationToDriver)
        networkStateLiveData.observeForever(observeSocketNetwork)
    }

    /**
     * Flow: save and notify a finished ride, play a car sound at most once, then add, remove or
     * replace the entry in orders.
     */
    private fun observeSocketOrder(order: OrderDetails) {
        val index = indexOfOrder(order.orderId)
        var status = order.status

        // lastRides?.size is null when lastRides is null, and null != 0, so the ride is stored
        // then too; only an empty list skips storing.
        if (status == OrderState.END) {
            if (networkStateSource.lastRides?.size != 0) {
                val dao = TelsaNixDatabase.getInstance(TelsaNixApplication.getInstance()).getDao()
                coroutineScope.launch {
                    storeFinishedOrder(dao, order)
                }
            }
            orderNotifier.notifyOrderFinished(order)
        }

        // Gets the sound state for this order, creating and storing a fresh one on first sight.
        val soundState = orderSoundStates.get(order.orderId) ?: PlayedSounds().also {
            orderSoundStates.put(order.orderId, it)
        }

        when (order.status) {
            OrderState.ON_THE_WAY -> {
                if (!soundState.carFoundPlayed) {
                    soundPlayer.onCarStatusChanged(CarFoundListener.CarStatus.CarIsFound, true)
                    // PlayedSounds is immutable, so a new instance replaces the old one while
                    // keeping the other flag.
                    orderSoundStates.put(order.orderId, PlayedSounds(carFoundPlayed = true, carArrivedPlayed = soundState.carArrivedPlayed))
                }
            }
            OrderState.ON_THE_SPOT -> {
                if (!soundState.carArrivedPlayed) {
                    soundPlayer.onCarStatusChanged(CarFoundListener.CarStatus.CarIsArrived, true)
                    orderSoundStates.put(order.orderId, PlayedSounds(carFoundPlayed = soundState.carFoundPlayed, carArrivedPlayed = true))
                }
            }
            else -> {}
        }

        status = order.status
        // Examples: an unknown id with SEARCH_CAR is added; a known id with CANCEL or END is
        // removed; a known id with another status is replaced; an unknown id with END is ignored.
        if (index == -2 && status != OrderState.END && status != OrderState.CANCEL) {
            addOrder(order)
            if (currentIndex in orders.indices) showOrder(orders[currentIndex], currentIndex, true)
        } else if (index != -2 && (status == OrderState.CANCEL || status == OrderState.END)) {
            removeOrder(order)
            if (orders.isEmpty()) {
                setState(CreatedOrdersState.NO_CREATED_ORDERS)
            }
        } else if (index != -2) {
            // The pushed order replaces the old entry at the same index; if it has no addresses,
            // filterOrders drops it.
            val list = orders.toMutableList()
            list[index] = order
            filterOrders(list)
            // isCurrent is true only when the updated order is the one being shown.
            showOrder(order, index, index == currentIndex)
        }
    }

    /**
     * Without distinctUntilChanged, a repeated "connected" value would trigger another fetch.
     */
    private val networkStateLiveData: LiveData<Boolean> =
        Transformations.distinctUntilChanged(networkStateProvider.sourceNetworkState)

    /**
     * Locations are sent only while the stored setting is on.
     */
    private val sendLocationToDriver: Observer<Coords> = Observer { coords ->
        if (coords != null && (bonusEnabledLiveData.value ?: false)) {
            coroutineScope.launch { sendLocationToDriverAction(coords) }
        }
    }

    /**
     * Each reconnect reloads the list without showing the loading state.
     */
    private val observeSocketNetwork: Observer<Boolean> = Observer { connected ->
        if (connected) {
            coroutineScope.launch { fetchOrders(false) }
        }
    }

    /**
     * Property initializers run in text order, so the three observers above are already set here;
     * moving this block above them would pass null observers to subscribeOrders.
     */
    init {
        subscribeOrders()
    }

    /**
     * Callers pass orders itself, and currentIndex has been kept within it, so list[currentIndex]
     * is in range whenever the list is not empty.
     */
    private fun updateOrders(list: List<OrderDetails>) {
        filterOrders(list.toMutableList())
        ordersLiveData.postValue(OrdersResponse(list, currentIndex))
        if (list.isNotEmpty()) {
            selectedOrderLiveData.postValue(OrderSelection(list[currentIndex], currentIndex, true))
        }
    }

    /**
     * IN_CREATED_ORDERS, CREATED_ORDERS_HIDDEN and NO_CREATED_ORDERS clear drawn routes, while
     * LOADING_CREATED_ORDERS leaves them.
     */
    private fun setState(state: CreatedOrdersState) {
        when (state) {
            CreatedOrdersState.IN_CREATED_ORDERS,
            CreatedOrdersState.CREATED_ORDERS_HIDDEN,
            CreatedOrdersState.NO_CREATED_ORDERS -> routeDrawer.clear()
            else -> {}
        }
        stateLiveData.postValue(state)
    }

    /**
     * Only a RUNNING order gets its route drawn; any other status clears the map before the
     * selection is posted.
     */
    private fun showOrder(order: OrderDetails, position: Int, isCurrent: Boolean) {
        if (order.status == OrderState.RUNNING) {
            val routePoints = order.addresses.map { address ->
                Point().apply {
                    street = address.street ?: ""
                    house = address.house ?: ""
                    address.coordinates?.let {
                        // For example, coordinates (41.3, 69.2) become textpoint "41.3,69.2"; an
                        // address without coordinates leaves textpoint unset.
                        textpoint = "${it.first},${it.second}"
                    }
                }
            }
            routeDrawer.drawRoute(order.orderId, routePoints)
        } else {
            routeDrawer.clear()
        }
        selectedOrderLiveData.postValue(OrderSelection(order, position, isCurrent))
    }

    /**
     * Callers check that the id is present first. Afterwards the first order becomes the shown
     * one.
     */
    private fun removeOrder(order: OrderDetails) {
        localChanges++
        val i = indexOfOrder(order.orderId)
        val list = orders.toMutableList()
        list.removeAt(i)
        filterOrders(list)
        noDriverFlags.delete(order.orderId)
        currentIndex = 0
        updateOrders(orders)
    }

    /**
     * Orders with no addresses are dropped here, so every list assignment passes through this
     * rule.
     */
    private fun filterOrders(list: List<OrderDetails>) {
        orders = list.filter { it.addresses.isNotEmpty() }
    }

    // Returns -2 when the order is not in the list.
    private fun indexOfOrder(orderId: Int): Int {
        // With ids [5, 9]: id 9 gives 1, id 7 gives -2.
        val index = orders.indexOfFirst { it.orderId == orderId }
        return if (index == -1) -2 else index
    }

    /**
     * The order is appended and its flag set to true even when filterOrders drops it for having no
     * addresses.
     */
    private fun addOrder(order: OrderDetails) {
        localChanges++
        val list = orders.toMutableList()
        list.add(order)
        filterOrders(list)
        noDriverFlags.put(order.orderId, true)
        currentIndex = 0
        updateOrders(orders)
    }

    /**
     * Takes a snapshot of localChanges before the request and discards the answer if that counter
     * has moved by the time it returns.
     */
    private suspend fun fetchOrders(showLoading: Boolean) {
        if (showLoading) setState(CreatedOrdersState.LOADING_CREATED_ORDERS)
        try {
            val changesBefore = localChanges
            val list = apiRepository.fetchCurrentOrders()
            // An order created, changed or removed meanwhile is newer than this answer: keep the list as it is.
            if (changesBefore != localChanges) return
            // The list, flags and index are updated together while holding the lock on this
            // instance.
            synchronized(this) {
                filterOrders(list)
                // New ids default to true, and ids already known keep their stored flag.
                orders.forEach { if (noDriverFlags.indexOfKey(it.orderId) < 0) noDriverFlags.put(it.orderId, true) }
                // For example, with currentIndex 2 and a new list of 2 orders, the index falls
                // back to 0.
                if (currentIndex !in orders.indices) currentIndex = 0
            }
            if (orders.isEmpty()) {
                setState(CreatedOrdersState.NO_CREATED_ORDERS)
                return
            }
            updateOrders(orders)
            showOrder(orders[currentIndex], currentIndex, true)
            setState(CreatedOrdersState.IN_CREATED_ORDERS)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed first load leaves the screen as it was before loading.
            if (showLoading) setState(if (orders.isEmpty()) CreatedOrdersState.NO_CREATED_ORDERS else CreatedOrdersState.IN_CREATED_ORDERS)
        }
    }

    /**
     * Errors are printed and dropped, so a failed send leaves the scope usable for later
     * locations.
     */
    private suspend fun sendLocationToDriverAction(coords: Coords) {
        try {
            SendLocationToDriverAction(this, coords)()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Keeps the finished ride in the local ride history (table last_rides). */
    private suspend fun storeFinishedOrder(dao: FavoriteDriverApi, order: OrderDetails) {
        // Errors are caught here for the same reason, because this runs inside a launch on the
        // shared scope.
        try {
            dao.insertAll(listOf(order.toLastRide()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One instance per order id in orderSoundStates; each flag turns true once its sound has
     * played.
     */
    data class PlayedSounds(val carFoundPlayed: Boolean = false, val carArrivedPlayed: Boolean = false)
}
