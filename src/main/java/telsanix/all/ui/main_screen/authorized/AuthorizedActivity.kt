package telsanix.all.ui.main_screen.authorized

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.SparseArray
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.nex3z.notificationbadge.NotificationBadge
import com.pschsch.viewsset.bottomsheetarrow.BottomSheetArrow
import com.pschsch.viewsset.chupachups.ChupaChupsView
import com.lornevex.textviewrichdrawable.TextViewRichDrawable
import unnamed.PublishSubject
import java.util.concurrent.TimeUnit
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import unnamed.AddressPoint
import unnamed.AddressSearcher
import unnamed.AnalyticsTracker
import unnamed.AppInitializerViewModel
import unnamed.CachedViewPool
import unnamed.CalcPriceData
import unnamed.ChupaChupsHolder
import unnamed.Countdown
import unnamed.CreatedOrdersData
import unnamed.CreatedOrdersViewModel
import unnamed.CurrentOrderData
import unnamed.CurrentOrderViewModel
import unnamed.DateFormatter
import unnamed.DateParser
import unnamed.DelayedTask
import unnamed.Dimensions
import unnamed.DriverMarker
import unnamed.DriverTimeMarker
import unnamed.LocationDependData
import unnamed.LocationDependViewModel
import unnamed.LocationDetectionTimeout
import unnamed.LocationSearchTimeout
import unnamed.MapCommand
import unnamed.MapPoint
import unnamed.MapViewDelegate
import unnamed.MapViewModel
import unnamed.MapViewProvider
import unnamed.OrderArrowClickListener
import unnamed.OrderCreationData
import unnamed.OrdersPageChangeListener
import unnamed.OrdersPagerAdapter
import unnamed.OrdersPagerInitTask
import unnamed.OrdersScreenState
import unnamed.OrdersViewState
import unnamed.Padding
import unnamed.PaymentsInteractor
import unnamed.PointsChangedData
import unnamed.PrefManager
import unnamed.PushHandler
import unnamed.ResourcesManager
import unnamed.RouteData
import unnamed.RouteDelegate
import unnamed.RouteHolder
import unnamed.RouteRenderer
import unnamed.ScreenHost
import unnamed.ScreenState
import unnamed.ScrollHandler
import unnamed.SelectedOrderData
import unnamed.ServerConnection
import unnamed.SessionStore
import unnamed.SheetHeightsListener
import unnamed.UserStore
import unnamed.Utils
import unnamed.ViewIds
import unnamed.ViewModelFactories
import unnamed.ViewPoolType
import unnamed.jq2
import unnamed.s12
import telsanix.all.TelsaNixApplication
import telsanix.all.ui.custom_views.BottomSheetViewPager
import telsanix.all.ui.extra_views.translucent.TranslucentAppCompatActivity
import telsanix.liner.R

/**
 * Main screen: the map plus the general and orders bottom sheets, kept in step by the view-model
 * observers held as fields below.
 */
class AuthorizedActivity : TranslucentAppCompatActivity(), SheetHeightsListener, ScreenHost, MapViewProvider {

    inner class LocationButtonRotation {
        /**
         * The start and end angles are read once, when this object is built. Through the lazy
         * holder that happens on first use, so the animator always turns between those two fixed
         * angles (for example 0 to 90) over 600 ms.
         */
        val rotationAnimator: ObjectAnimator = Utils.objectAnimator(
            findCachedView(ViewIds.general_view_check_location_button) as ImageView,
            "rotation",
            (findCachedView(ViewIds.general_view_check_location_button) as ImageView).rotation,
            (findCachedView(ViewIds.general_view_check_location_button) as ImageView).rotation + 90,
            600L
        ).also {
            it.interpolator = LinearInterpolator()
        }
    }

    lateinit var generalBottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var ordersBottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var currentOrderViewModel: CurrentOrderViewModel
    lateinit var createdOrdersViewModel: CreatedOrdersViewModel
    lateinit var appInitializrViewModel: AppInitializerViewModel
    lateinit var mapViewModel: MapViewModel
    lateinit var locationDependViewModel: LocationDependViewModel
    var driverTimeMarker: DriverTimeMarker? = null
    lateinit var mapViewDelegate: MapViewDelegate
    var routeRenderer: RouteRenderer? = null
    var routeDelegate: RouteDelegate? = null
    var bottomSheetState: Int = 0
    var chupaChupsHolder: ChupaChupsHolder? = null
    var routeHolder: RouteHolder? = null
    var isOrderCreating: Boolean = false
    var lastPeekHeight: Int = 0
    var isMapReady: Boolean = false
    var isDrawerOpened: Boolean = false
    var detectionTimer: Countdown? = null
    var ordersPagerTask: DelayedTask? = null
    lateinit var prefManager: PrefManager
    var locationTimer: Countdown? = null
    lateinit var handler: Handler
    lateinit var sessionStore: SessionStore
    lateinit var pushHandler: PushHandler
    lateinit var analyticsTracker: AnalyticsTracker
    var animatorSet: AnimatorSet? = null
    var sheetState: ScreenState? = null
    lateinit var userStore: UserStore
    lateinit var routeCallback: RouteDelegate.Callback
    var isPaused: Boolean = false
    lateinit var serverConnection: ServerConnection
    var isOrdersScreenShown: Boolean = false
    lateinit var resourcesManager: ResourcesManager
    var isFirstResume: Boolean = false
    lateinit var paymentsInteractor: PaymentsInteractor
    var lastSheetHeights: Triple<Int, Int, Int>? = null
    lateinit var placesClient: AddressSearcher
    lateinit var viewModelFactory: ViewModelFactories.Factory
    var scrollListener: ScrollHandler? = null
    var viewCache: SparseArray<View>? = null

    val locationAnimatorLazy = lazy { LocationButtonRotation() }
    /**
     * Values as handled in observeDriverDuration: -2 shows the search view, -1 shows "no drivers",
     * and any other value is shown as the driver time.
     */
    var driverDuration = -2
    val viewPool: RecyclerView.w =
        Pair<ViewPoolType, Context>(ViewPoolType.Default, TelsaNixApplication.getInstance()).let { pair ->
            when (pair.first) {
                is ViewPoolType.Default -> CachedViewPool(pair, pair.second)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    var chupaChupsVisible = true
    var isFirstLaunch = true
    var canMoveCamera = true

    val createdOrdersObserver = Observer<CreatedOrdersData> {
        ordersPagerTask?.let { task ->
            task.handler.removeCallbacks(task.action?.let { action -> Runnable(action) })
        }
        val pager = findCachedView(ViewIds.orders_view_orders_list) as BottomSheetViewPager
        // Each emission replaces the pager adapter with one built from the new order list.
        pager.adapter = OrdersPagerAdapter(supportFragmentManager, it.orders)
        (findCachedView(ViewIds.orders_view_orders_list) as BottomSheetViewPager).pageMargin =
            Dimensions.dpToPx(this, 16).toInt()
        (findCachedView(ViewIds.orders_view_orders_count_indicator) as ScrollingPagerIndicator).setDotCount(it.orders.size)
        (findCachedView(ViewIds.orders_view_orders_count_indicator) as ScrollingPagerIndicator)
            .b(findCachedView(ViewIds.orders_view_orders_list) as BottomSheetViewPager, jq2())
        // The task is kept in a field so the next orders emission can drop it before posting a new
        // one.
        val task = DelayedTask(null)
        task.action = OrdersPagerInitTask(this, it)
        ordersPagerTask = task
        // Pager setup runs after a short delay; a pending run is dropped first
        val delay = TimeUnit.MILLISECONDS.convert(100L, TimeUnit.MILLISECONDS)
        task.handler.removeCallbacks(task.action?.let { action -> Runnable(action) })
        task.handler.postDelayed(task.action?.let { action -> Runnable(action) }, delay)
        (findCachedView(ViewIds.orders_view_orders_list) as BottomSheetViewPager).b(OrdersPageChangeListener(this))
        (findCachedView(ViewIds.order_view_item_arrow) as BottomSheetArrow).setOnClickListener(OrderArrowClickListener(this))
        // True only for exactly one order; an empty list gives false.
        ordersViewState.singleOrder = it.orders.size == 1
        ordersViewState.update()
    }

    val selectedOrderObserver = Observer<SelectedOrderData> {
        showSelectedOrder(it)
    }

    val routeObserver = Observer<List<MapPoint>> { route ->
        if (route != null && route.size >= 4) {
            val order = createdOrdersViewModel.selectedOrder.value?.order
            if (order != null) {
                val points = order.points.map { point ->
                    MapPoint(point.coordinates!!.first, point.coordinates!!.second)
                }
                mapViewDelegate.execute(
                    MapCommand.ShowRoute(
                        true,
                        route,
                        points,
                        MapCommand.RouteStyle(listOf(false, false, true), false)
                    )
                )
            }
        } else {
            mapViewDelegate.execute(MapCommand.ShowRoute(false))
        }
    }

    val calcPriceObserver = Observer<CalcPriceData>(::observeCalcPrice)

    val pointsChangedObserver = Observer<PointsChangedData>(::pointsChanged)

    val currentOrderObserver = Observer<CurrentOrderData>(::observeCurrentOrder)

    val orderCreationObserver = Observer<OrderCreationData>(::observeOrderCreation)

    val chooseFromMapObserver = Observer<Pair<Boolean, Int>>(::observeChooseFromMap)

    val locationDependDataObserver = Observer<LocationDependData>(::observeLocationDependData)

    val showDriversObserver = Observer<List<DriverMarker>>(::observeShowDrivers)

    val locationDetectionProgressObserver = Observer<Boolean>(::observeLocationDetectionProgress)

    val driverDurationObserver = Observer<Int>(::observeDriverDuration)

    val nearestAddressesObserver = Observer<List<AddressPoint>>(::observeNearestAddresses)

    val paymentsEventsObserver = Observer<PaymentsInteractor.Event>(::observePaymentsEvents)

    val currentOrderRouteObserver = Observer<RouteData>(::observeCurrentOrderRouteData)

    val ordersViewState = OrdersViewState(this)
    var cameraMode = 1
    var locationMode = 1
    val disposables = s12()
    val sheetHeightsSubject: PublishSubject<Triple<Int, Int, Int>> = PublishSubject.create<Triple<Int, Int, Int>>()

    val locationStateObserver = Observer<LocationDependViewModel.State> { state ->
        if (state != null && state.ordinal == 0) {
            checkLocationSettings()
        }
    }

    val moveToLocationObserver = Observer<Pair<MapPoint, Boolean>> { pair ->
        StringBuilder("Move to location: ").append(pair.first).toString()
        // The flag in the pair is passed for both boolean arguments of MoveTo.
        mapViewDelegate.execute(MapCommand.MoveTo(pair.first, pair.second, pair.second))
    }

    val hideConnectionRestored = Runnable {
        Utils.setVisible(findCachedView(ViewIds.general_view_server_connection_restored) as TextView, false)
    }

    val drawerSlideListener: (Float, Boolean) -> Unit = { fraction, moveMap ->
        if (!fraction.isNaN() && !fraction.isInfinite()) {
            // At fraction 1 the zoom card moves by its own width plus 24 dp. For example, with a
            // 48 px card and 24 dp of 63 px it moves 111 px.
            val zoomOffset = Dimensions.dpToPx(this, 24.0F) +
                    (findCachedView(ViewIds.zoom_buttons_card_view) as CardView).width
            (findCachedView(ViewIds.zoom_buttons_card_view) as CardView).translationX = zoomOffset * fraction
            val mapTypeOffset = Dimensions.dpToPx(this, 24.0F) +
                    (findCachedView(ViewIds.general_view_choose_map_type_button) as ImageView).width
            val shift = mapTypeOffset * fraction
            (findCachedView(ViewIds.general_view_open_navigation_view_button) as ImageView).translationX = -shift
            (findCachedView(ViewIds.general_view_notification_badge) as NotificationBadge).translationX = -shift
            (findCachedView(ViewIds.general_view_choose_map_type_button) as ImageView).translationX = shift
            findCachedView(ViewIds.general_view_card_view_with_address).translationY = -shift
            (findCachedView(ViewIds.general_bottomsheet_root_container) as LinearLayout).translationY = -shift
            if (moveMap) {
                // The map and its pin move 1.5 times as far as the other views, and only when
                // moveMap is set.
                val mapShift = -(shift * 1.5F)
                (findCachedView(ViewIds.general_view_map_view) as MapView).translationY = mapShift
                (findCachedView(ViewIds.general_view_chupa_chups) as ChupaChupsView).translationY = mapShift
            }
            // The sheet shrinks linearly from 1.0 at fraction 0 to 0.85 at fraction 1.
            val scale = 1.0F - fraction * 0.15F
            (findCachedView(ViewIds.general_bottomsheet_root_container) as LinearLayout).scaleX = scale
            (findCachedView(ViewIds.general_bottomsheet_root_container) as LinearLayout).scaleY = scale
        }
    }

    private fun observeCalcPrice(data: CalcPriceData) {
        // Nothing is updated until a car class is selected, or while the map-choice commit button
        // is visible.
        val carClass = appInitializrViewModel.selectedCarClass.value ?: return
        if (Utils.isVisible(findCachedView(ViewIds.general_view_commit_map_choose) as MaterialButton)) return
        val carClasses = findCachedView(ViewIds.general_bottomsheet_car_classes_list) as RecyclerView?
        if (carClasses?.findViewHolderForLayoutPosition(carClass.position)?.itemView == null) {
            (findCachedView(ViewIds.general_bottomsheet_car_classes_list) as RecyclerView?)?.l0(carClass.position)
        }
        val isLoading = data.isLoading
        val error = data.error
        // The map pin is shown only while the route has fewer than 2 points; the flag mirrors
        // that.
        Utils.setVisible(
            findCachedView(ViewIds.general_view_chupa_chups) as ChupaChupsView,
            currentOrderViewModel.route().points.size < 2
        )
        chupaChupsVisible = currentOrderViewModel.route().points.size < 2
        if (data.showFullRoute) {
            Utils.setVisible(findCachedView(ViewIds.general_view_card_view_route_length) as TextView, false)
            Utils.setVisible(findCachedView(ViewIds.general_view_add_point_button) as ImageView, false)
            if (currentOrderViewModel.route().points.size >= 2) {
                setMapPeekOffset((findCachedView(ViewIds.general_bottomsheet_root_container) as LinearLayout).height)
                setGeneralSheetState(3)
                val points = currentOrderViewModel.route().points
                    .mapNotNull { it.coordinates() }
                    .map { MapPoint(it.first, it.second) }
                mapViewDelegate.execute(MapCommand.FitBounds(points, Padding(56, 56, 56, 56)))
                setCameraIdleListenerEnabled(false)
                mapViewDelegate.execute(MapCommand.SetInteractive(false))
                mapViewDelegate.execute(MapCommand.ShowMarkers(points, listOf(true, true, true), true))
            }
        } else {
            updateOrderViews()
            mapViewDelegate.execute(MapCommand.SetInteractive(true))
        }
        // While a price is loading, the route length, sheet offset, colours and add-point button
        // keep their previous state.
        if (!isLoading) {
            Utils.setVisible(
                findCachedView(ViewIds.general_view_card_view_route_length) as TextView,
                data.routeLength > 0
            )
            if (data.routeLength > 0) {
                val unit = getString(
                    if (data.routeType == CalcPriceData.RouteType.Kilometer) R.string.km else R.string.mile
                )
                (findCachedView(ViewIds.general_view_card_view_route_length) as TextView).text =
                    getString(R.string.general_view_route_length, "${data.routeLength} $unit")
            }
            if (currentOrderViewModel.route().points.size >= 2) {
                setMapPeekOffset((findCachedView(ViewIds.general_bottomsheet_root_container) as LinearLayout).height)
                setGeneralSheetState(3)
            } else {
                setMapPeekOffset(generalBottomSheetBehavior.peekHeight)
            }
            // With several price variants and no route yet, the pin is recoloured red.
            if (data.priceVariants.size > 1) {
                if (currentOrderViewModel.route().points.size < 2) {
                    (findCachedView(ViewIds.general_view_chupa_chups) as ChupaChupsView?)?.let { view ->
                        val color = Utils.getColorCompat(this, R.color.colorRed)
                        val darkColor = Utils.getColorCompat(this, R.color.colorDarkRed)
                        view.e.color = color
                        view.f.color = darkColor
                        view.invalidate()
                    }
                }
            } else {
                val routePoints = currentOrderViewModel.route().points
                if (routePoints.size >= 2) {
                    val points = routePoints
                        .filter { it.coordinates() != null }
                        .map { MapPoint(it.coordinates()!!.first, it.coordinates()!!.second) }
                    mapViewDelegate.execute(MapCommand.FitBounds(points, Padding(24, 24, 24, 24)))
                }
            }
            val maxPoints = currentOrderViewModel.maxPoints()
            val size = currentOrderViewModel.route().points.size
            // Example: with a max of 5, sizes 2 to 4 enable the button, while 1 or 5 disable it.
            setAddPointButtonEnabled(2 <= size && maxPoints > size)
        }
        // An error only hides the global progress bar; the other views keep what was set above.
        if (error != null) {
            Utils.setVisible(findCachedView(ViewIds.general_view_global_progress_bar) as ProgressBar, false)
        }
    }

    private fun observeCurrentOrder(data: CurrentOrderData) {
        val options = currentOrderViewModel.wishes.selectedOptions().toList()
        // This counts kinds of wishes, not items, so three selected options add just 1.
        var wishesCount = if (data.time.isNotEmpty()) 1 else 0
        if (data.anotherPerson.isNotEmpty()) {
            wishesCount++
        }
        if (data.comment.isNotEmpty()) {
            wishesCount++
        }
        if (options.isNotEmpty()) {
            wishesCount++
        }
        // A single kind of wish gets its own text; two or more show only the count.
        val text = when (wishesCount) {
            0 -> getString(R.string.comment_and_options)
            1 -> when {
                data.time.isNotEmpty() && data.comment.isEmpty() && options.isEmpty() && data.anotherPerson.isEmpty() -> {
                    // If the time doesn't parse as "yyyy-M-d H:m", an empty time is shown.
                    val date = DateParser.parse(data.time, "yyyy-M-d H:m")
                    getString(R.string.time_of_order, if (date != null) DateFormatter.format(date) else "")
                }
                data.time.isEmpty() && data.comment.isNotEmpty() && options.isEmpty() && data.anotherPerson.isEmpty() ->
                    getString(R.string.comment_only, data.comment)
                data.time.isEmpty() && data.comment.isEmpty() && options.isNotEmpty() && data.anotherPerson.isEmpty() -> {
                    val builder = StringBuilder()
                    for (option in options) {
                        // This throws if an option is not a String.
                        builder.append(option as String)
                        builder.append(", ")
                    }
                    // Drop the trailing separator
                    if (builder.length >= 2) {
                        // With "A, B, " the length is 6, so delete(4, 6) removes the last ", " and
                        // leaves "A, B".
                        builder.delete(builder.lastIndex - 1, builder.length)
                    }
                    getString(R.string.order_wishes_textf_options, builder.toString())
                }
                data.time.isEmpty() && data.comment.isEmpty() && options.isEmpty() && data.anotherPerson.isNotEmpty() ->
                    getString(R.string.order_wishes_textf_another_person_will_ride, data.anotherPerson)
                else -> getString(R.string.wishes, wishesCount)
            }
            else -> getString(R.string.wishes, wishesCount)
        }
        (findCachedView(ViewIds.general_view_order_wishes_button) as TextViewRichDrawable).text = text
        updateOrderViews()
    }

    private fun observeLocationDependData(data: LocationDependData) {
        // Any pending search timer is cancelled on every emission; a new one starts only while
        // searching.
        locationTimer?.cancelled = true
        locationTimer = null
        locationMode = 1
        if (data.isSearching) {
            // A search supersedes detection, so the detection timer is stopped first.
            detectionTimer?.cancelled = true
            detectionTimer = null
            onLocationSearchStarted()
            locationTimer = Countdown.start(0.3, true, onFinish = LocationSearchTimeout(this))
            chupaChupsHolder?.let { holder ->
                holder.durationView.get()?.let { Utils.setVisible(it, false) }
                holder.noDriversView.get()?.let { Utils.setVisible(it, false) }
                Utils.setVisible(holder.searchView.get(), true)
                holder.searchAnimator.start()
            }
        } else {
            chupaChupsHolder?.let { holder ->
                holder.searchAnimator.cancel()
                // Scale and alpha are reset after the cancel, so the next search starts from full
                // size and opacity.
                holder.searchView.get()?.scaleX = 1.0F
                holder.searchView.get()?.scaleY = 1.0F
                holder.searchView.get()?.alpha = 1.0F
                Utils.setVisible(holder.searchView.get(), false)
            }
            val rotation = locationAnimatorLazy.value
            rotation.rotationAnimator.cancel()
            val current = (findCachedView(ViewIds.general_view_check_location_button) as ImageView).rotation
            val step = 90f
            val remainder = current % step
            // Finish the turn so the button ends on a right angle
            if (remainder != 0.0F) {
                // Example: at rotation 135 the remainder is 45, so the button turns from 135 to 90
                // - 45 + 135 = 180 over 300 ms.
                Utils.objectAnimator(
                    findCachedView(ViewIds.general_view_check_location_button) as ImageView,
                    "rotation",
                    current,
                    step - remainder + current,
                    300L
                ).start()
            }
        }
    }

    private fun observeShowDrivers(drivers: List<DriverMarker>) {
        if (!Utils.isTrue(currentOrderViewModel.orderInProgress.value?.first)) {
            mapViewDelegate.execute(MapCommand.ShowDrivers(true, drivers))
        }
    }

    private fun observeLocationDetectionProgress(inProgress: Boolean) {
        detectionTimer?.cancelled = true
        detectionTimer = null
        if (inProgress) {
            val data = locationDependViewModel.locationDependData.value
            if (!Utils.isTrue(data?.isSearching)) {
                // No detection timer is started while a search is already running.
                detectionTimer = Countdown.start(0.3, true, onFinish = LocationDetectionTimeout(this))
            }
        }
    }

    private fun observeDriverDuration(duration: Int) {
        // The driver marker time updates even when an order is in progress; the pin views below do
        // not.
        driverTimeMarker?.let {
            it.setTime(duration)
            mapViewDelegate.execute(MapCommand.Refresh)
        }
        if (!Utils.isTrue(currentOrderViewModel.orderInProgress.value?.first) && !isOrderCreating) {
            chupaChupsHolder?.let { holder ->
                when (duration) {
                    -2 -> {
                        Utils.setVisible(holder.durationView.get(), false)
                        holder.noDriversView.get()?.let { Utils.setVisible(it, false) }
                        holder.searchView.get()?.scaleX = 1.0F
                        holder.searchView.get()?.scaleY = 1.0F
                        holder.searchView.get()?.alpha = 1.0F
                        Utils.setVisible(holder.searchView.get(), true)
                    }
                    -1 -> {
                        holder.noDriversView.get()?.let { Utils.setVisible(it, true) }
                        Utils.setVisible(holder.durationView.get(), false)
                        Utils.setVisible(holder.searchView.get(), false)
                    }
                    else -> {
                        Utils.setVisible(holder.durationView.get(), true)
                        holder.noDriversView.get()?.let { Utils.setVisible(it, false) }
                        Utils.setVisible(holder.searchView.get(), false)
                        holder.durationView.get()?.let { durationView ->
                            durationView.text = holder.durationView.get()?.context
                                ?.getString(R.string.duration_driver, duration)
                        }
                    }
                }
            }
            // Every value except -1, including -2, leaves the order button enabled.
            if (duration != -1) {
                val button = findCachedView(ViewIds.general_view_create_order_button) as MaterialButton
                button.isEnabled = true
                (findCachedView(ViewIds.general_view_create_order_button) as MaterialButton).setAllCaps(true)
                (findCachedView(ViewIds.general_view_create_order_button) as MaterialButton).rippleColor =
                    Utils.getColorStateListCompat(this, R.color.colorRipple)
                (findCachedView(ViewIds.general_view_create_order_button) as MaterialButton).backgroundTintList =
                    Utils.getColorStateListCompat(this, R.color.colorPrimary)
                (findCachedView(ViewIds.general_view_create_order_button) as MaterialButton).text =
                    getString(R.string.order)
            } else {
                // With no drivers (-1), ordering stays enabled only if the
                // "withoutDriversOrderAllowed" pref is set or the order has a time. Otherwise the
                // button is greyed out and the method stops here.
                if (!prefManager.getBoolean("withoutDriversOrderAllowed") &&
                    currentOrderViewModel.currentOrder().time.isEmpty()
                ) {
                    val button = findCachedView(ViewIds.general_view_create_order_button) as MaterialButton
                    button.isEnabled = false
                    (findCachedView(ViewIds.general_view_create_order_button) as MaterialButton).setAllCaps(false)
                    (findCachedView(ViewIds.general_view_create_order_button) as MaterialButton).rippleColor = null
                    (findCachedView(ViewIds.general_view_create_order_button) as MaterialButton).backgroundTintList =
                        Utils.getColorStateListCompat(this, R.color.colorLightGrey)
                    (findCachedView(ViewIds.general_view_create_order_button) as MaterialButton).text =
                        getString(R.string.main_screen_no_matching_autos)
                    return
                }
                val button = findCachedView(ViewIds.general_view_create_order_button) as MaterialButton
                button.isEnabled = true
                (findCachedView(ViewIds.general_view_create_order_button) as MaterialButton).setAllCaps(true)
                (findCachedView(ViewIds.general_view_create_order_button) as MaterialButton).rippleColor =
                    Utils.getColorStateListCompat(this, R.color.colorRipple)
                (findCachedView(ViewIds.general_view_create_order_button) as MaterialButton).backgroundTintList =
                    Utils.getColorStateListCompat(this, R.color.colorPrimary)
                (findCachedView(ViewIds.general_view_create_order_button) as MaterialButton).text =
                    getString(R.string.order)
            }
        }
    }

    private fun observeCurrentOrderRouteData(routeData: RouteData?) {
        // The route is drawn only when the orders screen is not showing created orders.
        if (routeData != null &&
            createdOrdersViewModel.screenState.value as OrdersScreenState? != OrdersScreenState.IN_CREATED_ORDERS
        ) {
            val routePoints = currentOrderViewModel.route().points
            val points = routePoints
                .filter { it.coordinates() != null }
                .map { MapPoint(it.coordinates()!!.first, it.coordinates()!!.second) }
            // If any route point lacks coordinates, nothing is drawn and the current route is left
            // on the map, not hidden.
            if (points.size < routePoints.size) {
                return
            }
            mapViewDelegate.execute(
                MapCommand.ShowRoute(
                    true,
                    routeData.route,
                    points,
                    MapCommand.RouteStyle(listOf(true, true, true), true)
                )
            )
            mapViewDelegate.execute(
                MapCommand.FitBounds(routeData.bounds ?: emptyList(), Padding(56, 56, 56, 56))
            )
            return
        }
        // The route is hidden only when the price data is not in full-route mode, so that view
        // keeps its route.
        val calcPrice = currentOrderViewModel.calcPrice.value
        if (!Utils.isTrue(calcPrice?.showFullRoute)) {
            mapViewDelegate.execute(MapCommand.ShowRoute(false))
        }
    }
}
