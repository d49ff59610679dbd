/*
 * Holds the order being composed (route points, options, car class, payment fields, comment and
 * scheduled time) in one CurrentOrderData LiveData, and asks CalcPriceRepository for its price
 * after most changes. The init block builds observers for the payments, options, car class,
 * price-result and EventBus streams and registers them with observeForever; onCleared removes the
 * same seven. Each setter copies orderState with some fields changed and many then call
 * refreshPrice, which does nothing but note a pending refresh until bus code -119 sets
 * pricingReady. Price results return through calcPriceObserver, which draws routes and turns
 * errors into UiMessages on messages. The Runnable classes carry work back into the model, and the
 * factory builds it.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import telsanix.all.TelsaNixApplication
import telsanix.liner.R
import kotlin.Pair

/**
 * Serves the screen through the CurrentOrderSource overrides getOrderStateLive, getCalcPriceState
 * and getCurrentOrder, plus the public LiveData and setters below.
 */
class CurrentOrderViewModel(
        val optionsInteractor: OptionsInteractor,
        val carClassesInteractor: CurrentOrderRepository,
        @JvmField val calcPriceRepository: CalcPriceRepository,
        private val viewModelBridge: EventBus,
        val phoneMasksInteractor: PhoneMasksInteractor,
        val mapRoutesService: MapRoutesService,
        val createdOrdersBaseInteractor: OrderViewModel,
        val paymentsInteractor: PaymentsInteractor,
        val resManager: ResourcesManager,
        val prefManager: SharedPrefManager)
    : ViewModel(), CurrentOrderSource {

    /**
     * Posts to the main thread. The Google Pay order callback uses it to reach onOrderCreated,
     * whose setValue must run on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Used only to parse Google Pay token JSON; calcPriceObserver makes its own Gson for error
     * bodies.
     */
    private val gson = Gson()
    /**
     * One-off screen messages: code 2000 carries error text, 2003 a Pair of a PointsAction and its
     * points, and 2004 the combined payment-reset text.
     */
    private val messageLiveData = MutableLiveData<UiMessage>()
    val messages: LiveData<UiMessage> = this.messageLiveData
    /**
     * Sees every event on EventBus.events but acts only on those addressed to this class, then
     * switches on the code; unknown codes are ignored. Payloads are cast without checks, so a
     * wrong payload type throws ClassCastException.
     */
    private val bridgeObserver = object : Observer<AnalyticsEvent> {
        override fun onChanged(event: AnalyticsEvent) {
            when {
                // The receiver is compared by Class, so any instance of this class reacts to an
                // event addressed to it.
                event.receiver == this@CurrentOrderViewModel::class.java -> {
                    when (event.code) {
                        // the price may be calculated from now on
                        -119 -> {
                            // Runs the refresh that refreshPrice postponed by setting
                            // refreshPending while pricing was not ready yet.
                            this@CurrentOrderViewModel.pricingReady = true
                            if (this@CurrentOrderViewModel.refreshPending) {
                                this@CurrentOrderViewModel.refreshPrice()
                            }
                        }
                        // The payload is Pair(bonus, refresh): the bonus is always stored, but the
                        // price is computed again only when the Boolean is true.
                        1010 -> {
                            val data = event.data as Pair<Double, Boolean>
                            this@CurrentOrderViewModel.orderState.value = orderState.value!!.copy(bonus = data.first)
                            if (data.second) {
                                this@CurrentOrderViewModel.refreshPrice()
                            }
                        }
                        1011 -> {
                            // The payload order is (point, index) and setPoint takes (index,
                            // point); passing false keeps the index-0 flag out of the
                            // PointsUpdate.
                            val data = event.data as Pair<Point, Int>
                            this@CurrentOrderViewModel.setPoint(data.second, data.first, false)
                        }
                        1012 -> {
                            // An index outside the points list is ignored by removePoint, which
                            // still publishes and refreshes.
                            val index = event.data as Int
                            this@CurrentOrderViewModel.removePoint(index)
                        }
                        1013 -> {
                            // The same code PointsAction.run sends once the user confirms points
                            // taken from an earlier ride.
                            val newPoints = event.data as List<Point>
                            this@CurrentOrderViewModel.replacePoints(newPoints)
                        }
                        1014 -> {
                            // Turns route points into Points without applying them: the list goes
                            // out as message 2003 with a PointsAction, and only running that
                            // action (code 1013) replaces the order's points.
                            val pointsRaw = event.data as List<RoutePoint>
                            val viewModel = this@CurrentOrderViewModel
                            val newPoints = ArrayList<Point>(pointsRaw.size)
                            for (rp in pointsRaw) {
                                val point = Point()
                                point.city = rp.city ?: ""
                                point.entrance = rp.entrance ?: ""
                                // Coordinates are kept as text, e.g. latitude 42.87 and longitude
                                // 74.59 give "42.87,74.59".
                                point.textpoint = "${rp.latitude},${rp.longitude}"
                                // True when street or house is null or empty. Then street takes
                                // addressName and house keeps its default, e.g. street "Main" with
                                // house "" gives street = addressName.
                                val cond = if ((rp.street ?: "").isEmpty().not() && (rp.house ?: "").isEmpty().not()) {
                                    point.street = rp.street ?: ""
                                    point.house = rp.house ?: ""
                                    false
                                } else true

                                if (cond) {
                                    point.street = rp.addressName ?: ""
                                }
                                newPoints.add(point)
                            }
                            val string = "Points: $newPoints"
                            val action = PointsAction(viewModel, pointsRaw, newPoints)
                            messageLiveData.setValue(UiMessage(2003, Pair(action, newPoints)))
                            // With exactly one point, its known coordinates are sent over the bus
                            // to LocationDependViewModel as a GeoPoint; a point without
                            // coordinates sends nothing.
                            if (newPoints.size == 1) {
                                val coordinates = newPoints[0].coordinates
                                if (coordinates != null) {
                                    EventBus.events.postValue(AnalyticsEvent(CurrentOrderViewModel::class.java, LocationDependViewModel::class.java, 982749, GeoPoint(coordinates.first, coordinates.second)))
                                }
                            }
                        }
                        1015 -> {
                            // Republishes the current list with no flags.
                            this@CurrentOrderViewModel.pointsState.setValue(PointsUpdate(this@CurrentOrderViewModel.points))
                        }
                    }
                }
            }
        }

    }

    /**
     * The one list of route points that setPoint, removePoint, replacePoints and clearPoints edit
     * in place. After each edit it is handed to both pointsState and orderState.
     */
    @JvmField val points = ArrayList<Point>()
    val phoneMasks: LiveData<List<Country>>
    val phoneMaskLive: LiveData<Country>
    /**
     * Starts with empty lists so the screen gets a value at once.
     */
    @JvmField val pointsState = MutableLiveData<PointsUpdate>(PointsUpdate(listOf(), listOf()))
    val pointsStateLive: LiveData<PointsUpdate> = pointsState
    /**
     * Starts with a value holding the saved service id. getCurrentOrder and every copy(...) below
     * use !!, so they rely on this value never becoming null.
     */
    @JvmField val orderState = MutableLiveData<CurrentOrderData>(CurrentOrderData().apply { service = prefManager.serviceId })
    @JvmField
    val orderStateLive: LiveData<CurrentOrderData> = orderState
    /**
     * The setters use three shapes: (true, false, 0, "") while an order is being placed, (false,
     * true, 0, "") once it is created, and (false, false, 0, message) on failure.
     */
    val orderCreateState = MutableLiveData<OrderCreateState>()
    val orderCreateStateLive: LiveData<OrderCreateState> = orderCreateState
    /**
     * Pair(enabled, amount). It has no initial value, so disableCashChange throws before
     * enableCashChange has run once. While first is true, setPoint skips the price refresh.
     */
    private val cashChangeState = MutableLiveData<Pair<Boolean, Int>>()
    val cashChangeStateLive: LiveData<Pair<Boolean, Int>> = cashChangeState
    private val paymentMethodState = MutableLiveData<PaymentMethodUiState>()
    val paymentMethodStateLive: LiveData<PaymentMethodUiState> = paymentMethodState
    /**
     * Mirrors the last BonusUpdate the repository delivered.
     */
    @JvmField val calcPriceState = MutableLiveData<BonusUpdate>()
    val routesLive: LiveData<PriceRoute>
    val paymentsLive: LiveData<PaymentsInteractor.PaymentsState>
    private val optionsObserver: Observer<List<Option>>
    private val autoCalcObserver: Observer<Boolean>
    private val carClassObserver: Observer<CarClass>
    private val paymentMethodObserver: Observer<PaymentMethodIcon>
    @JvmField val calcPriceObserver: Observer<BonusUpdate>

    @JvmField
    var scheduledTime: Pair<LocalDateValue, Boolean>? = null

    /**
     * Stays false until the bus sends code -119. Until then, refreshPrice only sets
     * refreshPending.
     */
    private var pricingReady = false

    private var refreshPending = false
    /**
     * Set by the payment method observer. From then on, payment errors no longer replace the
     * payment display.
     */
    var paymentChosen = false

    private val paymentsErrorObserver: Observer<Pair<IError, IError>?>

    /**
     * observeForever delivers any value a source already holds at once, so these registrations can
     * change orderState and request a price while the model is still being built.
     */
    init {
        this.phoneMasks = phoneMasksInteractor.countryMasks
        this.phoneMaskLive = phoneMasksInteractor.selectedCountry
        this.routesLive = mapRoutesService.getPriceRoute()
        paymentsLive = paymentsInteractor.getPayments()
        // Ignores the list it is given and rebuilds the ids from optionsInteractor, adding the car
        // class count unless it is -1. For example, {3, 7} with count 12 gives {3, 7, 12}, and
        // with -1 it gives {3, 7}. It does not refresh the price.
        optionsObserver = object : Observer<List<Option>> {
            override fun onChanged(t: List<Option>) {
                val set = optionsInteractor.getOptionIds().toMutableSet()
                if (this@CurrentOrderViewModel.carClassesInteractor.count != -1) set.add(this@CurrentOrderViewModel.carClassesInteractor.count)
                this@CurrentOrderViewModel.setOptionIds(set)

            }

        }
        // Fed by the options-loading stream; only a true value recomputes the price.
        autoCalcObserver = object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    this@CurrentOrderViewModel.refreshPrice()
                }
            }
        }
        // Rebuilds the option ids the same way as optionsObserver, but refreshes the price only
        // for a selected class.
        carClassObserver = object : Observer<CarClass> {
            override fun onChanged(rt: CarClass) {
                val set = optionsInteractor.getOptionIds().toMutableSet()
                if (this@CurrentOrderViewModel.carClassesInteractor.count != -1) set.add(this@CurrentOrderViewModel.carClassesInteractor.count)
                this@CurrentOrderViewModel.setOptionIds(set)
                if (rt.isSelected) {
                    this@CurrentOrderViewModel.refreshPrice()
                }
            }
        }
        // Maps each payment kind to the order's card token, payment system, cashless flag and pin
        // code. Cash clears all four, the corporate bill sets only cashless, and Google Pay gets
        // the "gpay:" prefix that resolveGooglePayTransactionResult also uses. Any other subtype
        // throws IllegalStateException.
        paymentMethodObserver = Observer { method ->
            val viewModel = this@CurrentOrderViewModel
            val serviceInfoProvider = viewModel.prefManager
            val disp = when (method) {
                is PaymentMethodIcon.CashIcon -> PaymentDisplay("", "", false, "")
                is PaymentMethodIcon.CardIcon -> PaymentDisplay(method.maskedPan, serviceInfoProvider.paymentSystemInClientApp, false, "")
                is PaymentMethodIcon.CorpCashIcon -> PaymentDisplay("", "", true, "")
                is PaymentMethodIcon.PinCodeIcon -> PaymentDisplay("", "", false, method.code ?: "")
                is PaymentMethodIcon.GooglePayIcon -> PaymentDisplay("gpay:" + (method.label ?: ""), serviceInfoProvider.paymentSystemInClientApp, false, "")
                is PaymentMethodIcon.BalanceIcon -> PaymentDisplay("", "beeline.kg", false, "")
                else -> error("unknown payment method $method")
            }
            // Only the four payment fields change here, and no new price is requested.
            viewModel.orderState.setValue(viewModel.orderState.value!!.copy(cardToken = disp.cardToken, paymentSystem = disp.selectedType, cashless = disp.cashless, pinCode = disp.pinCode))
            val iconRes = method.iconRes
            val title = when (method) {
                is PaymentMethodIcon.CashIcon -> viewModel.resManager.getString(R.string.payment_method_cash)
                is PaymentMethodIcon.CorpCashIcon -> viewModel.resManager.getString(R.string.payment_method_corp_bill)
                is PaymentMethodIcon.PinCodeIcon -> viewModel.resManager.getString(R.string.payment_method_pin_code)
                is PaymentMethodIcon.GooglePayIcon -> viewModel.resManager.getString(R.string.google_pay)
                is PaymentMethodIcon.BalanceIcon -> viewModel.resManager.getString(R.string.payment_method_balance_kg)
                is PaymentMethodIcon.CardIcon -> method.holderName
                else -> error("unknown payment method $method")
            }
            // Once a method has been delivered, paymentChosen stops the error observer from
            // overwriting this title.
            viewModel.paymentMethodState.postValue(PaymentMethodUiState(title, iconRes))
            viewModel.paymentChosen = true
        }
        // Stores each result in calcPriceState, clears the map when shouldClear is set, and
        // redraws routes against the current points once loading ends. It then maps the result's
        // error to a message. Exception types not listed below produce no message.
        calcPriceObserver = object : Observer<BonusUpdate> {
            override fun onChanged(result: BonusUpdate?) {
                val emptyMessage = ""
                if (result != null) {
                    val viewModel = this@CurrentOrderViewModel
                    viewModel.calcPriceState.value = result
                    if (result.shouldClear) {
                        viewModel.mapRoutesService.clearRoutes()
                    }
                    if (!result.loading) {
                        viewModel.mapRoutesService.updateRoutes(result.routes, viewModel.points)
                    }
                    result.error?.let { error ->
                        if (error is InterruptedIOException) {
                            viewModel.messageLiveData.setValue(UiMessage(2000, viewModel.resManager.getString(R.string.calc_price_error)))
                        } else {
                            if (error is ConnectException || error is UnknownHostException) {
                                viewModel.messageLiveData.setValue(UiMessage(2000, viewModel.resManager.getString(R.string.internet_is_absent)))
                            } else if (error is HttpException) {
                                // A missing body parses from an empty string, which leaves
                                // apiError null. A body that fails to parse is caught and also
                                // gives null.
                                val apiError: ApiError? = try {
                                    val errorBody = error.response()?.errorBody()?.string()
                                    Gson().fromJson(errorBody ?: "", ApiError::class.java)
                                } catch (e2: Exception) {
                                    e2.printStackTrace()
                                    null
                                }
                                // For code -4 the payments are reset and a combined message is
                                // posted in place of the generic message below (which would
                                // replace it on the screen at once).
                                if (apiError?.code == -4) {
                                    // The server's message fills the format argument, or an empty
                                    // string if it has none. The second string follows on a new
                                    // line.
                                    val formatArgs = arrayOf<Any?>(apiError.message ?: "")
                                    val message = viewModel.resManager.getString(R.string.payment_error_apply_corporative, *formatArgs) + "\n" +
                                            viewModel.resManager.getString(R.string.payment_error_payment_changed_to_cash)
                                    viewModel.paymentsInteractor.reset()
                                    viewModel.messageLiveData.setValue(UiMessage(2004, message))
                                    return
                                }
                                // Any other HTTP failure shows the server's message, or an empty
                                // text, under code 2000.
                                val message = if (apiError != null) apiError.message ?: emptyMessage else emptyMessage
                                viewModel.messageLiveData.setValue(UiMessage(2000, message))
                            }
                        }

                    }
                }
                return
            }

        }
        // Shows an error title with a warning icon only while no payment method has been delivered
        // and the error pair is not null.
        paymentsErrorObserver = Observer { errors ->
            if (!this@CurrentOrderViewModel.paymentChosen && errors != null) {
                paymentMethodState.postValue(PaymentMethodUiState(resManager.getString(R.string.error), R.drawable.ic_warning))
            }
        }
        paymentsInteractor.getPaymentsErrors().observeForever(this.paymentsErrorObserver)
        paymentsInteractor.getSelectedPaymentMethod().observeForever(this.paymentMethodObserver)
        loadCurrentOrderInfo()
        optionsInteractor.getOptionsLive().observeForever(this.optionsObserver)
        optionsInteractor.getOptionsLoading().observeForever(this.autoCalcObserver)
        carClassesInteractor.currentState.observeForever(this.carClassObserver)
        EventBus.events.observeForever(bridgeObserver)
        calcPriceRepository.getResultState().observeForever(calcPriceObserver)
    }

    /**
     * Only these three types change orderCreateState. Any other exception, UnknownHostException
     * and NullPointerException included, leaves it as it was.
     */
    fun handleOrderError(e: Exception) {
        when (e) {
            is HttpException -> orderCreateState.value = OrderCreateState(false, false, 0, resManager.getString(R.string.order_create_error))
            is ConnectException -> orderCreateState.value = OrderCreateState(false, false, 0, resManager.getString(R.string.error_could_not_connect_internet))
            is InterruptedIOException -> orderCreateState.value = OrderCreateState(false, false, 0, resManager.getString(R.string.error_could_not_get_server_response))
        }
    }

    /**
     * Edits the given Points in place: a street containing the "address can not found" text is
     * replaced by the point's coordinate text, e.g. it becomes "42.87,74.59".
     */
    private fun replacePoints(collection: Collection<Point>) {
        for (point in collection) {
            if (point.street.contains(resManager.getString(R.string.address_can_not_found))) {
                point.street = point.textpoint
            }
        }
        this.points.clear()
        points.addAll(collection)
        val currentPoints = points
        val args = listOf<Int>()
        // The order holds the new points before the screen hears of them: it reads them there.
        orderState.value = orderState.value!!.copy(points = currentPoints)
        // No flags are sent, so the screen gets no index-0 or cash-change markers for a full
        // replacement.
        pointsState.value = PointsUpdate(points)
        args.contains(1)
        refreshPrice()
    }

    fun setComment(value: String) {
        // Stored trimmed in entry, which is also what getPromoCode returns.
        orderState.value = orderState.value!!.copy(entry = value.trim().toString())
    }

    override fun getOrderStateLive(): LiveData<CarClass> {
        // Hands out the car class stream that carClassObserver also watches.
        return carClassesInteractor.currentState
    }

    fun setOptionIds(set: Set<Int>) {
        // The ids go in the set's iteration order.
        orderState.value = orderState.value!!.copy(options = ArrayList(set))
    }

    override fun getCalcPriceState(): LiveData<BonusUpdate> {
        return calcPriceState
    }

    override fun getCurrentOrder(): CurrentOrderData {
        // Never null while orderState keeps its initial non-null value.
        return orderState.value!!
    }

    fun getPointAddress(i: Int): String {
        // Any index outside the list, negative ones included, gives "".
        return if (isIndexValid(i, this.points)) points[i].displayText else ""
    }

    /**
     * Needs pricingReady, at least one point and a non-zero service; otherwise it starts nothing.
     * A running calculation is cancelled first, so only the latest request delivers. An equal
     * order already in the cache is set straight into resultLive, which reaches calcPriceObserver;
     * otherwise a new calculation is launched in the repository's scope.
     */
    fun refreshPrice() {
        if (!pricingReady) {
            refreshPending = true
            return
        }
        val repository = calcPriceRepository
        val order = getCurrentOrder()
        if (order.points.isNotEmpty() && order.service != 0) {
            val job = repository.job
            if (job != null) {
                job.cancel()
            }
            if (repository.cache.containsKey(order) && repository.cache.get(order) != null) {
                repository.resultLive.value = repository.cache.get(order)
            } else {
                repository.job = repository.scope.launch {
                    repository.calculatePrice(order)
                }
            }
        }
    }

    /**
     * Keeps the stored amount and only switches it off. postValue applies the pair later on the
     * main thread, so a read of cashChangeStateLive right after still sees the old pair.
     */
    fun disableCashChange() {
        val state = cashChangeState
        val enabled = false
        val current = state.value ?: throw NullPointerException()
        val amount = current.second
        state.postValue(Pair<Boolean, Int>(enabled, amount))
    }

    /**
     * Switches change on with the new amount, through the same delayed postValue.
     */
    fun enableCashChange(amount: Int) {
        val state = cashChangeState
        val enabled = true
        state.postValue(Pair<Boolean, Int>(enabled, amount))
    }

    /** Back from the created orders to composing: the price of the order as it stands is asked again. */
    fun reset() = refreshPrice()

    /**
     * Also clears the drawn routes. The refresh then finds no points and starts no calculation, or
     * marks it pending if pricing is not ready yet.
     */
    fun clearPoints() {
        this.points.clear()
        pointsState.value = PointsUpdate(points)
        mapRoutesService.clearRoutes()
        val currentPoints = points
        val args = listOf<Int>()
        orderState.value = orderState.value!!.copy(points = currentPoints)
        if (args.contains(1).not()) {
            refreshPrice()
        }
    }

    /**
     * observeForever keeps each observer registered until it is removed, so all seven
     * registrations from init are undone here.
     */
    override fun onCleared() {
        super.onCleared()
        paymentsInteractor.getPaymentsErrors().removeObserver(this.paymentsErrorObserver)
        optionsInteractor.getOptionsLive().removeObserver(this.optionsObserver)
        optionsInteractor.getOptionsLoading().removeObserver(this.autoCalcObserver)
        EventBus.events.removeObserver(this.bridgeObserver)
        calcPriceRepository.getResultState().removeObserver(this.calcPriceObserver)
        carClassesInteractor.currentState.removeObserver(this.carClassObserver)
        paymentsInteractor.getSelectedPaymentMethod().removeObserver(this.paymentMethodObserver)
    }

    /**
     * The added price of the order. Text that is not a number gives 0.0.
     */
    fun getPriceValue(): PriceInfo {
        var newBonus = 0.0
        try {
            newBonus = getCurrentOrder().addPrice.toDouble()
        } catch (e: NumberFormatException) {
        }

        // The false flag is always passed alongside the parsed amount.
        return PriceInfo(newBonus, false)
    }

    fun getTariffName(): String {
        return getCurrentOrder().trainNumber
    }

    fun getPromoCode(): String {
        return getCurrentOrder().entry
    }

    /**
     * The stored limit, but never below 5: a stored 3 gives 5, and 8 gives 8.
     */
    fun getMaxPointsCount(): Int {
        return java.lang.Math.max(prefManager.getInt("maxPointsCount"), 5)
    }

    /**
     * Built from the order's copy of the points rather than directly from the points field.
     */
    fun getPointsState(): PointsUpdate {
        return PointsUpdate(getCurrentOrder().points)
    }

    /**
     * Fills the order with the phone, language, app id, service id, device id and current option
     * ids, and forces cashless off. The payments refresh then reports back through the payment
     * observers.
     */
    fun loadCurrentOrderInfo() {
        val state = orderState
        val order = getCurrentOrder()
        val phone = prefManager.formattedPhone
        val appId = resManager.getString(R.string.android_app_id_for_api)
        val locale = prefManager.languageCode
        state.value = order.copy(options = optionsInteractor.getOptionIds().toList(), cashless = false, phone = phone, locale = locale, `who` = appId, service = prefManager.serviceId, uuid = TelsaNixApplication.getInstance().androidId)
        paymentsInteractor.refresh()
    }

    /**
     * An invalid index removes nothing, but the list is still republished and priced.
     */
    fun removePoint(i: Int) {
        if (isIndexValid(i, this.points)) {
            points.removeAt(i)
        }
        pointsState.value = PointsUpdate(points)
        val currentPoints = points
        val args = listOf<Int>()
        orderState.value = orderState.value!!.copy(points = currentPoints)
        if (args.contains(1).not()) {
            refreshPrice()
        }
    }

    /**
     * Works on the IO dispatcher, so only postValue is used here. On success with a token, the
     * token is read from data.paymentMethod.token in its JSON, and a copy of the order with the
     * "gpay:" card token and operPressOk goes to createOrder; orderState itself is not changed. A
     * success without a token, or a result with neither success nor error, throws
     * NullPointerException into the catch.
     */
    fun resolveGooglePayTransactionResult(result: GooglePayTransactionResult) {

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    if (result.success) {
                        result.token?.let { token ->
                            val tokenJson = token.tokenJson
                            // Malformed token JSON throws here as well and ends in
                            // handleOrderError.
                            val paymentToken = gson.fromJson<GooglePayTokenData>(tokenJson, GooglePayTokenData::class.java).data.paymentMethod.token
                            var order = getCurrentOrder()
                            order = order.copy(
                                    cardToken = "gpay:$paymentToken",
                                    paymentSystem = prefManager.paymentSystemInClientApp,
                                    operPressOk = true
                            )
                            // Shows the order as in progress before the request is made.
                            orderCreateState.postValue(OrderCreateState(true, false, 0, ""))
                            mapRoutesService.clearRoutes()
                            createdOrdersBaseInteractor.createOrder(order, { created ->
                                if (created) {
                                    orderCreateState.postValue(OrderCreateState(false, true, 0, ""))
                                    carClassesInteractor.setItemChecked(prefManager.currentPagerItem, false)
                                    // onOrderCreated uses setValue, so it is posted to the main
                                    // looper instead of being called from this callback.
                                    mainHandler.post(OrderCreatedRunnable(this@CurrentOrderViewModel))
                                } else {
                                    orderCreateState.postValue(OrderCreateState(false, false, 0, resManager.getString(R.string.order_create_error)))
                                }

                            })
                            // Leaves the block so the error checks below do not run for a placed
                            // order.
                            return@withContext
                        } ?: throw NullPointerException()
                    }
                    // A result carrying an error: not paid, no order is placed.
                    if (result.error != null) {
                        orderCreateState.postValue(OrderCreateState(false, false, 0, resManager.getString(R.string.google_pay_not_paid)))
                        return@withContext
                    }
                    // Reached when the result reports neither success nor an error.
                    throw NullPointerException()
                } catch (e: Exception) {
                    handleOrderError(e)
                    return@withContext
                }
            }

        }
    }

    fun setOrderName(value: String?) {
        orderState.value = orderState.value!!.copy(anotherPersonPhone = value)
    }

    fun setPhone(value: String) {
        orderState.value = orderState.value!!.copy(tariff = value.trim().toString())
    }

    fun setPoint(
            i: Int,
            point: Point,
            onErrorShowToast: Boolean = true
    ) {
        val list: MutableList<Int> = ArrayList<Int>()
        // Removes the literal text "null" wherever it appears, e.g. "12null" becomes "12".
        point.house = point.house.replace("null", "", false)
        // Throws only when the list already holds more points than getMaxPointsCount.
        if (this.points.size > getMaxPointsCount()) {
            throw IllegalArgumentException("Points count can't be more than " + getMaxPointsCount())
        } else {
            if (i == 0) {
                // Changing the first point clears the entry text set by setComment.
                setComment("")
            }
            // An index inside the list replaces that point; any larger index appends at the end.
            if (i < this.points.size) {
                points[i] = point
                // Flag 0 marks a first point set with onErrorShowToast, and flag 1 marks that cash
                // change is on. The flags travel to the screen in the PointsUpdate.
                if (i == 0 && onErrorShowToast) {
                    list.add(0)
                }
            } else {
                if (i == 0 && this.points.size == 0 && onErrorShowToast) {
                    list.add(0)
                }
                points.add(point)
            }
            val cashChange = cashChangeStateLive.value
            if ((if (cashChange != null) cashChange.first else null) == true) {
                list.add(1)
            }
            this.pointsState.value = PointsUpdate(points, list)
            val currentPoints = points
            orderState.value = orderState.value!!.copy(points = currentPoints)
            // With cash change on, the price is not requested here.
            if (list.contains(1).not()) {
                refreshPrice()
            }
            return
        }
    }

    /**
     * A null pair or a null date leaves datePre empty; otherwise it is formatted as "yyyy-MM-dd
     * HH:mm". The price is refreshed only when second is true.
     */
    fun setScheduledTime(time: Pair<LocalDateValue, Boolean>?) {
        this.scheduledTime = time
        val date: LocalDateValue
        val formatted: String
        if (time != null && time.first != null) {
            date = time.first
            formatted = DateFormatter.format(date, "yyyy-MM-dd HH:mm")
        } else {
            formatted = ""
        }
        orderState.value = orderState.value!!.copy(datePre = formatted)
        if (time?.second == true) {
            refreshPrice()
        }
    }


    /** The Google Pay side of the screen (its payments controller); the activity sets it. */
    var paymentsController: GooglePayService? = null

    val googlePayService: GooglePayService?
        get() = paymentsController

    /**
     * The order reached the server: the screen shows it as created, and the car class list goes
     * back to the saved class.
     */
    fun onOrderCreated() {
        // Uses setValue, so it has to run on the main thread, as OrderCreatedRunnable does.
        orderCreateState.value = OrderCreateState(false, true, 0, "")
        carClassesInteractor.setItemChecked(prefManager.currentPagerItem, false)
    }

    /**
     * True for 0 up to size - 1; negative indexes and any index of an empty list are false.
     */
    private fun isIndexValid(i: Int, list: List<*>) = i in list.indices

    // The names the main screen reads.
    /** The wishes chosen for the order (options). */
    val wishes: OptionsInteractor
        get() = optionsInteractor

    /** The price as [calcPriceState]. */
    val calcPrice: LiveData<BonusUpdate>
        get() = calcPriceState

    /** first = an order is being placed; second = the state it comes from (null before the first attempt). */
    val orderInProgress: LiveData<Pair<Boolean, OrderCreateState?>> = object : MediatorLiveData<Pair<Boolean, OrderCreateState?>>() {
        // Mirrors each new orderCreateState as (isInProgress, state).
        init {
            addSource(orderCreateState) { value = Pair(it.isInProgress, it) }
        }

        // Read straight from orderCreateState, because a MediatorLiveData observes its sources
        // only while it has active observers. A null state gives (false, null).
        override fun getValue(): Pair<Boolean, OrderCreateState?> = orderCreateState.value.let { Pair(it?.isInProgress == true, it) }
    }

    /** The price computed again for the order as it stands. */
    fun refresh() = refreshPrice()

    /** The selected car class (tariff) by its position in the list. */
    val carClassIndex = CarClassIndex()

    /**
     * Inner, so it can reach this model's carClassesInteractor.
     */
    inner class CarClassIndex {
        /** A tap on the class at [index]; [openInfo]: a second tap on it opens its details. */
        fun update(index: Int, openInfo: Boolean) = carClassesInteractor.setItemChecked(index, openInfo)
    }
}

/**
 * Puts [points] (made from the [routePoints] of an earlier ride) into the order being composed,
 * once the user confirms them.
 */
class PointsAction(
    private val viewModel: CurrentOrderViewModel,
    @JvmField val routePoints: List<RoutePoint>,
    @JvmField val points: List<Point>
) : Runnable {
    override fun run() {
        // Sends code 1013 with the points to this class; its bus observer then replaces the
        // order's points.
        EventBus.send(AnalyticsEvent(viewModel.javaClass, CurrentOrderViewModel::class.java, 1013, points))
    }
}

/** Reports to the order being composed, on the main thread, that its order was created. */
class OrderCreatedRunnable(private val viewModel: CurrentOrderViewModel) : Runnable {
    /**
     * Posted through mainHandler so the setValue inside onOrderCreated runs on the main thread.
     */
    override fun run() = viewModel.onOrderCreated()
}

/** Makes the screen's [CurrentOrderViewModel] from the graph's services. */
class CurrentOrderViewModelFactory(
        private val optionsInteractor: OptionsInteractor,
        private val carClassesInteractor: CurrentOrderRepository,
        private val calcPriceRepository: CalcPriceRepository,
        private val viewModelBridge: EventBus,
        private val phoneMasksInteractor: PhoneMasksInteractor,
        private val mapRoutesService: MapRoutesService,
        private val createdOrdersBaseInteractor: OrderViewModel,
        private val paymentsInteractor: PaymentsInteractor,
        private val resManager: ResourcesManager,
        private val prefManager: SharedPrefManager
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for CurrentOrderViewModel or any supertype of it; any other class throws
        // IllegalArgumentException. That check is what makes the unchecked cast below hold.
        require(modelClass.isAssignableFrom(CurrentOrderViewModel::class.java)) { "CurrentOrderViewModelFactory makes only CurrentOrderViewModel" }
        return CurrentOrderViewModel(optionsInteractor, carClassesInteractor, calcPriceRepository, viewModelBridge, phoneMasksInteractor,
                mapRoutesService, createdOrdersBaseInteractor, paymentsInteractor, resManager, prefManager) as T
    }
}
