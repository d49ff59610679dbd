package telsanix.all.ui.main_screen.authorized

import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.button.MaterialButton
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import unnamed.Address
import unnamed.AuthorizedViewModel
import unnamed.BonusUpdate
import unnamed.BottomSheetHost
import unnamed.CancellationCallback
import unnamed.CarClassesEvent
import unnamed.ChooseMapListener
import unnamed.CommonUtils
import unnamed.CreatedOrdersState
import unnamed.CreatedOrdersViewModel
import unnamed.CurrentOrderData
import unnamed.CurrentOrderRepository
import unnamed.CurrentOrderViewModel
import unnamed.DateFormatter
import unnamed.Driver
import unnamed.ErrorWithMessage
import unnamed.GeoPoint
import unnamed.LoadingState
import unnamed.LocationDependViewModel
import unnamed.LocationState
import unnamed.MapController
import unnamed.MapHost
import unnamed.MapState
import unnamed.NewsViewModel
import unnamed.Observer
import unnamed.OrderStatus
import unnamed.OrdersResponse
import unnamed.PaymentsInteractor
import unnamed.PointsUpdate
import unnamed.ResourcesManager
import unnamed.SharedPrefManager
import unnamed.TooltipHost
import unnamed.ViewModelFactory
import unnamed.isTrue
import unnamed.localizedName
import unnamed.orZero
import unnamed.setVisible
import unnamed.showTutorial
import unnamed.tutorialItem
import telsanix.all.ui.extra_views.translucent.TranslucentAppCompatActivity
import telsanix.liner.R

class AuthorizedActivity : TranslucentAppCompatActivity(),
    TooltipHost,
    BottomSheetHost,
    MapHost {

    lateinit var bottomSheetController: PaymentsInteractor
    lateinit var mapCameraController: ViewModelFactory

    lateinit var appInitializrViewModel: AuthorizedViewModel

    var isCameraLocked = false

    lateinit var resourcesManager: ResourcesManager
    private lateinit var handler: Handler
    lateinit var prefManager: SharedPrefManager
    lateinit var currentOrderViewModel: CurrentOrderViewModel
    lateinit var chooseMapListener: ChooseMapListener
    lateinit var addressSearcher: CurrentOrderRepository
    lateinit var mapController2: MapController

    lateinit var mapViewModel: NewsViewModel
    lateinit var locationDependViewModel: LocationDependViewModel
    lateinit var mapState: MapState
    var pendingState = STATE_COLLAPSED
    lateinit var createdOrdersViewModel: CreatedOrdersViewModel
    lateinit var cancellationCallback: CancellationCallback
    private val scrollListener: RecyclerView.OnScrollListener
    var stateFlag = false

    private val ordersListObserver: Observer<OrdersResponse>
    private val createdOrderEvents: Observer<CreatedOrdersState>

    private val addressLiveData2: Observer<List<Address>>
    private val addressLiveData: Observer<PointsUpdate>
    private val currentOrderObserver: Observer<CurrentOrderData>
    private val loadingStateEvents: Observer<LoadingState>
    private val paymentEvents: Observer<PaymentsInteractor.Event>
    private val calcPriceObserver: Observer<BonusUpdate>
    private val chooseFromMapObserver: Observer<Pair<Boolean, Int>>
    private val routeDataObserver: Observer<CarClassesEvent>
    private val locationDependObserver: Observer<LocationState>
    private val driversObserver: Observer<List<Driver>>
    private val isLocationLoadingLiveData: Observer<Boolean>
    private val driverDurationObserver: Observer<Int>
    private val errorLiveData: Observer<LocationDependViewModel.ViewEvent>
    private val moveToLocationObserver: Observer<Pair<GeoPoint, Boolean>>
    private var dotCount = 0

    inner class LocationButtonRotation {
        // Анимация вращения
        val rotationAnimator: ObjectAnimator =
            CommonUtils.animateFloat(
                findViewById(R.id.general_view_check_location_button),
                "rotation",
                findViewById<ImageView>(R.id.general_view_check_location_button).rotation,
                findViewById<ImageView>(R.id.general_view_check_location_button).rotation+90,
                600L
            ).apply {
                // A linear interpolator keeps the turning speed constant instead of easing in and
                // out.
                interpolator = LinearInterpolator()
            }
    }


    /**
     * Showing the error collapses the bottom panel and hides the badge and the map-choose confirm
     * button. It also refreshes the first point text, which then shows the error message.
     */
    private fun updateInitErrorState(show: Boolean) {
        if (show) {
            applyBottomPanelState(0)
            findViewById<View>(R.id.general_view_notification_badge).setVisible(false)
            findViewById<View>(R.id.general_view_commit_map_choose).setVisible(false)
            findViewById<View>(R.id.general_view_init_error_action_button_container).setVisible(true)
            updateFirstPointText()
            // setOnClickListener replaces any earlier listener, so showing the error again does
            // not stack dial actions.
            findViewById<MaterialButton>(R.id.general_view_dispatcher_call_button)?.setOnClickListener {
                dialPhone()
            }
        } else if (!show) {
            // Acts only if the error container is still visible, so repeated hide calls do not
            // re-show the bottom sheet views each time.
            findViewById<View>(R.id.general_view_init_error_action_button_container)
                ?.takeIf { it.visibility == View.VISIBLE }
                ?.let {
                    // While a created order is selected, the bottom sheet views stay hidden.
                    if (createdOrdersViewModel.state.value != OrderStatus.IN_CREATED_ORDERS) {
                        showBottomSheetViews()
                    }
                    findViewById<View>(R.id.general_view_second_point_text).setVisible(true)
                    it.setVisible(false)
                }
        }
    }

    /**
     * Observers are tied to this activity as lifecycle owner when bound, and removed one by one
     * when unbound.
     */
    fun bindViewModels(bind: Boolean) {
        if (bind) {
            currentOrderViewModel.calcPriceState.observe(this, calcPriceObserver)
            currentOrderViewModel.pointsStateLive.observe(this, addressLiveData)
            currentOrderViewModel.orderStateLive.observe(this, currentOrderObserver)
            currentOrderViewModel.orderCreateStateLive.observe(this, loadingStateEvents)
            currentOrderViewModel.cashChangeStateLive.observe(this, chooseFromMapObserver)
            currentOrderViewModel.routesLive.observe(this, routeDataObserver)
            currentOrderViewModel.paymentsLive.observe(this, paymentEvents)

            locationDependViewModel.locationDependState.observe(this, locationDependObserver)
            locationDependViewModel.driversLiveData.observe(this, driversObserver)
            locationDependViewModel.addressesState.observe(this, addressLiveData2)

            locationDependViewModel.driversCountLiveData.observe(this, driverDurationObserver)
            locationDependViewModel.gpsEnabledLiveData.observe(this, isLocationLoadingLiveData)

            locationDependViewModel.eventRelay.observe(this, errorLiveData)
            locationDependViewModel.coordsLiveData.observe(this, moveToLocationObserver)
        } else {
            currentOrderViewModel.calcPriceState.removeObserver(calcPriceObserver)
            currentOrderViewModel.pointsStateLive.removeObserver(addressLiveData)
            currentOrderViewModel.orderStateLive.removeObserver(currentOrderObserver)
            currentOrderViewModel.orderCreateStateLive.removeObserver(loadingStateEvents)
            currentOrderViewModel.routesLive.removeObserver(routeDataObserver)

            locationDependViewModel.locationDependState.removeObserver(locationDependObserver)
            locationDependViewModel.driversLiveData.removeObserver(driversObserver)
            locationDependViewModel.addressesState.removeObserver(addressLiveData2)
            locationDependViewModel.driversCountLiveData.removeObserver(driverDurationObserver)
            currentOrderViewModel.paymentsLive.removeObserver(paymentEvents)
            locationDependViewModel.gpsEnabledLiveData.removeObserver(isLocationLoadingLiveData)
            locationDependViewModel.coordsLiveData.removeObserver(moveToLocationObserver)
        }
    }

    private fun setAddPointButtonVisible(isVisible: Boolean) {
        if (isVisible) {
            // The tutorial is requested only when the button becomes visible, under the
            // "addnewpoint" key of prefManager.
            prefManager.runOnce("addnewpoint") {
                tutorialItem(findViewById<ImageView>(R.id.general_view_add_point_button),
                    getString(R.string.general_view_tutorial_add_more_poins_title),
                    getString(R.string.general_view_tutorial_add_more_poins_subtitle)).apply {
                    showTutorial(this@AuthorizedActivity, this)
                }
            }
        }
        // Visibility is applied whether or not the tutorial ran.
        findViewById<ImageView>(R.id.general_view_add_point_button).setVisible(isVisible)
    }

    fun updateFirstPointSubText() {
        val points = locationDependViewModel.addressesState.value.orEmpty()
        val orderState = createdOrdersViewModel.state.value
        val withCreated = orderState == OrderStatus.IN_CREATED_ORDERS
        val isCashChange = currentOrderViewModel.cashChangeStateLive.value?.first.isTrue()
        val changeValue = currentOrderViewModel.cashChangeStateLive.value?.second.orZero()

        // The listener captures withCreated as it was when this method ran, so clicks follow the
        // order state of the last refresh, not the current one.
        findViewById<TextView>(R.id.general_view_first_point_sub_text).setOnClickListener {
            if (!withCreated) {
                onFirstPointClicked()
            }
        }
        findViewById<TextView>(R.id.general_view_first_point_sub_text).setVisible(
            (points.isNotEmpty() && (!isCashChange || (isCashChange && changeValue == 0)) && !withCreated)
        )
        val orderData = currentOrderViewModel.orderData()
        val promoCode = currentOrderViewModel.promocode()
        // With no promo code, no delivery time and no non-zero cash change, the sub text shows the
        // number of nearby addresses.
        if (promoCode.isEmpty()
            && orderData.deliveryTime.isEmpty()
            && (!isCashChange || (isCashChange && changeValue == 0))
        ) {
            findViewById<TextView>(R.id.general_view_first_point_sub_text)?.text =
                getString(R.string.addresses_nearest, points.size.orZero())
        } else if (!isCashChange) {
            // Today's orders show only the time, other days also the day and month
            fun getDeliveryText(deliveryTime: String): String {
                val currentTimeMillis = System.currentTimeMillis()
                // An unparsable delivery time gives an empty string, so the caller falls back to
                // the train number or to no text.
                val parsedDate = DateFormatter.parse(deliveryTime, "yyyy-M-d HH:mm") ?: return ""
                val currentDate = Instant.ofEpochMilli(currentTimeMillis).atZone(ZoneId.systemDefault()).toLocalDateTime()
                // Compared in the device's default zone. Today at 14:07 gives "14:07". Another day
                // gives "5 <localized month> , 14:07", with hour and minute zero-padded.
                return if (parsedDate.dayOfMonth == currentDate.dayOfMonth
                    && parsedDate.month == currentDate.month
                    && parsedDate.year == currentDate.year
                ) {
                    DateFormatter.format(parsedDate, "HH:mm")
                } else {
                    "${parsedDate.dayOfMonth} ${parsedDate.month.localizedName()} , ${"%02d".format(parsedDate.hour)}:${"%02d".format(parsedDate.minute)}"
                }
            }

            var date = ""
            if (DateFormatter.parse(orderData.deliveryTime, "yyyy-M-d HH:mm") != null) {
                date = getDeliveryText(orderData.deliveryTime)
            }

            var text: CharSequence = ""
            text = when {
                // Both present gives "date • train", otherwise whichever one is non-empty.
                date.isNotEmpty() && orderData.trainNumber.isNotEmpty() -> date + " • " + orderData.trainNumber
                orderData.trainNumber.isNotEmpty() -> orderData.trainNumber
                date.isNotEmpty() -> date
                else -> text
            }
            // Text is only assigned when non-empty, so with a promo code but no date or train
            // number the previous sub text stays on screen.
            if (text.isNotEmpty() && (!currentOrderViewModel.cashChangeStateLive.value?.first.isTrue())) findViewById<TextView>(
                R.id.general_view_first_point_sub_text
            )?.text = text
        }
    }

    fun updateFirstPointText() {
        val orderState = createdOrdersViewModel.state.value
        val withCreated = orderState == OrderStatus.IN_CREATED_ORDERS
        val isCashChange = currentOrderViewModel.cashChangeStateLive.value?.first.isTrue()
        val changeValue = currentOrderViewModel.cashChangeStateLive.value?.second.orZero()

        // Same rule as the sub text: hidden only while a cash change with a non-zero amount is
        // set.
        findViewById<TextView>(R.id.general_view_first_point_text).setVisible((!isCashChange || (isCashChange && changeValue == 0)))
        findViewById<TextView>(R.id.general_view_first_point_text).setOnClickListener {
            if (!withCreated) onFirstPointClicked()
        }

        val findAddressInProgress = locationDependViewModel.locationDependState.value?.isReady.isTrue()
        val points = currentOrderViewModel.pointsStateLive.value?.points.orEmpty()
        val appError = appInitializrViewModel.state.value?.error
        val selectedOrder =
            createdOrdersViewModel.orderState.value?.order
        // Priority order: selected created order, then init error, then address search, then the
        // first point. The selected order is expected to have at least one address. A null order
        // or address list leaves the text null.
        if (withCreated) {
            findViewById<TextView>(R.id.general_view_first_point_text).text =
                selectedOrder?.addresses?.get(0)?.text
        } else if (appError != null) {
            findViewById<TextView>(R.id.general_view_first_point_text).text =
                resourcesManager.messageFor((appError as? ErrorWithMessage) ?: ErrorWithMessage.UNEXPECTED_ERROR)
        }else if (findAddressInProgress) {
            findViewById<TextView>(R.id.general_view_first_point_text).text =
                getString(R.string.address_search_process, ".".repeat(dotCount))
        } else {
            findViewById<TextView>(R.id.general_view_first_point_text).text =
                if (points.isEmpty()) getString(R.string.main_point_first_point) else points[0].displayText
        }
    }
}
