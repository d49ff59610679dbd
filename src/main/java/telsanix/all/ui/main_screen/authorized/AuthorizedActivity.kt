/*
 * Runs the signed-in main screen: a map with an address pin, a general bottom sheet where an order
 * is put together (points, car classes, wishes, payment) and a second sheet that pages through
 * created orders. onCreate sets up several view models and many LiveData observers that are kept
 * as fields. bindViewModels attaches or removes the order-composition observers as one group, so
 * the screen follows either the order being composed or a created order. Every map change goes to
 * the map renderer as a MapCommand, and setMapPeekOffset keeps the map padding and the pin's
 * margin in step with the sheet height. Back presses pass through the drawer, map-choose mode, the
 * map type card and the fragment back stack before the exit dialog.
 */
package telsanix.all.ui.main_screen.authorized

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.maps.MapView
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterBuilder
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener
import com.lornevex.textviewrichdrawable.TextViewRichDrawable
import com.nex3z.notificationbadge.NotificationBadge
import com.pschsch.viewsset.bottomsheetarrow.BottomSheetArrow
import com.pschsch.viewsset.chupachups.ChupaChupsView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_for_general.*
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher
import unnamed.ActivityChangeObserver as ActivityObserver
import unnamed.Animation
import unnamed.AuthorizedActivityObserver
import unnamed.AuthorizedErrorObserver
import unnamed.AuthorizedObserver
import unnamed.AuthorizedViewModel
import unnamed.BackPressable
import unnamed.BaseDialogFragment
import unnamed.Bonus
import unnamed.BonusUpdate
import unnamed.BonusesMenuClickListener
import unnamed.BottomSheetDelegate
import unnamed.CarClassData
import unnamed.CarClassSelection
import unnamed.CarClassesAdapter
import unnamed.CarClassesController
import unnamed.CarClassesInteractor
import unnamed.CarClassesObserver
import unnamed.CarInfo
import unnamed.CardDialogCallback
import unnamed.ChangeListenerWrapper
import unnamed.CheckLocationClickListener
import unnamed.ChooseMapObserver
import unnamed.ChupaChupsPickingAnimator
import unnamed.CollapserPulseHolder
import unnamed.ColorResources
import unnamed.CommonError
import unnamed.CommonUtils
import unnamed.CoordinatesObserver
import unnamed.CoroutineUtils
import unnamed.Countdown
import unnamed.CreateNewOrderCoroutine
import unnamed.CreatedOrder
import unnamed.CreatedOrdersData
import unnamed.CreatedOrdersState
import unnamed.CreatedOrdersViewModel
import unnamed.CreatedOrdersViewModelFactory
import unnamed.CurrentOrderData
import unnamed.CurrentOrderRepository
import unnamed.CurrentOrderStateObserver
import unnamed.CurrentOrderViewModel
import unnamed.CurrentOrderViewModelFactory
import unnamed.DateFormatter
import unnamed.DateFormatter as DateParser
import unnamed.DelayedTask
import unnamed.Dimensions
import unnamed.DrawableUtils
import unnamed.DrawerStateListener
import unnamed.DriverTimeMarker
import unnamed.EntranceFragment
import unnamed.EntranceResultHandler
import unnamed.ExpandedTariffInfoFragment
import unnamed.ExtendedWebViewDialog
import unnamed.FragmentHelper
import unnamed.RoutePointHandler as FromAddressClickHandler
import unnamed.FromAddressDismissHandler
import unnamed.FromAddressMarkHandler
import com.google.gson.Gson as Generator
import unnamed.GeoPoint
import unnamed.PeekHeightLayoutListener as GlobalLayoutListener
import unnamed.GooglePayTransactionResult
import unnamed.GpsObserver
import unnamed.HeightUpdateListener
import unnamed.HelpObserver
import unnamed.PointNameLambda
import unnamed.InitialStateObserver
import unnamed.Insets
import unnamed.LoadingObserver
import unnamed.OrderCreateState as LoadingState
import unnamed.LocationCheckTask
import unnamed.LocationDependState
import unnamed.LocationDependViewModel
import unnamed.LocationDependViewModelFactory
import unnamed.LocationDetectionTimeout
import unnamed.LocationSearchTimeout
import unnamed.MainNavigationMenuDelegate
import unnamed.MainNavigationMenuDelegateImpl
import unnamed.MainThreadExecutor
import unnamed.MainViewModel
import unnamed.MapCommand
import unnamed.MapHost
import unnamed.ConnectivityAware
import unnamed.ServerAlertObserver
import unnamed.MapTypeClickListener
import unnamed.MapRenderer as MapViewDelegate
import unnamed.TaxiMapRenderer as MapViewDelegateImpl
import unnamed.MapEvent
import unnamed.MarkerKind
import unnamed.MarkerTooltip
import unnamed.MenuObserver
import unnamed.MultiplePointsEditDialog
import unnamed.NavigationMenuListener
import unnamed.NewsObserver
import unnamed.NewsViewModel
import unnamed.OrderAddress
import unnamed.OrderAddressUpdater
import unnamed.OrderDetails
import unnamed.OrderArrowClickListener
import unnamed.OrderSheetCallback
import unnamed.OrderState
import unnamed.OrderStateObserver
import unnamed.OrdersPageChangeListener
import unnamed.OrdersPagerAdapter
import unnamed.OrdersPagerInitTask
import unnamed.OrdersViewState
import unnamed.PaymentConfirmationFragment
import unnamed.PaymentMethodFragment
import unnamed.PaymentsController
import unnamed.PaymentsInteractor
import unnamed.PaymentsInteractor.PaymentEvent
import unnamed.PeekUpdateListener
import unnamed.PermissionType
import unnamed.PinCodeFragment
import unnamed.Point
import unnamed.PointsUpdate
import unnamed.ProfileInfoObserver
import unnamed.ProfileObserver
import unnamed.ProgressOverlayView
import unnamed.PromoItem
import unnamed.PromoObserver
import unnamed.RateMyRideDialog
import unnamed.ResourcesManager
import unnamed.PriceRoute as RouteData
import unnamed.RouteDismissHandler
import unnamed.RouteMarkHandler
import unnamed.RouteTextHandler
import unnamed.ScrollRunnable
import unnamed.SecondPointClickListener
import unnamed.SecondaryFeaturesViewModel
import unnamed.SecondaryFeaturesViewModelFactory
import unnamed.ServiceLocator
import unnamed.SettingsService
import unnamed.SharedPrefManager
import unnamed.SnackbarCallback
import unnamed.TariffSelectedListener
import unnamed.TutorialHelper
import unnamed.TypeHouseDialogFragment
import unnamed.Utils
import unnamed.ViewIds
import unnamed.YandexInfoDialog
import unnamed.YandexLikeAlertFragment
import unnamed.applyStatusBarColor
import unnamed.dpToPx
import unnamed.floatOrDefault
import unnamed.getColorCompat
import unnamed.getStatusBarHeight
import unnamed.hideKeyboard
import unnamed.intOrDefault
import unnamed.isAccessGranted
import unnamed.isDisplayed
import unnamed.isExist
import unnamed.isNullOrNotFalse
import unnamed.isOkay
import unnamed.isTrue
import unnamed.localizedName
import unnamed.orFalse
import unnamed.orZero
import unnamed.permissionExists
import unnamed.setSize
import unnamed.setStatusBarColorCompat
import unnamed.setStatusBarColorRes
import unnamed.setVisible
import unnamed.state
import unnamed.showDialog
import unnamed.showTutorial
import unnamed.tutorialItem
import unnamed.tutorialTarget
import unnamed.visible
import telsanix.all.TelsaNixApplication
import telsanix.all.ui.custom_views.BottomSheetViewPager
import telsanix.all.ui.extra_views.translucent.TranslucentAppCompatActivity
import telsanix.liner.R

/**
 * Main screen: the map plus the general and orders bottom sheets, kept in step by the view-model
 * observers held as fields below.
 * Hosts the map, the bottom sheets and the marker tooltip for the signed-in screen, and routes
 * back presses through its open fragments and overlays.
 */
class AuthorizedActivity : TranslucentAppCompatActivity(), MapHost, ConnectivityAware {

    /**
     * Holds one animator that turns the location button 90 degrees in 600 ms at even speed,
     * starting from the button's rotation when the animator was built. It is built lazily through
     * locationAnimator, so that start angle is the rotation at first use, and every later start
     * runs from that same angle again. Callers set repeatCount to -1 (ValueAnimator.INFINITE) for
     * an endless spin. observeLocationDependData cancels it and finishes the turn on a right
     * angle.
     */
    inner class LocationButtonRotation {
        val rotationAnimator: ObjectAnimator = Utils.objectAnimator(
            findCachedView(ViewIds.general_view_check_location_button) as ImageView,
            "rotation",
            (findCachedView(ViewIds.general_view_check_location_button) as ImageView).rotation,
            (findCachedView(ViewIds.general_view_check_location_button) as ImageView).rotation + 90,
            600L
        ).also {
            // A linear interpolator keeps the speed even from one repeat to the next, so an
            // endless spin shows no slowdown at each 90-degree step.
            it.interpolator = LinearInterpolator()
        }
    }

    /**
     * Behaviour of the sheet where the order is composed. It is set in onCreate from the inflated
     * layout, and setBottomSheetState, the sheet callback and the car class code read it, so none
     * of them may run before that point.
     */
    lateinit var generalBottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Behaviour of the created-orders sheet. applyCreatedOrdersHeights animates its peekHeight,
     * and each shown created order replaces its callback in onCreatedOrder.
     */
    lateinit var createdOrdersBottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * These view models come from ViewModelProviders with the injected factories, so they are kept
     * across a recreation of this activity; onCreate only fetches them while
     * createdOrdersViewModel is still unset.
     */
    lateinit var currentOrderViewModel: CurrentOrderViewModel
    lateinit var createdOrdersViewModel: CreatedOrdersViewModel
    /**
     * Start-up view model: onCreate and onNewIntent pass deep links to it, it serves the init
     * state, the profile and the selected car class, and it holds the update flag that the
     * companion functions check before they open sheets or search.
     */
    lateinit var appInitializrViewModel: AuthorizedViewModel
    lateinit var secondaryFeaturesViewModel: SecondaryFeaturesViewModel
    lateinit var mapViewModel: NewsViewModel
    lateinit var locationDependViewModel: LocationDependViewModel
    lateinit var mainViewModel: MainViewModel
    /**
     * Writes the driver's arrival time into markerTooltip. observeDriverDuration sets the time and
     * then sends an empty map command. It is null until onCreate runs.
     */
    var driverTimeMarker: DriverTimeMarker? = null
    /**
     * Receives every change to the map as a MapCommand. onCreate builds it as a TaxiMapRenderer,
     * and onResume attaches it to this activity again through a weak reference.
     */
    lateinit var mapViewDelegate: MapViewDelegate
    lateinit var bottomSheetDelegate: BottomSheetDelegate
    /**
     * Drives the drawer menu. onCreate builds it and gives it a NavigationMenuListener.
     */
    lateinit var mainNavigationMenuDelegate: MainNavigationMenuDelegate
    /** The map-choose mode's point (0 pickup, else a route point); its setter keeps clear of setBottomSheetState(Int). */
    @set:JvmName("storeBottomSheetState")
    var bottomSheetState: Int = 0
    /**
     * Animates the map pin. onStart builds it with weak references to the pin views and onStop
     * sets it back to null, so every use goes through ?. and does nothing while the activity is
     * stopped.
     */
    @JvmField var chupaChupsHolder: ChupaChupsPickingAnimator? = null
    /**
     * Car class list state. Both sheet callbacks read its item count and its selection flag to
     * decide whether the map padding follows the sheet.
     */
    lateinit var carClassesViewModel: CarClassesController
    /**
     * While this is true, observeDriverDuration only updates the time marker and leaves the pin
     * and the order button alone.
     */
    var isOrderCreating: Boolean = false
    /**
     * The last bottom padding that setMapPeekOffset sent to the map. -1 means none was sent, so
     * the next height of 0 or more is always applied; updateBottomOffset sets it back to -1 to
     * force a resend.
     */
    private var lastPeekHeight: Int = -1
    var isMapReady: Boolean = false
    var isDrawerOpened: Boolean = false
    /**
     * Countdown started by observeLocationDetectionProgress while the position is being detected
     * and no address search runs. It is stopped by setting cancelled and then dropped whenever a
     * new value or a search arrives.
     */
    var detectionTimer: Countdown? = null
    /**
     * The delayed pager setup posted by createdOrdersObserver, kept so that a later order list can
     * refer to the pending run.
     */
    var ordersPagerTask: DelayedTask? = null
    lateinit var prefManager: SharedPrefManager
    /**
     * Countdown that runs during an address search, with LocationSearchTimeout as its end action.
     * observeLocationDependData cancels and clears it on every location state before anything
     * else.
     */
    var locationTimer: Countdown? = null
    /**
     * Posts the delayed scroll of the car class list and the sheet expansion after the car classes
     * are shown.
     */
    lateinit var mainHandler: Handler
    /**
     * The running height-then-peek animation of the created-orders sheet. It is cancelled before a
     * new one starts, so two animations never write to the same view and behaviour at once.
     */
    var animatorSet: AnimatorSet? = null
    var isPaused: Boolean = false
    var isOrdersScreenShown: Boolean = false
    lateinit var resourcesManager: ResourcesManager
    var isFirstResume: Boolean = false
    lateinit var paymentsInteractor: PaymentsInteractor
    /**
     * Created by the first findCachedView call. It maps a view id to the view found for it and is
     * never cleared.
     */
    var viewCache: SparseArray<View>? = null

    /**
     * Built on first use, after setContentView, because LocationButtonRotation looks up the
     * location button when it is constructed.
     */
    private val locationAnimator by lazy { LocationButtonRotation() }
    var driverDuration = -2
    var chupaChupsVisible = true
    var isFirstLaunch = true
    /**
     * Written only by setCameraIdleListenerEnabled; the full-route view in observeCalcPrice sets
     * it to false.
     */
    var canMoveCamera = true

    var hasLocationPermission: Boolean = false
    /**
     * True from onPause until onResume. While it is set, showExitConfirmation and
     * showPaymentMethods return without doing anything.
     */
    var cameraLocked: Boolean = false
    /**
     * onChooseFromMap and the route clearing on back set this together with isDrawerLocked and
     * isCameraLocked. onChooseFromMap clears it again when leaving map-choose mode with two or
     * more points.
     */
    var isLocationPermissionAsked = false
    var isDrawerLocked = false
    /**
     * The JvmName is needed because the JVM setter of a property named isCameraLocked is
     * setCameraLocked, which would clash with the setter of cameraLocked above.
     */
    @set:JvmName("setIsCameraLocked")
    var isCameraLocked = false
    var pendingState = 0

    /**
     * One smooth scroller reused by onCarClassSelected. Each use sets a new target position before
     * starting it.
     */
    val scrollListener: RecyclerView.SmoothScroller by lazy { LinearSmoothScroller(this) }

    /**
     * True from the moment setBottomSheetState's bounce passes 0.5 px until it ends. While it is
     * set, onSlide leaves the collapser turned to 180 degrees instead of following the offset.
     */
    var bottomSheetAnimating: Boolean = false

    lateinit var serviceLocator: ServiceLocator
    lateinit var currentOrderRepository: CurrentOrderRepository
    /**
     * The view that getMarkerViews gives the map for MarkerKind.MarkerWithTime; driverTimeMarker
     * writes the arrival time into it.
     */
    lateinit var markerTooltip: MarkerTooltip
    /**
     * Carries created-orders sheet heights as (peek, view height, map offset) from
     * onHeightsChanged. onResume subscribes with a 133 ms throttleLatest, so a burst of layout
     * changes is applied about seven times a second at most and the latest triple of each window
     * still arrives.
     */
    val pendingTimerRelay: PublishSubject<Triple<Int, Int, Int>> = PublishSubject.create<Triple<Int, Int, Int>>()
    @JvmField
    var pendingRouteTriple: Triple<Int, Int, Int>? = null
    /**
     * Returned to the map through isInteractionEnabled; only setMainControlsEnabled writes it.
     */
    var isMapInteractive = true

    lateinit var currentOrderViewModelfactory: CurrentOrderViewModelFactory
    lateinit var locationDependViewModelFactory: LocationDependViewModelFactory
    lateinit var createdOrdersViewModelFactory: CreatedOrdersViewModelFactory
    lateinit var secondaryFeaturesViewModelFactory: SecondaryFeaturesViewModelFactory
    lateinit var mainViewModelFactory: MainViewModel.Factory
    lateinit var carClassesInteractor: CarClassesInteractor
    @JvmField var isCameraMoving: Boolean = false
    lateinit var generator: Generator
    lateinit var authorizedVMF: AuthorizedViewModel.Factory
    lateinit var settingsService: SettingsService

    var stateFlag = false
    /**
     * Number of dots after the searching text, from 0 to 3. advanceSearchDots moves it one step;
     * updateFirstPointText shows it.
     */
    private var dotCount = 0
    private var initialized: Boolean = false
    private var selectedPosition: Int = 0
    private var bottomInset: Int = 0
    /**
     * Holds the relay subscription. onResume fills it and onPause clears it, so the created-orders
     * heights are only animated while the activity is resumed.
     */
    private val compositeDisposable = CompositeDisposable()

    /** Set by AuthorizedObserver from the server connection state. */
    @JvmField var isServerConnected: Boolean = false
    /** Set by AuthorizedActivityObserver from each init state. */
    @JvmField var isLocationRequested: Boolean = false
    /** The full-screen progress view that ActivityChangeObserver adds over the content. */
    var progressOverlay: ProgressOverlayView? = null
    /** Asks for the fine location permission; createPermissionBuilder shows what follows. */
    val permissionBuilder: DexterBuilder by lazy { createPermissionBuilder() }

    /**
     * Rebuilds the created-orders pager for each list: a new adapter on the support fragment
     * manager, 16 dp page margins, one indicator dot per order, then a 100 ms delayed
     * OrdersPagerInitTask bound to this list, page and arrow listeners, and the single-order flag
     * for OrdersViewState.
     */
    @JvmField
    val createdOrdersObserver = Observer<CreatedOrdersData> {
        ordersPagerTask?.let { task ->
            task.handler.removeCallbacks(task.action?.let { action -> Runnable(action) })
        }
        val pager = findCachedView(ViewIds.orders_view_orders_list) as BottomSheetViewPager
        // Each list gets a new adapter; the pages of the previous list are not reused.
        pager.adapter = OrdersPagerAdapter(supportFragmentManager, it.orders)
        (findCachedView(ViewIds.orders_view_orders_list) as BottomSheetViewPager).pageMargin =
            Dimensions.dpToPx(this, 16).toInt()
        (findCachedView(ViewIds.orders_view_orders_count_indicator) as ScrollingPagerIndicator).setDotCount(it.orders.size)
        (findCachedView(ViewIds.orders_view_orders_count_indicator) as ScrollingPagerIndicator)
            .attachToPager(findCachedView(ViewIds.orders_view_orders_list) as BottomSheetViewPager, ViewPagerAttacher())
        // The DelayedTask is built with no action and gets its OrdersPagerInitTask on the next
        // line, so the task it posts always belongs to the list being shown.
        val task = DelayedTask(null)
        task.action = OrdersPagerInitTask(this, it)
        ordersPagerTask = task
        // Pager setup runs after a short delay; a pending run is dropped first
        val delay = TimeUnit.MILLISECONDS.convert(100L, TimeUnit.MILLISECONDS)
        task.handler.removeCallbacks(task.action?.let { action -> Runnable(action) })
        task.handler.postDelayed(task.action?.let { action -> Runnable(action) }, delay)
        (findCachedView(ViewIds.orders_view_orders_list) as BottomSheetViewPager).addOnPageChangeListener(OrdersPageChangeListener(this))
        (findCachedView(ViewIds.order_view_item_arrow) as BottomSheetArrow).setOnClickListener(OrderArrowClickListener(this))
        // OrdersViewState is told whether exactly one order is listed before it redraws, so its
        // update sees the new count.
        ordersViewState.singleOrder = it.orders.size == 1
        ordersViewState.update()
    }

    /**
     * Draws the selected created order's route. A route of four or more points together with a
     * selected order draws the route and puts a marker on each of the order's points. A null or
     * shorter route clears the drawing. A long enough route with no selected order leaves the map
     * unchanged.
     */
    @JvmField
    val routeObserver = Observer<List<GeoPoint>> { route ->
        if (route != null && route.size >= 4) {
            val order = createdOrdersViewModel.selectedOrder.value?.order
            if (order != null) {
                // The !! makes coordinates a precondition here: a point of the selected order
                // without coordinates throws instead of being skipped.
                val points = order.points.map { point ->
                    GeoPoint(point.coordinates!!.first, point.coordinates!!.second)
                }
                mapViewDelegate.handleCommand(
                    MapCommand.DrawRoute(
                        true,
                        route,
                        points,
                        MapCommand.DrawRouteConfiguration(listOf(false, false, true), false)
                    )
                )
            }
        } else {
            // Clears the drawn route. Every route clear in this screen sends DrawRoute with
            // exactly these arguments.
            mapViewDelegate.handleCommand(MapCommand.DrawRoute(false, null, null, null, 14))
        }
    }

    /**
     * The observers below are fields because bindViewModels must remove the same instances it
     * attached; a new lambda made on each call could not be found by removeObserver.
     */
    val calcPriceObserver = Observer<BonusUpdate>(::observeCalcPrice)

    val currentOrderObserver = Observer<CurrentOrderData>(::observeCurrentOrder)

    val chooseFromMapObserver = Observer<Pair<Boolean, Int>>(::onChooseFromMap)

    val locationDependObserver = Observer<LocationDependState>(::observeLocationDependData)

    val driversObserver = Observer<List<CarInfo>>(::observeShowDrivers)

    val isLocationLoadingLiveData = Observer<Boolean>(::observeLocationDetectionProgress)

    val driverDurationObserver = Observer<Int>(::observeDriverDuration)

    val addressLiveData2 = Observer<List<Point>>(::onPointsChanged)

    val routeDataObserver = Observer<RouteData>(::observeCurrentOrderRouteData)

    /**
     * Shared view state of the created-orders sheet; createdOrdersObserver sets singleOrder on it
     * and redraws it.
     */
    val ordersViewState = OrdersViewState(this)
    var cameraMode = 1
    var locationMode = 1

    /**
     * A state whose ordinal is 0 starts the permission check again through checkLocationSettings.
     * Null and every other state are ignored.
     */
    val locationStateObserver = Observer<LocationDependViewModel.State> { state ->
        if (state != null && state.ordinal == 0) {
            checkLocationSettings()
        }
    }

    /**
     * Every location view event only redraws the first point text, which then shows the app error,
     * the searching dots or the address, in that order of priority.
     */
    private val errorLiveData = Observer<LocationDependViewModel.ViewEvent> { updateFirstPointText() }

    /**
     * Recentres the map on each coordinate pair the location view model posts.
     * startLocationAnimation and the route clearing on back both post the current coordinates with
     * true.
     */
    val moveToLocationObserver = Observer<Pair<GeoPoint, Boolean>> { pair ->
        StringBuilder("Move to location: ").append(pair.first).toString()
        // The flag in the pair is passed for both boolean arguments of SetCenterOfMap.
        mapViewDelegate.handleCommand(MapCommand.SetCenterOfMap(pair.first, pair.second, pair.second))
    }

    /**
     * Hides the server connection restored notice when it runs.
     */
    @JvmField val connectionRestoredRunnable = Runnable {
        Utils.setVisible(findCachedView(ViewIds.general_view_server_connection_restored) as TextView, false)
    }

    /**
     * Shifts the floating controls while an overlay sheet slides over the map: fraction 0 leaves
     * them in place and 1 moves each one off its edge by its own width plus 24 dp. NaN and
     * infinite fractions are ignored. MultiplePointsEditDialog, PaymentMethodFragment and
     * BottomSheetAnimationListener call it, the last one with moveMap false.
     */
    @JvmField val mapSlideOffsetListener: (Float, Boolean) -> Unit = { fraction, moveMap ->
        if (!fraction.isNaN() && !fraction.isInfinite()) {
            // Example at a density of 3: 24 dp is 72 px, so a 150 px wide zoom card gives an
            // offset of 222 px, and at fraction 0.5 it moves 111 px to the right.
            val zoomOffset = Dimensions.dpToPx(this, 24.0F) +
                    (findCachedView(ViewIds.zoom_buttons_card_view) as CardView).width
            (findCachedView(ViewIds.zoom_buttons_card_view) as CardView).translationX = zoomOffset * fraction
            // The same shift (24 dp plus the map type button's width, times the fraction) moves
            // the menu button and badge left, the map type button right, and the address card and
            // the sheet up. With a 144 px button at 0.5 that is 108 px.
            val mapTypeOffset = Dimensions.dpToPx(this, 24.0F) +
                    (findCachedView(ViewIds.general_view_choose_map_type_button) as ImageView).width
            val shift = mapTypeOffset * fraction
            (findCachedView(ViewIds.general_view_open_navigation_view_button) as ImageView).translationX = -shift
            (findCachedView(ViewIds.general_view_notification_badge) as NotificationBadge).translationX = -shift
            (findCachedView(ViewIds.general_view_choose_map_type_button) as ImageView).translationX = shift
            findCachedView(ViewIds.general_view_card_view_with_address).translationY = -shift
            (findCachedView(ViewIds.general_bottomsheet_root_container) as LinearLayout).translationY = -shift
            // Only callers that pass moveMap lift the map and pin as well, by one and a half times
            // the shift: 108 px gives -162 px.
            if (moveMap) {
                val mapShift = -(shift * 1.5F)
                (findCachedView(ViewIds.general_view_map_view) as MapView).translationY = mapShift
                (findCachedView(ViewIds.general_view_chupa_chups) as ChupaChupsView).translationY = mapShift
            }
            // The sheet shrinks by up to 15 percent: fraction 0.5 gives a scale of 1 - 0.075 =
            // 0.925, and fraction 1 gives 0.85.
            val scale = 1.0F - fraction * 0.15F
            (findCachedView(ViewIds.general_bottomsheet_root_container) as LinearLayout).scaleX = scale
            (findCachedView(ViewIds.general_bottomsheet_root_container) as LinearLayout).scaleY = scale
        }
    }

    @JvmField
    val createdOrderEvents = Observer<CreatedOrder> { onCreatedOrder(it) }

    /**
     * Each points update redraws the route texts, the map centre and the point buttons through
     * updateRouteUi.
     */
    val addressLiveData = Observer<PointsUpdate> {
        updateRouteUi(it)
    }

    val loadingStateEvents = Observer<LoadingState> { onLoadingState(it) }

    val paymentEvents = Observer<PaymentEvent> { onPaymentEvent(it) }

    /**
     * Sets up the screen in a fixed order: injection, language, view models (only on the first
     * create), layout, renderer and helpers, then all observers and view setup, with the initial
     * state observer last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomSheetDelegate = BottomSheetDelegate(this)
        // A fully transparent status bar colour is set before the layout, so the screen draws
        // under the status bar from the first frame.
        window.applyStatusBarColor(getColorCompat(this, R.color.colorFullTransparent))
        // Injection fills the lateinit services and factories, for example prefManager and the
        // view model factories. It must run before the preference read on the next line.
        TelsaNixApplication.getDelegate().component.inject(this)
        // A non-empty value stored under this key is applied as the language before
        // setContentView, so the inflated views take strings in that language.
        val storedValue = prefManager.sharedPrefs.getString("uslge", "")
        if (storedValue?.isNotEmpty() == true) {

            CommonUtils.applyLanguage(
                this,
                prefManager.sharedPrefs.getString("uslge", "") ?: ""
            )
        }
        // The view models are created only while they are not set yet
        if (!(::createdOrdersViewModel.isInitialized)) {
            // The payments controller holds only a weak reference to this activity. It is attached
            // to the interactor and started, then handed to the current order view model right
            // after that view model is fetched.
            val paymentsController =
                PaymentsController(WeakReference(this), settingsService, generator)
            paymentsInteractor.attach(paymentsController)
            paymentsController.start()
            createdOrdersViewModel =
                ViewModelProviders.of(this, createdOrdersViewModelFactory)[CreatedOrdersViewModel::class.java]
            currentOrderViewModel =
                ViewModelProviders.of(this, currentOrderViewModelfactory)[CurrentOrderViewModel::class.java]
            currentOrderViewModel.paymentsController = paymentsController
            secondaryFeaturesViewModel =
                ViewModelProviders.of(this, secondaryFeaturesViewModelFactory)[SecondaryFeaturesViewModel::class.java]
            appInitializrViewModel =
                ViewModelProviders.of(this, authorizedVMF)[AuthorizedViewModel::class.java]
            locationDependViewModel =
                ViewModelProviders.of(this, locationDependViewModelFactory)[LocationDependViewModel::class.java]
            // A deep link in the starting intent is passed to the deep link service before
            // initialize() runs; onNewIntent handles links that arrive later.
            intent.data?.let { appInitializrViewModel.deepLinkService.handle(it) }
            appInitializrViewModel.initialize()
        }
        // The layout is inflated after the view models exist; every synthetic view property and
        // findCachedView call after this point depends on it.
        setContentView(R.layout.layout_for_general)
        // MainViewModel is fetched on every create; after a recreation ViewModelProviders returns
        // the instance it kept.
        this.mainViewModel = ViewModelProviders.of(this, mainViewModelFactory)[MainViewModel::class.java]
        // The renderer, tooltip, time marker and car class controller are new for each activity
        // instance, unlike the view models above.
        mapViewDelegate = MapViewDelegateImpl()
        markerTooltip = MarkerTooltip(this)
        driverTimeMarker = DriverTimeMarker(markerTooltip)
        carClassesViewModel = CarClassesController(carClassesInteractor)

        mainNavigationMenuDelegate = MainNavigationMenuDelegateImpl(this)
        (mapViewDelegate as MapViewDelegateImpl).mapTypes.observe(this, ChooseMapObserver(this))
        (mapViewDelegate as MapViewDelegateImpl).cameraHistory.observe(this, CoordinatesObserver(this))
        // the camera at rest after the rider's drag: the address under the pin goes into the point being chosen
        var dragged = false
        (mapViewDelegate as MapViewDelegateImpl).commandLog.observe(this, Observer {
            if (it == MapEvent.MoveStartedByUser) dragged = true
            else if (dragged) locationDependViewModel.startSearchAddressByCoords(-40, bottomSheetState).also { dragged = false }
        })
        createdOrdersViewModel.screenState.observe(this, OrderStateObserver(this))
        // The number given to AuthorizedObserver, ActivityObserver, AuthorizedErrorObserver and
        // PromoObserver selects which stream one observer class handles, so the same class serves
        // several LiveData here.
        createdOrdersViewModel.orderEvents.observe(this, AuthorizedObserver(1, this))
        appInitializrViewModel.initState.observe(this, AuthorizedActivityObserver(this))
        appInitializrViewModel.initEvents.observe(this, AuthorizedObserver(2, this))
        appInitializrViewModel.activityState.observe(this, ActivityObserver(0, this))
        appInitializrViewModel.activityEvents.observe(this, ActivityObserver(1, this))
        appInitializrViewModel.loading.observe(this, LoadingObserver(this))
        appInitializrViewModel.gpsState.observe(this, ChangeListenerWrapper(GpsObserver(this)))
        appInitializrViewModel.authorizedState.observe(this, AuthorizedObserver(0, this))
        appInitializrViewModel.codeResult.observe(this, ServerAlertObserver(this))
        appInitializrViewModel.selectedCarClass.observe(this, Observer(::onCarClassSelected))
        carClassesInteractor.getCarClasses().observe(this, ChangeListenerWrapper(CarClassesObserver(this)))
        secondaryFeaturesViewModel.news.observe(this, NewsObserver(this))
        secondaryFeaturesViewModel.help.observe(this, HelpObserver(this))
        // The sheet callback is set once here; its onSlide and onStateChanged drive the collapser,
        // the car class list's fade and the map padding.
        generalBottomSheetBehavior = BottomSheetBehavior.from(general_bottomsheet_root_container)
        generalBottomSheetBehavior.setBottomSheetCallback(BottomSheetCallback())
        // The collapser anchor and the car class list start fully transparent, which matches a
        // collapsed sheet; onSlide fades them in as the sheet opens.
        general_view_anchor_for_collapser?.alpha = 0f
        general_bottomsheet_car_classes_list?.alpha = 0f
        createdOrdersBottomSheetBehavior = BottomSheetBehavior.from(layout_created_orders_view)
        secondaryFeaturesViewModel.errors.observe(this, AuthorizedErrorObserver(0, this))
        appInitializrViewModel.profile.observe(this, ProfileObserver(this))
        secondaryFeaturesViewModel.promo.observe(this, PromoObserver(0, this))

        // The stored font size scales the address card, the sheet and the menu now, and every
        // later progress value from the secondary features view model scales them again.
        applyOffsetToViews(prefManager.fontSize.toFloat())
        secondaryFeaturesViewModel.progress.observe(this, Observer { applyOffsetToViews(it) })

        // Top padding is the status bar height minus the phone title's top margin, so title and
        // margin together start just below the status bar: with a 72 px bar and a 24 px margin the
        // padding is 48 px.
        general_navigation_title_container.setPadding(
            0, getStatusBarHeight(this) - (general_navigation_title_phone.layoutParams as
                    ViewGroup.MarginLayoutParams).topMargin,
            0, general_navigation_title_container.paddingBottom
        )
        // The GPS notice is padded by the status bar height so its content starts below the bar.
        general_view_gps_absent_notification.setPadding(0,  getStatusBarHeight(this), 0, 0)
        secondaryFeaturesViewModel.menu.observe(this, MenuObserver(this))
        currentOrderViewModel.orderStateLive.observe(this, CurrentOrderStateObserver(this))
        secondaryFeaturesViewModel.warnings.observe(this, AuthorizedErrorObserver(2, this))
        secondaryFeaturesViewModel.mapTypeEnabled.observe(this, ActivityObserver(2, this))
        secondaryFeaturesViewModel.mutableNavigation.observe(this, AuthorizedErrorObserver(1, this))
        secondaryFeaturesViewModel.promoEvents.observe(this, PromoObserver(1, this))
        secondaryFeaturesViewModel.profileInfo.observe(this, ProfileInfoObserver(this))
        mainNavigationMenuDelegate.setListener(NavigationMenuListener(this))
        general_view_choose_map_type_button.setOnClickListener(MapTypeClickListener(this))
        ViewCompat.setElevation(
            map_type_card_view_layout, dpToPx(
                this,
                12
            )
        )
        // The map type card starts hidden; MapTypeClickListener shows it, and hideMapTypeCard or a
        // touch outside it hides it again.
        map_type_card_view_layout.setVisible(false)
        // The drawer starts locked closed, so it cannot be swiped open until its lock mode
        // changes.
        general_view_navigation_drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        general_view_navigation_drawer.addDrawerListener(DrawerStateListener(WeakReference(general_view_navigation_drawer)))
        general_view_first_point_text.isSelected = true
        general_view_second_point_text.isSelected = true
        general_view_order_wishes_button.isSelected = true
        general_view_payments_button.isSelected = true
        general_view_navigation_drawer.setScrimColor(ContextCompat.getColor(this, R.color.colorTransparent))
        // Every layout pass of the root view goes to PeekHeightLayoutListener; it is added once
        // and not removed here.
        general_view_parent_view_group.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))

        // MapView needs its lifecycle forwarded; it gets the saved state here, and the lifecycle
        // methods below forward the rest.
        general_view_map_view.onCreate(savedInstanceState)
        // When the root has a LayoutTransition, size changes of its children are animated as well.
        general_view_parent_view_group.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        // Only a branch whose label equals the fixed subject can run; with "liner" this branch
        // does not match and no event is logged.
        when ("liner") {
            "tulpar" -> {
                AppEventsLogger.newLogger(this).logEvent("fb_mobile_complete_registration", null)
            }
        }
        // The logo size depends on the build flavor
        when ("liner") {
            "liner" -> {
                // Under the "liner" subject the logo is set to 196 by 196 dp; the branches that
                // follow have other labels and do not change it.
                general_view_logo_image.setSize(a@ dpToPx(
                        this,
                        196
                    ).toInt(),
                    dpToPx(
                        this,
                        196
                    ).toInt())
            }
        }
        when ("liner") {
            "partner" -> {
                general_view_logo_image.setSize(dpToPx(
                        this,
                        180
                    ).toInt(),
                    dpToPx(
                        this,
                        180
                    ).toInt())
            }
        }
        when ("liner") {
            "souz" -> {
                general_view_logo_image.setSize(dpToPx(
                        this,
                        288
                    ).toInt(),
                    dpToPx(
                        this,
                        144
                    ).toInt())
            }
        }
        when ("liner") {
            "global" -> {
                general_view_logo_image.setSize(dpToPx(
                        this,
                        216
                    ).toInt(),
                    dpToPx(
                        this,
                        144
                    ).toInt())
            }
        }
        when ("liner") {
            "ambulance" -> {
                general_view_logo_image.setSize(dpToPx(
                        this,
                        216
                    ).toInt(),
                    dpToPx(
                        this,
                        144
                    ).toInt())
            }
        }
        when ("liner") {
            "flash" -> {
                general_view_logo_image.setSize(dpToPx(
                        this,
                        216
                    ).toInt(),
                    dpToPx(
                        this,
                        144
                    ).toInt())
            }
        }
        when ("liner") {
            "taxi455" -> {
                general_view_logo_image.setSize(dpToPx(
                        this,
                        240
                    ).toInt(),
                    dpToPx(
                        this,
                        240
                    ).toInt())
            }
        }
        // KitKat only: drop the translucent status bar flag
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // Restored state: the loader is not shown again
        if (savedInstanceState != null) {
            general_view_loader_background.alpha = 0f
            general_view_logo_image.alpha = 0f
        }
        // The initial state observer is attached last, after all views and other observers are set
        // up, so it acts on a fully set-up screen.
        mainViewModel.initialState.observe(this, ChangeListenerWrapper(InitialStateObserver(this)))
    }

    /**===================================================
     * **Life cycle**
     *===================================================*/

    override fun onLowMemory() {
        super.onLowMemory()

        // MapView requires the activity's low memory and lifecycle calls to be forwarded to it;
        // each lifecycle method here does so for its own event.
        findViewById<MapView>(R.id.general_view_map_view).onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()

        findViewById<MapView>(R.id.general_view_map_view).onDestroy()
    }

    /**
     * A deep link arriving while the activity exists goes to the deep link service, and
     * processSelectedOrder applies it at once. An intent without data does nothing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val uri = intent?.data
        if (uri != null) {
            val viewModel = appInitializrViewModel
            val deepLinkService = viewModel.deepLinkService
            deepLinkService.handle(uri)
            viewModel.processSelectedOrder()
        }
    }

    /**
     * Pausing stops the map, sets cameraLocked, stops location updates and drops the heights
     * subscription; onResume undoes each of these.
     */
    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.general_view_map_view).onPause()
        cameraLocked = true
        val locationViewModel = locationDependViewModel
        locationViewModel.locationService.stop()
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.general_view_map_view).onResume()
        val locationViewModel = locationDependViewModel
        // Location updates restart only when tracking is enabled; active is set to true here and
        // nothing in this screen sets it back.
        if (locationViewModel.trackingEnabled) locationViewModel.locationService.start()
        if (!locationViewModel.active) locationViewModel.active = true
        // The renderer is attached again on each resume, through a weak reference so it does not
        // keep the activity alive.
        mapViewDelegate.attach(WeakReference(this))

        val supportFragmentManager: FragmentManager = supportFragmentManager

        // With a fragment on the back stack the status bar gets that fragment's light colour;
        // onBackPressed sets it back to transparent once the stack is empty.
        if (supportFragmentManager.backStackEntryCount != 0) {
            window.setStatusBarColorRes(R.color.colorAlmostWhite)
        }
        cameraLocked = false
        // With the GPS permission granted the own-position layer is shown and the no-GPS notice
        // hidden; without it both stay as they are.
        if (isAccessGranted(PermissionType.GpsLocation)) {
            mapViewDelegate.handleCommand(MapCommand.ShowClientCurrentLocation(true))
            findViewById<FrameLayout>(R.id.general_view_gps_absent_notification).setVisible(false)
        }
        // The subscription is made again on each resume because onPause clears it; a triple sent
        // while paused is not replayed, but pendingRouteTriple still holds it.
        compositeDisposable.add(
            pendingTimerRelay.throttleLatest(133L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any?> {
                    override fun accept(value: Any?) {
                        (value as Triple<Int, Int, Int>?)?.let {
                            applyCreatedOrdersHeights(it, false)
                        }
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // The map saves its own state into the same bundle as the activity.
        findViewById<MapView>(R.id.general_view_map_view).onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        findViewById<MapView>(R.id.general_view_map_view).onStart()
        // The pin animator is built again on each start with weak references to the pin, brick,
        // progress and arrival text views; onStop drops it.
        chupaChupsHolder = ChupaChupsPickingAnimator(
            WeakReference(findViewById<ChupaChupsView>(R.id.general_view_chupa_chups)),
            WeakReference(findViewById<ImageView>(R.id.general_view_chupa_chups_brick)),
            WeakReference(findViewById<ImageView>(R.id.general_view_chupa_chups_progress)),
            WeakReference(findViewById<TextView>(R.id.general_view_chupa_chups_driver_arrive_text))
        )
    }

    override fun onStop() {
        super.onStop()
        findViewById<MapView>(R.id.general_view_map_view).onStop()
        chupaChupsHolder = null
    }

    /**===================================================
     * **Bottom sheet callback**
     *===================================================*/

    inner class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

        /**
         * Between offsets 0.23 and 0.87 the collapser anchor shrinks from maxSheetHeight toward
         * minSheetHeight; below and above that range it keeps one of the two heights.
         */
        private val lowerSlideOffset: Float get() = 0.23f

        private val upperSlideOffset: Float get() = 0.87f

        /**
         * Collapser anchor heights in dp, passed to updateCollapserOffset.
         */
        private val minSheetHeight: Int get() = 36

        private val maxSheetHeight: Int get() = 56

        /**
         * Turns the slide offset into the collapser anchor's height, the collapser's rotation and
         * the fade of the anchor and the car class list.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            when {
                // An offset above 1 is handled as fully expanded: the final look is set,
                // onStateChanged runs with STATE_EXPANDED, and the return skips the steps below.
                slideOffset > 1 -> {
                    findViewById<FloatingActionButton>(R.id.general_bottomsheet_collapser)
                        ?.rotation = 180F
                    findViewById<FrameLayout>(R.id.general_view_anchor_for_collapser)?.alpha = 1F
                    findViewById<RecyclerView>(R.id.general_bottomsheet_car_classes_list)?.alpha = 1F
                    updateCollapserOffset(minSheetHeight)
                    onStateChanged(bottomSheet, BottomSheetBehavior.STATE_EXPANDED)
                    return
                }
                // Below 0.23 the anchor keeps the full 56 dp.
                slideOffset < lowerSlideOffset -> updateCollapserOffset(maxSheetHeight)
                slideOffset >= lowerSlideOffset && slideOffset <= upperSlideOffset -> {
                    // Example: offset 0.55 gives 0.32 / 0.64 = 0.5 and 56 - 36 x 0.5 = 38 dp. The
                    // clamp below keeps the result at 36 or more, so from about 0.79 upward the
                    // anchor stays at 36 dp.
                    val x1: Float = slideOffset - lowerSlideOffset
                    val x2: Float = upperSlideOffset - lowerSlideOffset
                    val rotation: Float = maxSheetHeight - minSheetHeight * (x1 / x2)
                    updateCollapserOffset(rotation.toInt().let {
                        val x3: Int = minSheetHeight
                        if (it < x3) x3 else it
                    })
                }
                else -> updateCollapserOffset(minSheetHeight)
            }
            // The collapser turns with the offset, from 0 degrees collapsed to 180 expanded,
            // except while setBottomSheetState's bounce holds it at 180.
            if (!bottomSheetAnimating) {
                findViewById<FloatingActionButton>(R.id.general_bottomsheet_collapser)
                    ?.rotation = 180 * slideOffset
            }

            // The anchor and the car class list fade with the offset, fully transparent at 0 and
            // opaque at 1.
            findViewById<FrameLayout>(R.id.general_view_anchor_for_collapser)?.alpha = slideOffset
            findViewById<RecyclerView>(R.id.general_bottomsheet_car_classes_list)?.alpha =
                slideOffset
        }

        /**
         * Only the expanded and collapsed states act here; dragging, settling and the other states
         * change nothing.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {

            when (newState) {
                // Expanded: a one-time tutorial for the bonus text if it is on screen, the
                // collapser turned to 180, the anchor and the list opaque, and the anchor at its
                // short height.
                BottomSheetBehavior.STATE_EXPANDED -> {
                    findViewById<TextViewRichDrawable>(R.id.general_bottomsheet_bonuses_text)
                        .let {
                            if (it.isDisplayed()) {
                                prefManager.showTutorialOnce("bonusMenu") {
                                    TutorialHelper.show(
                                        this@AuthorizedActivity,
                                        findViewById<TextViewRichDrawable>(R.id.general_bottomsheet_bonuses_text)
                                            .tutorialTarget(
                                                getString(R.string.general_view_tutorial_bonus_menu_title),
                                                getString(R.string.general_view_tutorial_bonus_menu_subtitle)))
                                }
                            }
                        }

                    findViewById<FloatingActionButton>(R.id.general_bottomsheet_collapser)
                        ?.rotation = 180F
                    findViewById<FrameLayout>(R.id.general_view_anchor_for_collapser)?.alpha = 1F
                    findViewById<RecyclerView>(R.id.general_bottomsheet_car_classes_list)?.alpha = 1F

                    // With two or more car classes and no selection flag set, the map padding
                    // follows the full sheet height. force resets lastPeekHeight, so the padding
                    // is sent even when it has not changed.
                    if (carClassesViewModel.carClassesState.items.size >= 2 &&
                        !carClassesViewModel.selectionInfo.current()?.second.orFalse()
                    ) updateBottomOffset(
                        findViewById<LinearLayout>(R.id.general_bottomsheet_root_container).height,
                        animate = false, force = true)

                    updateCollapserOffset(minSheetHeight)
                }
                // Collapsed mirrors the expanded case: rotation 0, anchor and list hidden, map
                // padding back to the peek height and the anchor at its tall height.
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    findViewById<FloatingActionButton>(R.id.general_bottomsheet_collapser)
                        ?.rotation = 0F
                    findViewById<FrameLayout>(R.id.general_view_anchor_for_collapser)?.alpha = 0F
                    findViewById<RecyclerView>(R.id.general_bottomsheet_car_classes_list)?.alpha = 0F

                    if (carClassesViewModel.carClassesState.items.size >= 2 &&
                        !carClassesViewModel.selectionInfo.current()?.second.orFalse()) updateBottomOffset(
                        generalBottomSheetBehavior.peekHeight,
                        animate = false, force = true)

                    updateCollapserOffset(maxSheetHeight)
                }
            }

        }

    }


    /**
     * Applies a price calculation to the map and the sheet. Nothing happens while no car class is
     * selected or while map-choose mode's commit button is visible.
     */
    private fun observeCalcPrice(data: BonusUpdate) {
        val carClass = appInitializrViewModel.selectedCarClass.value ?: return
        if (Utils.isVisible(findCachedView(ViewIds.general_view_commit_map_choose) as MaterialButton)) return
        // If the selected class's row is not laid out, the list jumps to it so the selection is on
        // screen.
        val carClasses = findCachedView(ViewIds.general_bottomsheet_car_classes_list) as RecyclerView?
        if (carClasses?.findViewHolderForLayoutPosition(carClass.position)?.itemView == null) {
            (findCachedView(ViewIds.general_bottomsheet_car_classes_list) as RecyclerView?)?.scrollToPosition(carClass.position)
        }
        val isLoading = data.isLoading
        val error = data.error
        // The pin shows only while the order has fewer than two points; chupaChupsVisible stores
        // the same result.
        Utils.setVisible(
            findCachedView(ViewIds.general_view_chupa_chups) as ChupaChupsView,
            currentOrderViewModel.getPointsState().points.size < 2
        )
        chupaChupsVisible = currentOrderViewModel.getPointsState().points.size < 2
        // Full-route view: the route length and add-point button are hidden, the sheet expands,
        // the camera fits every point that has coordinates with 56 px insets, camera-stop searches
        // and map gestures are turned off, and a marker is drawn on each point. This needs two or
        // more points.
        if (data.showFullRoute) {
            Utils.setVisible(findCachedView(ViewIds.general_view_card_view_route_length) as TextView, false)
            Utils.setVisible(findCachedView(ViewIds.general_view_add_point_button) as ImageView, false)
            if (currentOrderViewModel.getPointsState().points.size >= 2) {
                setMapPeekOffset((findCachedView(ViewIds.general_bottomsheet_root_container) as LinearLayout).height)
                setBottomSheetState(3)
                val points = currentOrderViewModel.getPointsState().points
                    .mapNotNull { it.coordinates }
                    .map { GeoPoint(it.first, it.second) }
                mapViewDelegate.handleCommand(MapCommand.Bounds(points, Insets(56, 56, 56, 56)))
                setCameraIdleListenerEnabled(false)
                mapViewDelegate.handleCommand(MapCommand.SetUserInteractionEnabled(false))
                mapViewDelegate.handleCommand(MapCommand.RouteMarkers(points, listOf(true, true, true), true))
            }
        } else {
            // Outside the full-route view the point texts are refreshed and map gestures are
            // turned back on.
            updateOrderViews()
            mapViewDelegate.handleCommand(MapCommand.SetUserInteractionEnabled(true))
        }
        // Once loading has ended, the route length, sheet state, pin colours, camera and add-point
        // button are updated from the result.
        if (!isLoading) {
            Utils.setVisible(
                findCachedView(ViewIds.general_view_card_view_route_length) as TextView,
                data.routeLength > 0
            )
            // Example: routeLength 12 with kilometres formats "12 " plus the kilometre string into
            // the route length text; a length of 0 or less hides the text.
            if (data.routeLength > 0) {
                val unit = getString(
                    if (data.routeType == BonusUpdate.DistanceUnit.Kilometer) R.string.km else R.string.mile
                )
                (findCachedView(ViewIds.general_view_card_view_route_length) as TextView).text =
                    getString(R.string.general_view_route_length, "${data.routeLength} $unit")
            }
            // Two or more points keep the sheet expanded with the map padded by its full height;
            // fewer points pad the map by the peek height only.
            if (currentOrderViewModel.getPointsState().points.size >= 2) {
                setMapPeekOffset((findCachedView(ViewIds.general_bottomsheet_root_container) as LinearLayout).height)
                setBottomSheetState(3)
            } else {
                setMapPeekOffset(generalBottomSheetBehavior.peekHeight)
            }
            // Several price variants tint the pin with the red pair when it is the only point.
            // With one variant or none, two or more points fit the camera to the points with 24 px
            // insets.
            if (data.priceVariants.size > 1) {
                if (currentOrderViewModel.getPointsState().points.size < 2) {
                    (findCachedView(ViewIds.general_view_chupa_chups) as ChupaChupsView?)?.let { view ->
                        val color = Utils.getColorCompat(this, R.color.colorRed)
                        val darkColor = Utils.getColorCompat(this, R.color.colorDarkRed)
                        view.mainPaint.color = color
                        view.darkPaint.color = darkColor
                        view.invalidate()
                    }
                }
            } else {
                val routePoints = currentOrderViewModel.getPointsState().points
                if (routePoints.size >= 2) {
                    val points = routePoints
                        .filter { it.coordinates != null }
                        .map { GeoPoint(it.coordinates!!.first, it.coordinates!!.second) }
                    mapViewDelegate.handleCommand(MapCommand.Bounds(points, Insets(24, 24, 24, 24)))
                }
            }
            // The add-point button shows with two or more points and room for more: a maximum of 5
            // with 3 points shows it, and 5 with 5 hides it.
            val maxPoints = currentOrderViewModel.getMaxPointsCount()
            val size = currentOrderViewModel.getPointsState().points.size
            setAddPointButtonVisible(2 <= size && maxPoints > size)
        }
        // An error hides the global progress bar.
        if (error != null) {
            Utils.setVisible(findCachedView(ViewIds.general_view_global_progress_bar) as ProgressBar, false)
        }
    }

    /**
     * Builds the wishes button text from four parts: the pre-order date, the other rider's phone,
     * the comment and the selected options (all options together count as one).
     */
    private fun observeCurrentOrder(data: CurrentOrderData) {
        val options = currentOrderViewModel.wishes.selectedOptions().toList()
        // Example: a pre-order date and a comment give a count of 2, so the text is the wishes
        // string formatted with 2. Only a count of exactly 1 gets its own wording below.
        var wishesCount = if (data.datePre.isNotEmpty()) 1 else 0
        if (data.anotherPersonPhone.isNotEmpty()) {
            wishesCount++
        }
        if (data.comment.isNotEmpty()) {
            wishesCount++
        }
        if (options.isNotEmpty()) {
            wishesCount++
        }
        val text = when (wishesCount) {
            0 -> getString(R.string.comment_and_options)
            1 -> when {
                // A single pre-order date is parsed with pattern yyyy-M-d H:m; if it cannot be
                // parsed, the time text is formatted with an empty string.
                data.datePre.isNotEmpty() && data.comment.isEmpty() && options.isEmpty() && data.anotherPersonPhone.isEmpty() -> {
                    val date = DateParser.parse(data.datePre, "yyyy-M-d H:m")
                    getString(R.string.time_of_order, if (date != null) DateFormatter.format(date) else "")
                }
                data.datePre.isEmpty() && data.comment.isNotEmpty() && options.isEmpty() && data.anotherPersonPhone.isEmpty() ->
                    getString(R.string.comment_only, data.comment)
                data.datePre.isEmpty() && data.comment.isEmpty() && options.isNotEmpty() && data.anotherPersonPhone.isEmpty() -> {
                    val builder = StringBuilder()
                    for (option in options) {
                        // Each selected option must be a String; the cast throws for any other
                        // type.
                        builder.append(option as String)
                        builder.append(", ")
                    }
                    // Drop the trailing separator
                    if (builder.length >= 2) {
                        // Removes the trailing ", ": "A, B, " becomes "A, B".
                        builder.delete(builder.lastIndex - 1, builder.length)
                    }
                    getString(R.string.order_wishes_textf_options, builder.toString())
                }
                data.datePre.isEmpty() && data.comment.isEmpty() && options.isEmpty() && data.anotherPersonPhone.isNotEmpty() ->
                    getString(R.string.order_wishes_textf_another_person_will_ride, data.anotherPersonPhone)
                else -> getString(R.string.wishes, wishesCount)
            }
            else -> getString(R.string.wishes, wishesCount)
        }
        (findCachedView(ViewIds.general_view_order_wishes_button) as TextViewRichDrawable).text = text
        // with no cars the order button follows the pre-order time as it is set or cleared
        if (locationDependViewModel.driversCount.value == -1) observeDriverDuration(-1)
        // Ends by redrawing both point texts, since the pre-order date also changes the sub text.
        updateOrderViews()
    }

    /**
     * Every location state first stops the search countdown. Searching starts the button spin, a
     * search timeout countdown and the pin's pulse. An idle state stops the pulse and the spin.
     */
    private fun observeLocationDependData(data: LocationDependState) {
        locationTimer?.cancelled = true
        locationTimer = null
        locationMode = 1
        // A running detection countdown is stopped because the address search takes its place.
        if (data.isSearching) {
            detectionTimer?.cancelled = true
            detectionTimer = null
            onLocationSearchStarted()
            locationTimer = Countdown.start(0.3, true, onFinish = LocationSearchTimeout(this))
            // The pin's title and arrival label hide while the pulse runs.
            chupaChupsHolder?.let { holder ->
                holder.titleRef.get()?.let { Utils.setVisible(it, false) }
                holder.labelRef.get()?.let { Utils.setVisible(it, false) }
                Utils.setVisible(holder.pulseRef.get(), true)
                holder.animatorSet.start()
            }
        } else {
            // The pulse is reset to full size and opacity before it is hidden, so the next search
            // starts it from that look.
            chupaChupsHolder?.let { holder ->
                holder.animatorSet.cancel()
                holder.pulseRef.get()?.scaleX = 1.0F
                holder.pulseRef.get()?.scaleY = 1.0F
                holder.pulseRef.get()?.alpha = 1.0F
                Utils.setVisible(holder.pulseRef.get(), false)
            }
            val rotation = locationAnimator
            rotation.rotationAnimator.cancel()
            val current = (findCachedView(ViewIds.general_view_check_location_button) as ImageView).rotation
            val step = 90f
            // Example: a rotation of 135 leaves a remainder of 45, so the button turns on from 135
            // to 180 over 300 ms. A rotation already on a multiple of 90 is left as it is.
            val remainder = current % step
            // Finish the turn so the button ends on a right angle
            if (remainder != 0.0F) {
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

    private fun observeShowDrivers(drivers: List<CarInfo>) {
        // Nearby cars are drawn only while no current order is in progress; during an order every
        // list is ignored here.
        if (!Utils.isTrue(currentOrderViewModel.orderInProgress.value?.first)) {
            mapViewDelegate.handleCommand(MapCommand.ShowDriversIcons(true, drivers))
        }
    }

    /**
     * Any new value first stops the old countdown. A detection in progress starts a new one with
     * LocationDetectionTimeout, but only when no address search is running, since that search has
     * its own countdown.
     */
    private fun observeLocationDetectionProgress(inProgress: Boolean) {
        detectionTimer?.cancelled = true
        detectionTimer = null
        if (inProgress) {
            val data = locationDependViewModel.locationDependLiveData.value
            if (!Utils.isTrue(data?.isSearching)) {
                detectionTimer = Countdown.start(0.3, true, onFinish = LocationDetectionTimeout(this))
            }
        }
    }

    /**
     * The value is the time marker's input and also selects the pin's look: -2 shows the pulse, -1
     * shows the arrival label, and any other value shows the title formatted with that number (5
     * becomes the duration string with 5).
     */
    private fun observeDriverDuration(duration: Int) {
        driverTimeMarker?.let {
            it.setTime(duration)
            mapViewDelegate.handleCommand(MapCommand.EmptyCommand())
        }
        // During an order in progress, or while one is being created, only the time marker above
        // changes; the pin and the order button stay as they are.
        if (!Utils.isTrue(currentOrderViewModel.orderInProgress.value?.first) && !isOrderCreating) {
            chupaChupsHolder?.let { holder ->
                when (duration) {
                    -2 -> {
                        Utils.setVisible(holder.titleRef.get(), false)
                        holder.labelRef.get()?.let { Utils.setVisible(it, false) }
                        holder.pulseRef.get()?.scaleX = 1.0F
                        holder.pulseRef.get()?.scaleY = 1.0F
                        holder.pulseRef.get()?.alpha = 1.0F
                        Utils.setVisible(holder.pulseRef.get(), true)
                    }
                    -1 -> {
                        holder.labelRef.get()?.let { Utils.setVisible(it, true) }
                        Utils.setVisible(holder.titleRef.get(), false)
                        Utils.setVisible(holder.pulseRef.get(), false)
                    }
                    else -> {
                        Utils.setVisible(holder.titleRef.get(), true)
                        holder.labelRef.get()?.let { Utils.setVisible(it, false) }
                        Utils.setVisible(holder.pulseRef.get(), false)
                        holder.titleRef.get()?.let { durationView ->
                            durationView.text = holder.titleRef.get()?.context
                                ?.getString(R.string.duration_driver, duration)
                        }
                    }
                }
            }
            // Any value other than -1 enables the order button with its normal caps, ripple,
            // colour and text.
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
                // -1 disables the button and shows the no-cars text, unless the
                // withoutDriversOrderAllowed preference is set or the order has a pre-order date;
                // in those cases the button stays usable.
                if (!prefManager.getBoolean("withoutDriversOrderAllowed") &&
                    currentOrderViewModel.getCurrentOrder().datePre.isEmpty()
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

    /**
     * Draws the route of the order being composed, but only outside the created-orders screen and
     * only when every point has coordinates. The camera then fits routeData.bounds with 56 px
     * insets, or an empty list when bounds is null.
     */
    private fun observeCurrentOrderRouteData(routeData: RouteData?) {
        if (routeData != null &&
            createdOrdersViewModel.screenState.value != CreatedOrdersState.IN_CREATED_ORDERS
        ) {
            val routePoints = currentOrderViewModel.getPointsState().points
            val points = routePoints
                .filter { it.coordinates != null }
                .map { GeoPoint(it.coordinates!!.first, it.coordinates!!.second) }
            // A point still without coordinates leaves the map as it is; the filter above would
            // otherwise draw markers for only some of the points.
            if (points.size < routePoints.size) {
                return
            }
            mapViewDelegate.handleCommand(
                MapCommand.DrawRoute(
                    true,
                    routeData.route,
                    points,
                    MapCommand.DrawRouteConfiguration(listOf(true, true, true), true)
                )
            )
            mapViewDelegate.handleCommand(
                MapCommand.Bounds(routeData.bounds ?: emptyList(), Insets(56, 56, 56, 56))
            )
            return
        }
        // A null route, or the created-orders screen, clears the route, unless the current price
        // data asks for the full-route view.
        val calcPrice = currentOrderViewModel.calcPrice.value
        if (!Utils.isTrue(calcPrice?.showFullRoute)) {
            mapViewDelegate.handleCommand(MapCommand.DrawRoute(false, null, null, null, 14))
        }
    }

    /**
     * The pair from cashChangeStateLive starts (true) or ends (false) map-choose mode, in which
     * the pin picks an address for the point whose index is the pair's second value; 0 is the
     * pickup point.
     */
    private fun onChooseFromMap(event: Pair<Boolean, Int>) {
        updateFirstPointText()

        updateFirstPointSubText()

        if (event.first) {
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_card_view_route_length), false)
            setMapPeekOffset(generalBottomSheetBehavior.peekHeight)

            // An address search for that point starts at once at the current map centre; later
            // searches come from the drag observer in onCreate.
            locationDependViewModel.startSearchAddressByCoords(-40, event.second)

            // Hides the sheet and shows the commit button; for route points it also hides the
            // location button and recolours the pin.
            applyBottomPanelState(event.second)

            CommonUtils.setVisible(findCachedView(ViewIds.general_view_add_point_button), false)

            mapViewDelegate.handleCommand(MapCommand.DrawRoute(false, null, null, null, 14))

            chupaChupsHolder?.setChupaChupsVisible(true)

            // bottomSheetState records the point, so the drag observer in onCreate searches the
            // address for the same point.
            isCameraLocked = true
            isDrawerLocked = true
            isLocationPermissionAsked = true

            bottomSheetState = event.second

            // The commit button is blue for route points and red for the pickup point (0).
            if (event.second != 0) {
                (findCachedView(ViewIds.general_view_commit_map_choose) as MaterialButton?)
                    ?.backgroundTintList = ColorResources.getColorStateList(this, R.color.colorBlue)
                (findCachedView(ViewIds.general_view_commit_map_choose) as MaterialButton?)
                    ?.rippleColor = ColorResources.getColorStateList(this, R.color.colorBrightBlue)
            } else {
                (findCachedView(ViewIds.general_view_commit_map_choose) as MaterialButton?)
                    ?.backgroundTintList = ColorResources.getColorStateList(this, R.color.colorRed)
                (findCachedView(ViewIds.general_view_commit_map_choose) as MaterialButton?)
                    ?.rippleColor = ColorResources.getColorStateList(this, R.color.colorBrightRed)
            }
        } else {
            // Leaving the mode: back to point 0, the sheet views return, the sheet expands and the
            // commit button hides.
            bottomSheetState = 0

            showBottomSheetViews()

            CommonUtils.setVisible(findCachedView(ViewIds.general_view_check_location_button), true)
            setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED)
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_commit_map_choose), false)


            // With at most two points the pin turns red again and the location button gets its
            // click handler back.
            if (currentOrderViewModel.getPointsState().points.size <= 2) {
                chupaChupsHolder?.setColors(
                    CommonUtils.getColor(this, R.color.colorRed),
                    CommonUtils.getColor(this, R.color.colorDarkRed)
                )
                findCachedView(ViewIds.general_view_check_location_button)?.setOnClickListener(CheckLocationClickListener(this))
            }

            if (currentOrderViewModel.getPointsState().points.size >= 2)
                isLocationPermissionAsked = false


            // The price is recalculated for the points as they now stand.
            currentOrderViewModel.refreshPrice()
        }
    }

    /**
     * Only the sub text depends on the nearby addresses; the list itself is not read here.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onPointsChanged(points: List<*>) {
        updateFirstPointSubText()
    }

    /**
     * While an order is being created the composition observers are detached, the route cleared,
     * every control hidden and map gestures turned off. A failed result shows its error message as
     * a long toast. A finished, successful result does nothing here.
     */
    private fun onLoadingState(loadingState: LoadingState) {
        if (loadingState.loading) {
            bindViewModels(false)
            mapViewDelegate.handleCommand(MapCommand.DrawRoute(false, null, null, null, 14))
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_global_progress_bar), true)
            CommonUtils.setVisible(findCachedView(ViewIds.zoom_buttons_card_view), false)
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_card_view_with_address), false)
            CommonUtils.setVisible(findCachedView(ViewIds.general_bottomsheet_root_container), false)
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_create_order_button), false)
            CommonUtils.setVisible(findCachedView(ViewIds.general_bottomsheet_collapser), false)
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_chupa_chups), false)
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_return_to_current_order), false)
            mapViewDelegate.handleCommand(MapCommand.SetUserInteractionEnabled(false))
        } else if (!loadingState.success) {
            Toast.makeText(this, loadingState.errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shows the dialog for each payment event in the fragment container. Tag checks keep the card
     * web view and the pin code chooser from opening twice; other events always show a new dialog.
     */
    private fun onPaymentEvent(event: PaymentEvent) {
        if (event is PaymentEvent.AddCardWebView) {
            if (!CommonUtils.isFragmentAdded(this, "ExtendedWebViewDialog")) {
                val dial = ExtendedWebViewDialog.newInstance(
                    event.url,
                    getString(R.string.credit_card_add),
                    CardDialogCallback(this)
                )
                dial.show(supportFragmentManager, "ExtendedWebViewDialog")
            }

        } else if (event is PaymentEvent.AddCardError) {
            // Errors and confirmations share the same info dialog and differ only in the formatted
            // message; CommonError causes are turned into text by the resources manager.
            FragmentHelper.showInContainer(
                this,
                "supportFragmentManager",
                YandexInfoDialog.Factory.newInstance(
                    YandexInfoDialog.FACTORY, getString(R.string.payment_error_adding_card, resourcesManager.getErrorMessage(event.error as CommonError)), true, null, 0
                ),
                R.id.general_view_fragment_container
            )
        } else if (event is PaymentEvent.PinCodeError) {
            FragmentHelper.showInContainer(
                this,
                "supportFragmentManager",
                YandexInfoDialog.Factory.newInstance(
                    YandexInfoDialog.FACTORY, getString(R.string.payment_error_applying_pincode, event.causeMessage), true, null, 0
                ),
                R.id.general_view_fragment_container
            )
        } else if (event is PaymentEvent.PinCodeAccepted) {
            // An accepted pin code first closes the chooser, if one is showing, then shows the
            // confirmation.
            val frag = supportFragmentManager.findFragmentByTag("PinCodeChooser") as? PinCodeFragment
            frag?.collapseOrDismiss(false)

            FragmentHelper.showInContainer(
                this,
                "supportFragmentManager",
                YandexInfoDialog.Factory.newInstance(
                    YandexInfoDialog.FACTORY, getString(R.string.payment_method_pin_code_accepted_successfully), true, null, 0
                ),
                R.id.general_view_fragment_container
            )
        } else if (event is PaymentEvent.CardRemoved) {
            FragmentHelper.showInContainer(
                this,
                "supportFragmentManager",
                YandexInfoDialog.Factory.newInstance(
                    YandexInfoDialog.FACTORY, getString(R.string.payment_card_removed_successfully), true, null, 0
                ),
                R.id.general_view_fragment_container
            )
        } else if (event is PaymentEvent.DeleteCardError) {
            FragmentHelper.showInContainer(
                this,
                "supportFragmentManager",
                YandexInfoDialog.Factory.newInstance(
                    YandexInfoDialog.FACTORY, getString(R.string.payment_error_deleting_card,
                        resourcesManager.getErrorMessage(event.cause as CommonError)), true, null, 0
                ),
                R.id.general_view_fragment_container
            )
        } else if (event is PaymentEvent.PaymentError) {
            // The mobile payment's code was refused or its payment expired; the code sheet stays for another try.
            val cause = event.cause
            FragmentHelper.showInContainer(this, "supportFragmentManager", YandexInfoDialog.Factory.newInstance(YandexInfoDialog.FACTORY, getString(R.string.payment_error_mobile_payment,
                if (cause is CommonError) resourcesManager.getErrorMessage(cause) else getString(R.string.payment_error_balance_kg_expired)), true, null, 0), R.id.general_view_fragment_container)
        } else if (event is PaymentEvent.BeelinePayment) {
            // The confirmation gets the order under "okey" and is tagged "BeelinePaymentDialog",
            // so a later RateMyRide event can find and close it.
            val confirmation = PaymentConfirmationFragment()
            confirmation.arguments = Bundle().apply {
                putParcelable("okey", event.order)
            }
            confirmation.showDialogFragment(supportFragmentManager, R.id.general_view_fragment_container, "BeelinePaymentDialog")
        } else if (event is PaymentEvent.RateMyRide) {
            val frag = supportFragmentManager.findFragmentByTag("BeelinePaymentDialog") as? PaymentConfirmationFragment
            frag?.collapseOrDismiss(false)
            RateMyRideDialog.create(event.rideData)
                .showDialogFragment(supportFragmentManager, R.id.general_view_fragment_container, "RateMyRide")
        } else if (event is PaymentEvent.PinCodeChooser && !CommonUtils.isFragmentAdded(this, "PinCodeChooser")) {
            PinCodeFragment().showDialogFragment(supportFragmentManager, R.id.general_view_fragment_container, "PinCodeChooser")
        }
    }

    private fun onCarClassSelected(selection: CarClassSelection) {
        // The old and the new rows are redrawn so that only the new one looks selected.
        val adapter = (findCachedView(ViewIds.general_bottomsheet_car_classes_list) as RecyclerView).adapter as? CarClassesAdapter
        if (adapter != null) {
            adapter.notifyItemChanged(selection.previousPosition)
            adapter.notifyItemChanged(selection.position)
        }

        val position = selection.position
        // A second tap on the selected class opens the tariff details, and only when none are
        // showing, the activity is resumed and the selection asked for them.
        if (selection.previousPosition == position) {
            // a second tap on the selected class opens its tariff details
            if (supportFragmentManager.findFragmentByTag("ExpandedTariffInfo") == null) {
                if (lifecycle.currentState == Lifecycle.State.RESUMED && selection.openInfo) {
                    val listener = TariffSelectedListener(this)
                    val tariffInfo = ExpandedTariffInfoFragment()
                    tariffInfo.arguments = Bundle().apply {
                        putInt("pos", selection.position)
                    }
                    tariffInfo.tariffSelectedListener = listener
                    tariffInfo.showDialogFragment(supportFragmentManager, R.id.general_view_fragment_container, "ExpandedTariffInfo")
                }
            }
        } else {
            // A different class: a 1 px nudge, a ScrollRunnable after 33 ms, then a smooth scroll
            // to the row before the selection; position 4 targets 3, and 0 stays at 0.
            val carClasses = findCachedView(ViewIds.general_bottomsheet_car_classes_list) as RecyclerView?
            if (carClasses != null) {
                carClasses.scrollBy(1, 0)
                mainHandler.postDelayed(ScrollRunnable(carClasses), 33L)
                scrollListener.targetPosition = if (position != 0) position - 1 else position
                carClasses.layoutManager?.startSmoothScroll(scrollListener)
            }
        }
    }

    /**
     * Shows a created order on the map and in the address card; events with shouldShow false
     * change nothing.
     */
    private fun onCreatedOrder(createdOrder: CreatedOrder) {
        if (!createdOrder.shouldShow) return

        mapViewDelegate.showOrder(createdOrder.order)

        val order = createdOrder.order

        // isReturn is true when the order has no car or car -1: null and -1 both give true, and 17
        // gives false.
        val isReturn = order.carId?.toInt()?.let { it == -1 } ?: true

        // The card shows while a car is searched for, or for a pre-order without a car, since &&
        // binds tighter than ||.
        CommonUtils.setVisible(
            findCachedView(ViewIds.general_view_card_view_with_address),
            order.state == OrderState.SEARCH_CAR || order.state == OrderState.PRE_ORDER && isReturn
        )

        // A collapsed orders sheet gets a fully transparent background.
        if (createdOrdersBottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            (findCachedView(ViewIds.general_view_transparent_background) as View)
                .alpha = 0f
        }

        val transparentBackgound = findCachedView(ViewIds.general_view_transparent_background) as View
        // SEARCH_CAR always clears the background; other states keep the alpha set above.
        transparentBackgound.alpha = if (order.state == OrderState.SEARCH_CAR) 0f else transparentBackgound.alpha

        val orderPos = order.points

        if (orderPos.isNotEmpty()) {
            // The points of a shown created order take no clicks, so its addresses cannot be
            // edited from the card.
            setPointsEditable(false)
            updateFirstPointText()
            val textView = findCachedView(ViewIds.general_view_second_point_text) as TextView

            // Examples: points [A] show the taximeter text, [A, B] show B's text, and [A, B, C]
            // show "B ➔ C" after the trailing arrow is removed.
            val result =
                if (orderPos.size < 2) {
                    getString(R.string.taximeter)
                } else if (orderPos.size == 2) {
                    orderPos[1].addressText()
                } else {
                    // every point after the first, joined with arrows
                    val sb = StringBuilder()

                    for (i in 1 until orderPos.size)
                        sb.append("${orderPos[i].addressText()} ➔ ")

                    if (sb.length > 3)
                        sb.delete(sb.length - 3, sb.length)

                    sb.toString()
                }

            textView.text = result
        }

        // Each shown order replaces the sheet callback with one bound to that order.
        createdOrdersBottomSheetBehavior.setBottomSheetCallback(OrderSheetCallback(this, order))
    }

    /**
     * Opens the dialer with the support phone filled in; a DIAL intent only shows the number and
     * does not place the call.
     */
    private fun openDialer() {
        val uri = Uri.parse("tel: " + prefManager.getSupportPhone())
        startActivity(Intent("android.intent.action.DIAL", uri))
    }

    /**
     * Listener for animateBottomSheet's value, from 0 to 1 or back.
     */
    private class BottomSheetAnimationListener(
        private val translationDistance: Int,
        private val activity: AuthorizedActivity
    ) : ValueAnimator.AnimatorUpdateListener {
        /**
         * Per frame: the controls shift through mapSlideOffsetListener without moving the map, the
         * base buttons drop by value times their height, and the collapser fades. Example: a 200
         * px container at 0.25 drops 50 px, with the collapser at alpha 0.75.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            animation.animatedValue
                .let { it as Float }
                .also { offset ->
                    activity.mapSlideOffsetListener(offset, false)
                    // Slide the base buttons along with the sheet and fade out the collapser
                    (activity.findCachedViewById(ViewIds.general_view_base_buttons_container) as FrameLayout)
                        .translationY = translationDistance * offset
                    (activity.findCachedViewById(ViewIds.general_bottomsheet_collapser) as FloatingActionButton)
                        .alpha = 1f - offset
                }
        }
    }

    /**
     * Checks the order before creating it, in order, and stops at the first gap: no points, a
     * required second point, a missing house number, a missing entrance. Only when every check
     * passes is the order created, in the view model's scope.
     */
    fun validateOrderPoints() {
        if (currentOrderViewModel.getPointsState().points.isEmpty()) {
            Snackbar.make(
                findViewById<DrawerLayout>(ViewIds.general_view_navigation_drawer),
                getString(R.string.choose_pls_first_point),
                3000
            ).apply {
                CoroutineUtils.applySnackbarStyle(this)
                show()
            }
            return
        }

        // The entrance counts as empty from the order's entry for usual addresses and from
        // getPromoCode for coordinate points.
        val pointType = currentOrderViewModel.getPointsState().points[0].type
        val isEntranceEmpty = when (pointType) {
            Point.AddressType.USUAL -> currentOrderViewModel.getCurrentOrder().entry.isEmpty()
            Point.AddressType.COORDINATES -> currentOrderViewModel.getPromoCode().isEmpty()
        }

        // When the without_second_point_new preference is set, one point is not enough: a snackbar
        // offers to choose the second point and the collapser pulses.
        if (prefManager.getBoolean("without_second_point_new") && currentOrderViewModel.getPointsState().points.size < 2) {
            val secondPointSnack = Snackbar.make(
                findViewById<View>(ViewIds.general_view_card_view_with_address),
                getString(R.string.choose_pls_second_point),
                Snackbar.LENGTH_LONG
            ).apply {
                CoroutineUtils.applySnackbarStyle(this)
            }
            secondPointSnack.setAction(R.string.choose_seconmd_point,
                SecondPointClickListener(this)).show()

            findViewById<FloatingActionButton>(ViewIds.general_bottomsheet_collapser).also {
                CollapserPulseHolder(it).apply {
                    val animator = CoroutineUtils.createPulseAnimator(property, 50, 1)
                    animator.addListener(valueAnimator)
                    animator.start()
                }
            }
            secondPointSnack.addCallback(SnackbarCallback(this))
            return
        }

        val allowCoordOrder = prefManager.getBoolean("allow_coord_order_new")
        val firstPoint = currentOrderViewModel.getPointsState().points[0]
        // Organizations, localities and points named like their city need no house number
        val needHouse = if (firstPoint.pointType != "org" && firstPoint.pointType != "locality" && firstPoint.address != firstPoint.city) {
            firstPoint.house.trim().isEmpty()
        } else {
            false
        }

        if (needHouse && !allowCoordOrder) {
            val dialog = TypeHouseDialogFragment()
            // The cast gives the dialog the handler that takes the entered house number.
            dialog.onHouseEntered = PointNameLambda(this) as (String) -> Unit
            dialog.show(supportFragmentManager, "TypeHouse")
            return
        }

        // When the preference asks for the entrance, every first point except org, locality and
        // place types with an empty entrance opens EntranceFragment instead of creating the order.
        if (prefManager.getBoolean("requery_entry_entrance_new")) {
            if (currentOrderViewModel.getPointsState().points[0].pointType != "org" && currentOrderViewModel.getPointsState().points[0].pointType != "locality"
                && currentOrderViewModel.getPointsState().points[0].pointType != "place" && isEntranceEmpty) {
                findViewById<FrameLayout>(ViewIds.general_view_fragment_container)
                    .setBackgroundColor(CoroutineUtils.getColorRes(this, R.color.colorAlmostWhite))

                val orderAddressUpdater = OrderAddressUpdater(this, pointType)
                val point = currentOrderViewModel.getPointsState().points[0]
                // The point takes the order's current entry before the fragment opens, so the
                // entrance field starts with it.
                point.entrance = currentOrderViewModel.getCurrentOrder().entry
                val fragment = EntranceFragment.newInstance(orderAddressUpdater, point)
                CoroutineUtils.replaceFragment(fragment, supportFragmentManager, "EntranceFragment",
                    R.id.general_view_fragment_container, false, false, false)
                return
            }
        }
        // Creation runs in the view model's scope, so it is not cancelled when this activity is
        // recreated, only when the view model is cleared.
        currentOrderViewModel.viewModelScope.launch {
            CreateNewOrderCoroutine(currentOrderViewModel).invokeSuspend()
        }
    }

    /**
     * Reason 0 hides the sheet: it slides down by its current height while the controls shift out.
     * Any other reason brings it back. Example: an expanded sheet 600 px tall moves from 0 to 600
     * px for reason 0, and from 600 to 0 otherwise.
     */
    fun animateBottomSheet(animationReason: Int) {
        val animator = AnimatorSet()
        val currentBottomSheetHeight = if (generalBottomSheetBehavior.state == STATE_EXPANDED) findViewById<LinearLayout>(ViewIds.general_bottomsheet_root_container).height
        else generalBottomSheetBehavior.peekHeight

        val alphaAnimator = ValueAnimator.ofFloat(if (animationReason == 0) 0F else 1F,
            if (animationReason == 0) 1F else 0F).apply {
            addUpdateListener(
                BottomSheetAnimationListener(
                    findViewById<FrameLayout>(ViewIds.general_view_base_buttons_container).height, this@AuthorizedActivity
                )
            )
        }

        val translationAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(ViewIds.general_bottomsheet_root_container), View.TRANSLATION_Y,
            if (animationReason == 0) 0F else currentBottomSheetHeight.toFloat(),
            if (animationReason == 0) currentBottomSheetHeight.toFloat() else 0F
        )

        animator.playTogether(alphaAnimator, translationAnimator)
        animator.start()
    }

    /**
     *  смена иконки и исчезновени/появление элементов
     */
    fun setBottomSheetState(state: Int) {
        // st is the state that is applied; state keeps the request, so the branch below can tell a
        // toggle from a direct request.
        var st = state

        // -1 toggles between the collapsed and expanded states
        if (state == -1) {
            st = if (generalBottomSheetBehavior.state == STATE_COLLAPSED) {
                STATE_EXPANDED
            } else {
                STATE_COLLAPSED
            }
        }

        if (st == STATE_EXPANDED && state == -1) {
            // A toggle that opens the sheet bounces its bottom padding up by 32 dp and back, 100
            // ms each way.
            ValueAnimator.ofFloat(0F, dpToPx(this, 32)).apply {
                duration = 100
                repeatCount = 1
                repeatMode = ValueAnimator.REVERSE
                interpolator = AccelerateDecelerateInterpolator()

                addUpdateListener { updatedAnimation ->
                    val animatedValue = updatedAnimation.animatedValue as Float
                    // Once past 0.5 px the flag holds the collapser at 180 degrees, since onSlide
                    // would otherwise rotate it from the offset during the bounce.
                    if (animatedValue > 0.5f) {
                        bottomSheetAnimating = true
                        findViewById<FloatingActionButton>(ViewIds.general_bottomsheet_collapser)?.rotation = 180F
                    }
                    findViewById<LinearLayout>(ViewIds.general_bottomsheet_root_container).setPadding(0, 0,
                        0, findViewById<FrameLayout>(ViewIds.general_view_base_buttons_container).height + animatedValue.toInt())
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        bottomSheetAnimating = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
            }.start()
        } else {
            // A direct request to expand resets the bottom padding to the base buttons' height;
            // other requests leave the padding as it is.
            if (state == STATE_EXPANDED) {
                findViewById<LinearLayout>(ViewIds.general_bottomsheet_root_container).setPadding(0, 0,
                    0, findViewById<FrameLayout>(ViewIds.general_view_base_buttons_container).height)
            }
        }
        // Setting the behaviour's state starts the slide; 3 is BottomSheetBehavior.STATE_EXPANDED,
        // the value most callers here pass.
        generalBottomSheetBehavior.state = st
    }

    /**
     * DrawerLayout throws IllegalArgumentException when it has no drawer at the start edge; that
     * case is ignored here.
     */
    fun closeNavigationDrawer() {
        try {
            if (findViewById<DrawerLayout>(ViewIds.general_view_navigation_drawer).isDrawerOpen(GravityCompat.START)) {
                findViewById<DrawerLayout>(ViewIds.general_view_navigation_drawer).closeDrawer(GravityCompat.START)
            }
        } catch (error: IllegalArgumentException) {

        }
    }

    /**
     * true gives the location icon and a click that starts the search; false gives the red ring
     * and removes the click handler.
     */
    fun updateLocationButton(needOpenMap: Boolean) {
        findViewById<ImageView>(ViewIds.general_view_check_location_button)?.setOnClickListener(if (needOpenMap) ViewClick(this) else null
        )
        findViewById<ImageView>(ViewIds.general_view_check_location_button)?.setImageDrawable(DrawableUtils.getDrawable(this, if (needOpenMap) R.drawable.location_svg
        else R.drawable.red_ring))
    }

    /**
     * Denied: the GPS notice shows, and tapping it opens the app's settings page when the denial
     * is permanent, or asks again otherwise. Granted: the notice hides, tracking starts and a
     * location check is posted.
     */
    fun createPermissionBuilder(): DexterBuilder {
        return Dexter.withContext(this).withPermission("android.permission.ACCESS_FINE_LOCATION")
            .withListener(object : BasePermissionListener() {
                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    CoroutineUtils.setViewVisible(findViewById<FrameLayout>(ViewIds.general_view_gps_absent_notification), true)
                    findViewById<FrameLayout>(ViewIds.general_view_gps_absent_notification).setOnClickListener {
                        if (CoroutineUtils.isTrue(response?.isPermanentlyDenied)) {
                            // The permission can only be granted from the app's system settings now
                            val context: Context = this@AuthorizedActivity
                            val intent = Intent()
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            intent.data = Uri.fromParts("package", context.packageName, null)
                            context.startActivity(intent)
                        } else {
                            permissionBuilder.check()
                        }
                    }
                }

                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    CoroutineUtils.setViewVisible(findViewById<FrameLayout>(ViewIds.general_view_gps_absent_notification), false)
                    val viewModel = locationDependViewModel
                    viewModel.isLocationGranted = true
                    viewModel.locationTracker.start()
                    // The check is posted to the main thread's queue, so it runs after this
                    // callback has returned.
                    MainThreadExecutor.mainHandler.post(LocationCheckTask(viewModel))
                }
            })
    }

    /**
     * Undoes applyBottomPanelState: the sheet, the order button, the collapser and the base
     * buttons show again, and the commit button hides.
     */
    fun showBottomSheetViews() {
        CoroutineUtils.setViewVisible(findViewById<LinearLayout>(ViewIds.general_bottomsheet_root_container), true)
        CoroutineUtils.setViewVisible(findViewById<MaterialButton>(ViewIds.general_view_create_order_button), true)
        CoroutineUtils.setViewVisible(findViewById<FloatingActionButton>(ViewIds.general_bottomsheet_collapser), true)
        // The collapser is laid out again so it takes its place after becoming visible.
        findViewById<FloatingActionButton>(ViewIds.general_bottomsheet_collapser)?.requestLayout()
        CoroutineUtils.setViewVisible(findViewById<FrameLayout>(ViewIds.general_view_base_buttons_container), true)
        CoroutineUtils.setViewVisible(findViewById<MaterialButton>(ViewIds.general_view_commit_map_choose), false)
        CoroutineUtils.setViewVisible(findViewById<TextView>(ViewIds.general_view_second_point_text), true)
    }

    /**
     *  скрываем видку выбора типа карты
     */
    fun hideMapTypeCard() {
        // Only acts while the card is visible: the card hides and the map type button comes back,
        // fading in over 250 ms.
        if (CoroutineUtils.isVisible(findViewById<View>(ViewIds.map_type_card_view_layout))) {
            CoroutineUtils.setViewVisible(findViewById<View>(ViewIds.map_type_card_view_layout), false)
            CoroutineUtils.setViewVisible(findViewById<ImageView>(ViewIds.general_view_choose_map_type_button), true)
            val animator = ObjectAnimator.ofFloat(findViewById<ImageView>(ViewIds.general_view_choose_map_type_button), "alpha",
                0F, 1F).setDuration(250L)
            animator.start()
        }
    }

    /**
     * Example with a font size of 16: the address card, sheet and menu are scaled with 13, the sub
     * text and bonus text become 10 sp, and the order button 16 sp.
     */
    fun applyOffsetToViews(offset: Float) {
        CoroutineUtils.setScaleFactor(findViewById<View>(ViewIds.general_view_card_view_with_address), offset - 3)
        findViewById<TextView>(ViewIds.general_view_first_point_sub_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, offset - 6)
        CoroutineUtils.setScaleFactor(findViewById<LinearLayout>(ViewIds.general_bottomsheet_root_container), offset - 3)
        findViewById<TextViewRichDrawable>(ViewIds.general_bottomsheet_bonuses_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, offset - 6)
        findViewById<MaterialButton>(ViewIds.general_view_create_order_button)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, offset)
        CoroutineUtils.setScaleFactor(findViewById<NavigationView>(ViewIds.general_view_navigation_view), offset - 3)
        // The car class rows are rebound so they pick up the new size.
        findViewById<RecyclerView>(ViewIds.general_bottomsheet_car_classes_list)?.adapter?.notifyDataSetChanged()
    }

    /**
     * The click handler that updateLocationButton sets; it starts the location animation and the
     * address search for point 0.
     */
    private inner class ViewClick(private val baseMainActivity: AuthorizedActivity) :
        View.OnClickListener {

        override fun onClick(viewC: View) {
            baseMainActivity.startLocationAnimation()
        }
    }

    /**
     * true shows the init error: the map-choose panel with the dispatcher call button, with the
     * badge and commit button hidden. false restores the sheet only if the error container was
     * visible.
     */
    fun updateInitErrorState(show: Boolean) {
        if (show) {
            applyBottomPanelState(0)
            findViewById<View>(R.id.general_view_notification_badge).setVisible(false)
            findViewById<View>(R.id.general_view_commit_map_choose).setVisible(false)
            findViewById<View>(R.id.general_view_init_error_action_button_container).setVisible(true)
            updateFirstPointText()
            findViewById<MaterialButton>(R.id.general_view_dispatcher_call_button)?.setOnClickListener {
                openDialer()
            }
        } else if (!show) {
            findViewById<View>(R.id.general_view_init_error_action_button_container)
                ?.takeIf { it.visibility == View.VISIBLE }
                ?.let {
                    // On the created-orders screen the sheet stays hidden; only the second point
                    // text and the container change.
                    if (createdOrdersViewModel.screenState.value != CreatedOrdersState.IN_CREATED_ORDERS) {
                        showBottomSheetViews()
                    }
                    findViewById<View>(R.id.general_view_second_point_text).setVisible(true)
                    it.setVisible(false)
                }
        }
    }

    /**
     * Attaches (true) or removes (false) the order-composition observers as a group. Attaching
     * again with this activity as owner is allowed by LiveData. Removing leaves the
     * cashChangeStateLive and eventRelay observers attached.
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

            locationDependViewModel.locationDependLiveData.observe(this, locationDependObserver)
            locationDependViewModel.drivers.observe(this, driversObserver)
            locationDependViewModel.addressesState.observe(this, addressLiveData2)

            locationDependViewModel.driversCount.observe(this, driverDurationObserver)
            locationDependViewModel.gpsEnabledLiveData.observe(this, isLocationLoadingLiveData)

            locationDependViewModel.eventRelay.observe(this, errorLiveData)
            locationDependViewModel.coordsLiveData.observe(this, moveToLocationObserver)
        } else {
            currentOrderViewModel.calcPriceState.removeObserver(calcPriceObserver)
            currentOrderViewModel.pointsStateLive.removeObserver(addressLiveData)
            currentOrderViewModel.orderStateLive.removeObserver(currentOrderObserver)
            currentOrderViewModel.orderCreateStateLive.removeObserver(loadingStateEvents)
            currentOrderViewModel.routesLive.removeObserver(routeDataObserver)

            locationDependViewModel.locationDependLiveData.removeObserver(locationDependObserver)
            locationDependViewModel.drivers.removeObserver(driversObserver)
            locationDependViewModel.addressesState.removeObserver(addressLiveData2)
            locationDependViewModel.driversCount.removeObserver(driverDurationObserver)
            currentOrderViewModel.paymentsLive.removeObserver(paymentEvents)
            locationDependViewModel.gpsEnabledLiveData.removeObserver(isLocationLoadingLiveData)
            locationDependViewModel.coordsLiveData.removeObserver(moveToLocationObserver)
        }
    }

    /**
     * The first time the button is shown, a tutorial points to it; runOnce with the key keeps it
     * from showing again.
     */
    private fun setAddPointButtonVisible(isVisible: Boolean) {
        if (isVisible) {
            prefManager.runOnce("addnewpoint") {
                tutorialItem(findViewById<ImageView>(R.id.general_view_add_point_button),
                    getString(R.string.general_view_tutorial_add_more_poins_title),
                    getString(R.string.general_view_tutorial_add_more_poins_subtitle)).apply {
                    showTutorial(this@AuthorizedActivity, this)
                }
            }
        }
        findViewById<ImageView>(R.id.general_view_add_point_button).setVisible(isVisible)
    }

    /**
     * The sub text under the first point shows the nearby address count, or the pre-order time and
     * train number. It is hidden on the created-orders screen, when there are no nearby addresses,
     * or when a change value other than 0 is set.
     */
    fun updateFirstPointSubText() {
        val points = locationDependViewModel.addressesState.value.orEmpty()
        val orderState = createdOrdersViewModel.screenState.value
        val withCreated = orderState == CreatedOrdersState.IN_CREATED_ORDERS
        val isCashChange = currentOrderViewModel.cashChangeStateLive.value?.first.isTrue()
        val changeValue = currentOrderViewModel.cashChangeStateLive.value?.second.orZero()

        findViewById<TextView>(R.id.general_view_first_point_sub_text).setOnClickListener {
            if (!withCreated) {
                showFromAddressSheet()
            }
        }
        findViewById<TextView>(R.id.general_view_first_point_sub_text).setVisible(
            (points.isNotEmpty() && (!isCashChange || (isCashChange && changeValue == 0)) && !withCreated)
        )
        val orderData = currentOrderViewModel.getCurrentOrder()
        val promoCode = currentOrderViewModel.getPromoCode()
        // No promo code, no pre-order date and no active change give the nearby count, for example
        // the string formatted with 3.
        if (promoCode.isEmpty()
            && orderData.datePre.isEmpty()
            && (!isCashChange || (isCashChange && changeValue == 0))
        ) {
            findViewById<TextView>(R.id.general_view_first_point_sub_text)?.text =
                getString(R.string.addresses_nearest, points.size.orZero())
        } else if (!isCashChange) {
            // Today's orders show only the time, other days also the day and month
            fun getDeliveryText(deliveryTime: String): String {
                // Today's date shows only "HH:mm", such as "14:05"; another day shows the day, the
                // localized month, a space and comma, then hours and minutes with two digits each,
                // such as 9:05 as "09:05".
                val currentTimeMillis = System.currentTimeMillis()
                val parsedDate = DateFormatter.parse(deliveryTime, "yyyy-M-d HH:mm") ?: return ""
                val currentDate = Instant.ofEpochMilli(currentTimeMillis).atZone(ZoneId.systemDefault()).toLocalDateTime()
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
            if (DateFormatter.parse(orderData.datePre, "yyyy-M-d HH:mm") != null) {
                date = getDeliveryText(orderData.datePre)
            }

            var text: CharSequence = ""
            text = when {
                // Both parts are joined with " • "; either part alone stands by itself, and with
                // neither the text is left as it was.
                date.isNotEmpty() && orderData.trainNumber.isNotEmpty() -> date + " • " + orderData.trainNumber
                orderData.trainNumber.isNotEmpty() -> orderData.trainNumber
                date.isNotEmpty() -> date
                else -> text
            }
            if (text.isNotEmpty() && (!currentOrderViewModel.cashChangeStateLive.value?.first.isTrue())) findViewById<TextView>(
                R.id.general_view_first_point_sub_text
            )?.text = text
        }
    }

    /** Checks the location permission and settings again (OrderStateObserver, back on the main screen). */
    val stateChecker: DexterBuilder
        get() = permissionBuilder

    /**
     * The map controls and the order sheet work only while no created order is shown; the order
     * being composed (points, price, the device's position) reaches the screen only then.
     */
    fun setMainControlsEnabled(enabled: Boolean) {
        bindViewModels(enabled)
        CommonUtils.setVisible(findCachedView(ViewIds.general_view_check_location_button), enabled)
        CommonUtils.setVisible(findCachedView(ViewIds.general_bottomsheet_root_container), enabled)
        // The map reads this flag through isInteractionEnabled.
        isMapInteractive = enabled
    }

    /** Shows the first point's text for the state just set (OrderStateObserver). */
    fun updateUi() {
        updateFirstPointText()
    }

    /**
     * Sets the first point text with this priority: the created order's first address, the app
     * error, the searching dots, then the first point's text or the placeholder.
     */
    fun updateFirstPointText() {
        val orderState = createdOrdersViewModel.screenState.value
        val withCreated = orderState == CreatedOrdersState.IN_CREATED_ORDERS
        val isCashChange = currentOrderViewModel.cashChangeStateLive.value?.first.isTrue()
        val changeValue = currentOrderViewModel.cashChangeStateLive.value?.second.orZero()

        // The text shows unless a change value other than 0 is set.
        findViewById<TextView>(R.id.general_view_first_point_text).setVisible((!isCashChange || (isCashChange && changeValue == 0)))
        findViewById<TextView>(R.id.general_view_first_point_text).setOnClickListener {
            if (!withCreated) showFromAddressSheet()
        }

        val findAddressInProgress = locationDependViewModel.locationDependLiveData.value?.isSearching.isTrue()
        val points = currentOrderViewModel.pointsStateLive.value?.points.orEmpty()
        val appError = appInitializrViewModel.state.value?.error
        val selectedOrder =
            createdOrdersViewModel.selectedOrder.value?.order
        if (withCreated) {
            findViewById<TextView>(R.id.general_view_first_point_text).text =
                selectedOrder?.addresses?.get(0)?.text
        } else if (appError != null) {
            findViewById<TextView>(R.id.general_view_first_point_text).text =
                resourcesManager.getErrorMessage((appError as? CommonError) ?: CommonError.UNEXPECTED_ERROR)
        }else if (findAddressInProgress) {
            findViewById<TextView>(R.id.general_view_first_point_text).text =
                getString(R.string.address_search_process, ".".repeat(dotCount))
        } else {
            findViewById<TextView>(R.id.general_view_first_point_text).text =
                if (points.isEmpty()) getString(R.string.main_point_first_point) else points[0].displayText
        }
    }

    /**
     * Map-choose look: the sheet, order button, collapser and base buttons hide and the commit
     * button shows. Point 0 hides the second point text and uses red pin colours; other points use
     * blue, clear the route and hide the location button.
     */
    fun applyBottomPanelState(state: Int) {
        findViewById<LinearLayout>(ViewIds.general_bottomsheet_root_container).setVisible(false)
        findViewById<MaterialButton>(ViewIds.general_view_create_order_button).setVisible(false)
        findViewById<FloatingActionButton>(ViewIds.general_bottomsheet_collapser).setVisible(false)
        findViewById<FrameLayout>(ViewIds.general_view_base_buttons_container).setVisible(false)
        findViewById<FloatingActionButton>(ViewIds.general_bottomsheet_collapser)?.requestLayout()

        findViewById<MaterialButton>(ViewIds.general_view_commit_map_choose).setVisible(true)

        if (state == 0) {
            findViewById<TextView>(ViewIds.general_view_second_point_text).setVisible(false)

            chupaChupsHolder?.setColors(
                    getColorCompat(R.color.colorRed),
                    getColorCompat(R.color.colorDarkRed)
            )

            findViewById<MaterialButton>(ViewIds.general_view_commit_map_choose).setVisible(true)
        }
        else {
            chupaChupsHolder?.let {
                it.setChupaChupsVisible(true)
                it.setColors(
                        getColorCompat(R.color.colorBlue),
                        getColorCompat(R.color.colorDarkBlue)
                )
            }

            mapViewDelegate.handleCommand(MapCommand.DrawRoute(false, null, null, null, 14))

            findViewById<ImageView>(ViewIds.general_view_check_location_button).setVisible(false)
        }
    }

    /**
     * The triple is (peek height, view height, map offset), the order that
     * applyCreatedOrdersHeights reads.
     */
    fun onHeightsChanged(first: Int, second: Int, third: Int) {
        val heights = Triple(first, second, third)
        pendingRouteTriple = heights
        pendingTimerRelay.onNext(heights)
    }

    /**
     * Yes closes the activity through the plain back behaviour. The dialog is not shown while the
     * activity is paused.
     */
    fun showExitConfirmation() {
        if (cameraLocked) return

        val messageText =
                getString(R.string.are_you_really_want_to_exit_app)

        YandexLikeAlertFragment().apply {
            onYesClick = { super@AuthorizedActivity.onBackPressed() }
            onNoClick = null
            yesText = ""
            title = null
            noText = ""
            message = messageText
            showNoButton = true
            textFieldVisible = false
            closeOnClick = true
        }.let {
            it.showInfoDialog(supportFragmentManager, R.id.general_view_fragment_container)
        }
    }

    /**
     * Builds a new map on each call with one entry, the tooltip for MarkerWithTime.
     */
    override fun getMarkerViews(): Map<MarkerKind, WeakReference<View>> {
        val map = HashMap<MarkerKind, WeakReference<View>>()
        map[MarkerKind.MarkerWithTime] = WeakReference(markerTooltip)
        return map
    }

    /**
     * Animates the created-orders sheet: first the view height over 33 ms, then the peek height
     * over 100 ms, then the map padding. Example: (120, 600, 500) from 400 px grows the view to
     * 600, moves the peek to 120, and pads the map by 500 unless the order is searching for a car.
     */
    fun applyCreatedOrdersHeights(heights: Triple<Int, Int, Int>, force: Boolean) {
        val ordersView = findViewById<View>(ViewIds.layout_created_orders_view)
        // Skipped, unless forced, when the view's layout height and the peek already match; the
        // map offset is not compared here.
        if (ordersView.layoutParams.height == heights.second &&
            createdOrdersBottomSheetBehavior.peekHeight == heights.first && !force
        ) return

        animatorSet?.cancel()
        val set = AnimatorSet()
        val heightAnimator = ValueAnimator.ofInt(ordersView.height, heights.second).also {
            it.duration = 33
            it.addUpdateListener(HeightUpdateListener(ordersView, 33, -1))
        }
        val behavior = createdOrdersBottomSheetBehavior
        val peekAnimator = ValueAnimator.ofInt(behavior.peekHeight, heights.first).also {
            it.duration = 100
            it.addUpdateListener(PeekUpdateListener(behavior, 100))
        }
        set.playSequentially(heightAnimator, peekAnimator)
        set.start()
        animatorSet = set

        createdOrdersViewModel.selectedOrder.value?.order?.let { order ->
            val isSearchingCar = order.status == OrderState.SEARCH_CAR
            // While a car is searched for, the padding is 0 and the camera may move; otherwise the
            // third height pads the map and the camera keeps its place.
            setMapPeekOffset(
                if (isSearchingCar) 0 else heights.third,
                moveCamera = isSearchingCar,
                keepPosition = !isSearchingCar
            )
            mapViewDelegate.showOrder(order)
        }
    }

    override fun isInteractionEnabled() = isMapInteractive

    /**
     * A non-empty list becomes a horizontal list whose tap updates carClassIndex; with item
     * animations off, the selection redraws without flashing. An empty list shows a toast. In both
     * cases the sheet expands 200 ms later.
     */
    fun showCarClasses(carClasses: List<CarClassData>) {
        if (carClasses.isNotEmpty()) {
            findViewById<RecyclerView>(ViewIds.general_bottomsheet_car_classes_list)?.let { view ->
                view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                val onCarClassClick = { index: Int ->
                    currentOrderViewModel.carClassIndex.update(index, true)
                }
                view.adapter = CarClassesAdapter(carClasses, onCarClassClick, currentOrderViewModel)
                view.itemAnimator = null
                view.setHasFixedSize(true)
            }
        } else {
            Toast.makeText(this, R.string.this_service_without_tariffs, Toast.LENGTH_LONG).show()
        }
        mainHandler.postDelayed({ setBottomSheetState(3) }, 200L)
    }

    /**
     * Each call returns a new weak reference to the map view.
     */
    override fun getMapView(): WeakReference<MapView> {
        val view = findViewById<MapView>(ViewIds.general_view_map_view)
        return WeakReference(view)
    }

    // Touches outside the visible map type card close it instead of being dispatched.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var result = false
        try {
            val x = ev.rawX
            val y = ev.rawY

            // The card's lookup is typed non-null here, so a missing card would throw, which the
            // catch below turns into normal dispatch.
            if (findViewById<View>(ViewIds.map_type_card_view_layout) == null)
                super.dispatchTouchEvent(ev)

            val mapTypeCardVisible =
                findViewById<View>(ViewIds.map_type_card_view_layout)?.visibility == View.VISIBLE

            result =
                if (mapTypeCardVisible) {
                    // The test compares the raw screen point with the card's x and y and its width
                    // and height; any point outside them counts as outside.
                    if (x < findViewById<View>(ViewIds.map_type_card_view_layout)?.x.floatOrDefault(0.0f) ||
                        x > findViewById<View>(ViewIds.map_type_card_view_layout)?.x.floatOrDefault(0.0f) + findViewById<View>(
                            ViewIds.map_type_card_view_layout
                        )?.width.intOrDefault(0) ||
                        y < findViewById<View>(ViewIds.map_type_card_view_layout).y.floatOrDefault(0.0f) ||
                        y > findViewById<View>(ViewIds.map_type_card_view_layout)?.y.floatOrDefault(0.0f) + findViewById<View>(
                            ViewIds.map_type_card_view_layout
                        ).height
                    ) {
                        // The touch closes the card and is consumed, so the views under it never
                        // receive it.
                        hideMapTypeCard()
                        true
                    } else {
                        super.dispatchTouchEvent(ev)
                    }
                } else super.dispatchTouchEvent(ev)

        } catch (ex: Exception) {
            // Any exception during the test falls back to normal dispatch.
            result = super.dispatchTouchEvent(ev)
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result ends here for every request code.
        if (resultCode == Activity.RESULT_CANCELED)
            return

        // Google Pay payment data request
        if (requestCode == 78) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Missing data or payment data ends silently, and the view model gets no
                    // result.
                    val paymentData = PaymentData.getFromIntent(data ?: return) ?: return
                    with(currentOrderViewModel) {
                        resolveGooglePayTransactionResult(
                                GooglePayTransactionResult(
                                        success = true,
                                        transaction = paymentData,
                                        error = null
                                )
                        )
                    }
                }
                AutoResolveHelper.RESULT_ERROR -> {
                    // An error result passes its status to the view model; with no data it also
                    // ends silently.
                    val status = AutoResolveHelper.getStatusFromIntent(data ?: return)
                    with(currentOrderViewModel) {
                            resolveGooglePayTransactionResult(GooglePayTransactionResult(
                                success = false,
                                transaction = null,
                                error = status
                            ))
                    }
                }
            }
        }
    }

    /**
     * With an empty back stack: remove the favourite addresses fragment if present, then close the
     * drawer, clear or leave a route, hide the map type card, dismiss the entrance editor, or ask
     * to exit. With a back stack: the fragments handle back first.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            val editEntranceFragment =
                supportFragmentManager.let {
                    it.findFragmentByTag("EditEntrance") as DialogFragment?
                }

            val favoriteAddressesFragment =
                supportFragmentManager.let {
                    it.findFragmentByTag("FavoriteAddresses")
                }

            // The favourite addresses fragment is removed in its own transaction, which is put on
            // the back stack; the choice below still runs in the same press.
            if (favoriteAddressesFragment != null) {
                supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        R.animator.fragment_open_enter, R.animator.fragment_open_exit,
                        R.animator.fragment_close_enter, R.animator.fragment_close_exit
                    )
                    remove(favoriteAddressesFragment)
                    addToBackStack(null)
                    commit()
                }
            }

            val drawerOpened =
                findViewById<DrawerLayout>(ViewIds.general_view_navigation_drawer)
                        ?.isDrawerOpen(GravityCompat.START)


            when {
                drawerOpened.isTrue() -> {
                    closeNavigationDrawer()
                }
                // With two or more points: visible map-choose mode is left through
                // disableCashChange, an order being composed is cleared and the map recentred, and
                // on the created-orders screen the exit dialog opens.
                currentOrderViewModel.getPointsState().points.size >= 2 -> {
                    if (findViewById<MaterialButton>(ViewIds.general_view_commit_map_choose).visibility == View.VISIBLE) {
                        currentOrderViewModel.disableCashChange()
                    } else if (createdOrdersViewModel.screenState.value != CreatedOrdersState.IN_CREATED_ORDERS) {
                        // Clearing also recentres the map on the current position, searches the
                        // address for point 0, hides the route length, and turns the pin visible
                        // and red again.
                        currentOrderViewModel.clearPoints()
                        locationDependViewModel.run {
                            coordsLiveData.value = Pair(currentCoords, true)
                            startSearchAddressByCoords(-40, 0)
                        }

                        findViewById<TextView>(ViewIds.general_view_card_view_route_length)
                                .setVisible(false)

                        chupaChupsHolder?.let {
                            it.setChupaChupsVisible(true)
                            it.setColors(
                                    getColorCompat(R.color.colorRed),
                                    getColorCompat(R.color.colorDarkRed)
                            )
                        }

                        isLocationPermissionAsked = false
                        isDrawerLocked = true
                        isCameraLocked = true

                        with(mapViewDelegate)
                        {
                            clearMap()
                        }
                    } else {
                        showExitConfirmation()
                    }
                }
                findViewById<View>(ViewIds.map_type_card_view_layout).visibility == View.VISIBLE -> {
                    hideMapTypeCard()
                }
                editEntranceFragment != null -> {
                    editEntranceFragment.dismiss()
                }
                else -> {
                    showExitConfirmation()
                }
            }
        } else {
            hideKeyboard()
            // Each BackPressable fragment gets the press, not only the top one; the top fragment
            // then closes itself if it is a BaseDialogFragment, otherwise the plain back pops the
            // stack.
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is BackPressable) {
                    fragment.onBackPress()
                }
            }
            val topFragment = supportFragmentManager.fragments.lastOrNull()
            if (topFragment is BaseDialogFragment) {
                topFragment.closeDialog()
            } else {
                super.onBackPressed()
            }

            // When the stack ends up empty, the container's background, padding and status bar
            // colour return to their defaults.
            if (supportFragmentManager.backStackEntryCount == 0) {
                findViewById<FrameLayout>(ViewIds.general_view_fragment_container).setBackgroundColor(
                        getColorCompat(R.color.colorFullTransparent)
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    findViewById<FrameLayout>(ViewIds.general_view_fragment_container).setPadding(0, 0, 0, 0)


                window.setStatusBarColorCompat(getColorCompat(R.color.colorFullTransparent))
            }
        }
    }

    /**
     * The view with this id, looked up once and then kept in viewCache.
     */
    fun findCachedView(id: Int): View {
        // The first lookup stores the found view, and every later call returns the stored one
        // without searching the layout again.
        val cache = viewCache ?: SparseArray<View>().also { viewCache = it }
        return cache.get(id) ?: findViewById<View>(id).also { cache.put(id, it) }
    }

    fun findCachedViewById(id: Int): View = findCachedView(id)

    /**
     * The layout holds every view this screen looks up, so a lookup here is typed non-null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /**
     * One step of the "searching..." dots (none to three) in the first point's text, for the timers
     * that run while the address or the position is searched.
     */
    fun advanceSearchDots() {
        // Counts 0, 1, 2, 3, then back to 0, and redraws the text each step.
        dotCount = (dotCount + 1) % 4
        updateFirstPointText()
    }

    /**
     * Both order texts are rebuilt: the first point and its sub text.
     */
    private fun updateOrderViews() {
        updateFirstPointText()
        updateFirstPointSubText()
    }

    /**
     * Spins the location button while an address search runs; observeLocationDependData stops it
     * on the right angle when the search ends.
     */
    private fun onLocationSearchStarted() {
        val rotation = locationAnimator
        // -1 is ValueAnimator.INFINITE; a running spin is not started again.
        rotation.rotationAnimator.repeatCount = -1
        if (!rotation.rotationAnimator.isRunning) rotation.rotationAnimator.start()
    }

    /**
     * Asks for the location permission again; without it the GPS notice stays shown.
     */
    private fun checkLocationSettings() {
        permissionBuilder.check()
    }

    /**
     * Whether a camera stop may start an address search at the map centre.
     */
    private fun setCameraIdleListenerEnabled(enabled: Boolean) {
        canMoveCamera = enabled
    }

    /**
     * The map's bottom padding follows the sheet; force applies it even when the height is the
     * last one applied.
     */
    private fun updateBottomOffset(height: Int, animate: Boolean, force: Boolean) {
        // Forcing sets lastPeekHeight to -1, which makes setMapPeekOffset send even an unchanged
        // height.
        if (force) lastPeekHeight = -1
        setMapPeekOffset(height, animated = animate)
    }

    /**
     * A shown created order cannot be edited: its point texts take no clicks.
     */
    private fun setPointsEditable(editable: Boolean) {
        findCachedView(ViewIds.general_view_first_point_text).isClickable = editable
        findCachedView(ViewIds.general_view_second_point_text).isClickable = editable
    }

    companion object {

        /**
         * Runs only with the GPS permission and the update flag passing isNullOrNotFalse. Spins
         * the button, recentres on the current position and searches the address for point 0.
         */
        @JvmStatic
        fun AuthorizedActivity.startLocationAnimation() {
            if (permissionExists(PermissionType.GpsLocation)) {
                if (appInitializrViewModel.updateRequiredLiveData.value.isNullOrNotFalse()) {
                    val rotation = locationAnimator
                    rotation.rotationAnimator.repeatCount = -1
                    rotation.rotationAnimator.start()
                    locationDependViewModel.coordsLiveData.value =
                            Pair(locationDependViewModel.currentCoords, true)
                    locationDependViewModel.startSearchAddressByCoords(-40, 0)
                }
            }
        }

        /**
         * Opens the address sheet for point 0 with red colouring, but only outside map-choose
         * mode, while the update flag passes isNullOrNotFalse, and with no address sheet already
         * open.
         */
        @JvmStatic
        fun AuthorizedActivity.showFromAddressSheet() {
            if (!(findCachedViewById(ViewIds.general_view_commit_map_choose) as MaterialButton).visible) {
                if (appInitializrViewModel.updateRequiredLiveData.value.isNullOrNotFalse() && supportFragmentManager.findFragmentByTag(
                                "TypeAddressNewFragment"
                        ) == null
                ) {
                    secondaryFeaturesViewModel.onPromoItemClicked(
                            PromoItem(
                                    code = currentOrderViewModel.getPromoCode(),
                                    clickListener = FromAddressClickHandler(this),
                                    markImagePoint = FromAddressMarkHandler(this),
                                    edit = true,
                                    fromMap = true,
                                    dismissListener = FromAddressDismissHandler(this),
                                    entranceListener = EntranceResultHandler(this),
                                    title = getString(telsanix.liner.R.string.type_address_from),
                                    addressCallback = currentOrderViewModel.getPointAddress(0),
                                    colorId = telsanix.liner.R.color.colorRed
                            )
                    )
                    (findCachedViewById(ViewIds.general_view_fragment_container) as FrameLayout).setBackgroundColor(
                            getColorCompat(telsanix.liner.R.color.colorAlmostWhite)
                    )
                }
            }
        }

        /**
         * With up to two points and no address sheet open, opens the sheet for point 1. With more
         * points, opens the multi-point editor, unless that editor or an address sheet is already
         * showing.
         */
        @JvmStatic
        fun AuthorizedActivity.showAddressSheet() {
            var isEmpty = !isExist("TypeAddressNewFragment")
            if (currentOrderViewModel.getPointsState().points.size <= 2 && isEmpty) {
                secondaryFeaturesViewModel.onPromoItemClicked(
                        PromoItem(
                                markImagePoint = RouteMarkHandler(this),
                                edit = false,
                                fromMap = true,
                                dismissListener = RouteDismissHandler(this),
                                title = getString(telsanix.liner.R.string.type_address_what_way),
                                addressCallback = currentOrderViewModel.getPointAddress(1),
                                textObserver = RouteTextHandler(this)
                        )
                )
                (findCachedViewById(ViewIds.general_view_fragment_container) as FrameLayout).setBackgroundColor(
                        getColorCompat(
                                telsanix.liner.R.color.colorAlmostWhite
                        )
                )
            } else if (isEmpty &&
                    !isExist("MultiplePointsEditDialog")
            ) {
                // The editor gets mapSlideOffsetListener, so the controls move aside as it slides
                // in.
                MultiplePointsEditDialog.newInstance(mapSlideOffsetListener)
                        .showInContainer(
                                supportFragmentManager,
                                telsanix.liner.R.id.general_view_fragment_container,
                                "MultiplePointsEditDialog"
                        )
            }
        }

        /**
         * IllegalArgumentException, thrown by DrawerLayout when it has no drawer at the start
         * edge, is ignored.
         */
        @JvmStatic
        fun AuthorizedActivity.openNavigationDrawer() {
            try {
                if (!(findCachedViewById(ViewIds.general_view_navigation_drawer) as DrawerLayout)
                                .isDrawerOpen(GravityCompat.START)
                ) {
                    (findCachedViewById(ViewIds.general_view_navigation_drawer) as DrawerLayout)
                            .openDrawer(GravityCompat.START)
                }
            } catch (e: IllegalArgumentException) /* no drawer */ {
            }
        }

        @JvmStatic
        fun AuthorizedActivity.refreshState() {
            updateFirstPointText()
        }

        /**
         * Opens the payment methods once, and not while paused; its slides move the controls
         * through mapSlideOffsetListener.
         */
        @JvmStatic
        fun AuthorizedActivity.showPaymentMethods() {
            if (!isExist("PaymentMethsDF")) {
                if (!cameraLocked) {
                    PaymentMethodFragment().apply { slideListener = mapSlideOffsetListener }
                            .showInContainer(
                                    supportFragmentManager,
                                    telsanix.liner.R.id.general_view_fragment_container,
                                    "PaymentMethsDF"
                            )
                }
            }
        }

        /**
         * A null bonus hides the text. Otherwise the amount is shown as an Int when it passes
         * isOkay, and as it is otherwise, and a tap opens the bonus menu.
         */
        @JvmStatic
        fun AuthorizedActivity.updateBonuses(bonus: Bonus?) {
            (findCachedViewById(ViewIds.general_bottomsheet_bonuses_text) as TextViewRichDrawable).visible = bonus != null
            if (bonus != null) {
                (findCachedViewById(ViewIds.general_bottomsheet_bonuses_text) as TextViewRichDrawable).text =
                        (if (bonus.amount.isOkay())
                            bonus.amount.toInt()
                        else bonus.amount).toString()
                (findCachedViewById(ViewIds.general_bottomsheet_bonuses_text) as TextViewRichDrawable)
                        .setOnClickListener(BonusesMenuClickListener(this))
            }
        }

        @JvmStatic
        fun AuthorizedActivity.updateRouteUi(update: PointsUpdate) {
            // A change at index 0 recentres the map on the first point, without the two flags
            // SetCenterOfMap takes, when that point has coordinates.
            if (0 in update.changedIndices) {
                update.points[0].coordinates
                        ?.let {
                            mapViewDelegate.handleCommand(
                                    MapCommand.SetCenterOfMap(
                                            GeoPoint(
                                                    it.first.toDouble(),
                                                    it.second.toDouble()
                                            ),
                                            false,
                                            false
                                    )
                            )
                        }
            }
            // Two or more points expand the sheet and dim the card and zoom buttons to 0.7; fewer
            // pad the map by the peek height and use 0.8.
            if (currentOrderViewModel.getPointsState().points.size >= 2) {
                setBottomSheetState(3)
                (findCachedViewById(ViewIds.general_view_card_view_with_address) as View).alpha = 0.7f
                (findCachedViewById(ViewIds.zoom_buttons_card_view) as CardView).alpha = 0.7f
            } else {
                (findCachedViewById(ViewIds.general_view_card_view_with_address) as View).alpha = 0.8f
                (findCachedViewById(ViewIds.zoom_buttons_card_view) as CardView).alpha = 0.8f
                setMapPeekOffset(generalBottomSheetBehavior.peekHeight)
            }
            val viewModel = currentOrderViewModel
            val stringBuilder = StringBuilder()
            val routeSize = viewModel.getPointsState().points.size
            // Example: points [A, B, C] give "B ➔ C ➔ ", and the last three characters are removed
            // to give "B ➔ C"; with no route points the text falls back to the "to" string.
            for (index in 1 until routeSize) {
                stringBuilder.append(viewModel.getPointsState().points[index].displayText)
                stringBuilder.append(" \u2794 ")
            }
            // drop the trailing separator
            if (stringBuilder.length > 3) {
                stringBuilder.delete(stringBuilder.length - 3, stringBuilder.length)
            }
            val transitText = stringBuilder.toString()
            (findCachedViewById(ViewIds.general_view_second_point_text) as TextView).text =
                    if (transitText.isEmpty()) getString(telsanix.liner.R.string.to) else transitText
            val maxPointsCount = currentOrderViewModel.getMaxPointsCount()
            val pointsCount = update.points.size
            // Example with a maximum of 5: one point gives the search click, and three points give
            // the red ring with no click.
            updateLocationButton(2 > pointsCount || maxPointsCount < pointsCount)
            var addPointVisible = false
            if (!(findCachedViewById(ViewIds.general_view_commit_map_choose) as MaterialButton).visible) {
                val maxCount = currentOrderViewModel.getMaxPointsCount()
                val count = update.points.size
                if (2 <= count && maxCount > count) {
                    addPointVisible = true
                }
            }
            setAddPointButtonVisible(addPointVisible)
            updateFirstPointText()
        }

        /**
         * The Java form AuthorizedActivity.onAddressSelected(activity, point, index), for Kotlin callers
         * (RoutePointHandler).
         */
        @JvmName("onAddressSelectedFor")
        fun onAddressSelected(activity: AuthorizedActivity, point: Point, index: Int) = activity.onAddressSelected(point, index)

        /**
         * For the first point, unless it is a locality: a point with no entrance and not an org
         * opens EntranceFragment when the preference asks for it, and one with an entrance sets
         * the comment. In neither case is setPoint called; every other point and any locality is
         * set through setPoint.
         */
        @JvmStatic
        fun AuthorizedActivity.onAddressSelected(point: Point, index: Int) {
            if (index == 0 && point.pointType != "locality") {
                if (point.entrance.trim().isEmpty() && point.pointType != "org") {
                    if (prefManager.getBoolean("requery_entry_entrance_new")) {
                        EntranceFragment.newInstance(
                                EntranceResultHandler(this),
                                point.apply {
                                    // The point's entrance field is filled from getPromoCode
                                    // before the fragment opens.
                                    entrance = currentOrderViewModel.getPromoCode()
                                }
                        ).showDialog(supportFragmentManager, "EntranceFragment")
                    }
                } else {
                    currentOrderViewModel.setComment(point.entrance)
                }
            } else {
                currentOrderViewModel.setPoint(index, point, true)
            }
            if (currentOrderViewModel.getPointsState().points.size >= 2) {
                setBottomSheetState(3)
            }
        }

        @JvmStatic
        fun AuthorizedActivity.applyMapState(sizes: Triple<Int, Int, Int>, animate: Boolean) {
            applyCreatedOrdersHeights(sizes, animate)
        }

        @JvmStatic
        fun AuthorizedActivity.applyRouteList(list: List<CarClassData>) {
            showCarClasses(list)
        }

        /**
         * Adds the fragment to the container under tag, with the fixed open and close animations,
         * and puts a back-stack entry named by tag, so back removes it again.
         */
        @JvmStatic
        fun AuthorizedActivity.replaceFragment(
                fragment: Fragment,
                tag: String?,
                enterAnim: Int? = null,
                exitAnim: Int? = null,
                popEnterAnim: Int? = null,
                popExitAnim: Int? = null,
                overlay: Boolean = false
        ) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                    telsanix.liner.R.animator.fragment_open_enter,
                    telsanix.liner.R.animator.fragment_open_exit,
                    telsanix.liner.R.animator.fragment_close_enter,
                    telsanix.liner.R.animator.fragment_close_exit
            )
            if (overlay) {
                transaction.add(telsanix.liner.R.id.general_view_fragment_container, fragment, tag)
            } else {
                transaction.add(telsanix.liner.R.id.general_view_fragment_container, fragment, tag)
            }
            transaction.addToBackStack(tag)
            transaction.commit()
        }

        /**
         * Pads the map's bottom by peekHeight and lifts the pin to match; negative heights and the
         * last applied height are ignored. Example: a 120 px pin, peek 300, internal padding 10
         * and 7 dp = 21 px give a bottom margin of 60 + 300 + 10 + 21 = 391.
         */
        @JvmStatic
        fun AuthorizedActivity.setMapPeekOffset(
                peekHeight: Int,
                moveCamera: Boolean = false,
                keepPosition: Boolean = true,
                animated: Boolean = false
        ) {
            if (peekHeight >= 0 && peekHeight != lastPeekHeight) {
                mapViewDelegate.handleCommand(
                        MapCommand.SetMapPadding(
                                Insets(0, 0, peekHeight, 0),
                                moveCamera,
                                keepPosition,
                                if (animated) Animation(true, 200, Animation.Easing.EaseInOut) else null
                        )
                )
                val params = (findCachedViewById(ViewIds.general_view_chupa_chups) as ChupaChupsView)
                        .layoutParams as CoordinatorLayout.LayoutParams
                val markerOffset = (findCachedViewById(ViewIds.general_view_chupa_chups) as ChupaChupsView).height / 2 + peekHeight
                params.bottomMargin = (findCachedViewById(ViewIds.general_view_chupa_chups) as ChupaChupsView)
                        .chupaChupsPaddingInternal + markerOffset + dpToPx(7).toInt()
                (findCachedViewById(ViewIds.general_view_chupa_chups) as ChupaChupsView).requestLayout()
                lastPeekHeight = peekHeight
            }
        }

        /**
         * Sets the collapser anchor's height from dp; 36 dp at a density of 3 gives 108 px.
         */
        @JvmStatic
        fun AuthorizedActivity.updateCollapserOffset(heightDp: Int) {
            (findCachedViewById(ViewIds.general_view_anchor_for_collapser) as FrameLayout?)?.run {
                layoutParams?.height = this@updateCollapserOffset.dpToPx(heightDp).toInt()
            }
            (findCachedViewById(ViewIds.general_view_anchor_for_collapser) as FrameLayout?)
                    ?.requestLayout()
        }

        /**
         * Static accessors that let Java callers reach the activity's fields and methods.
         */
        @JvmStatic
        fun getMapViewDelegate(activity: AuthorizedActivity): MapViewDelegate = activity.mapViewDelegate

        @JvmStatic
        fun getCurrentOrderViewModel(activity: AuthorizedActivity): CurrentOrderViewModel = activity.currentOrderViewModel

        @JvmStatic
        fun getCreatedOrdersViewModel(activity: AuthorizedActivity): CreatedOrdersViewModel = activity.createdOrdersViewModel

        @JvmStatic
        fun getLocationDependViewModel(activity: AuthorizedActivity): LocationDependViewModel = activity.locationDependViewModel

        @JvmStatic
        fun getSecondaryFeaturesViewModel(activity: AuthorizedActivity): SecondaryFeaturesViewModel =
                activity.secondaryFeaturesViewModel

        @JvmStatic
        fun validateOrderPoints(activity: AuthorizedActivity) = activity.validateOrderPoints()

        @JvmStatic
        fun closeNavigationDrawer(activity: AuthorizedActivity) = activity.closeNavigationDrawer()

        /**
         * Java form of setBottomSheetState: bit 1 of mask marks the state as left out, which
         * toggles the sheet (-1).
         */
        @JvmStatic
        fun moveBottomSheet(activity: AuthorizedActivity, state: Int, mask: Int) =
                activity.setBottomSheetState(if (mask and 1 != 0) -1 else state)

        /**
         * Java form of setMapPeekOffset: bits 2, 4 and 8 of mask mark moveCamera, keepPosition and
         * animated as left out, so they take their defaults.
         */
        @JvmStatic
        fun setMapPeekOffset(
                activity: AuthorizedActivity,
                peekHeight: Int,
                moveCamera: Boolean,
                keepPosition: Boolean,
                animated: Boolean,
                mask: Int
        ) = activity.setMapPeekOffset(
                peekHeight,
                if (mask and 2 != 0) false else moveCamera,
                if (mask and 4 != 0) true else keepPosition,
                if (mask and 8 != 0) false else animated
        )

        /**
         * Java form of replaceFragment with the mask of left-out arguments; the values passed for
         * them are the defaults already, so the mask is not read.
         */
        @JvmStatic
        fun replaceFragment(
                activity: AuthorizedActivity,
                fragment: Fragment,
                tag: String?,
                enterAnim: Int?,
                exitAnim: Int?,
                popEnterAnim: Int?,
                popExitAnim: Int?,
                overlay: Boolean,
                @Suppress("UNUSED_PARAMETER") mask: Int
        ) = activity.replaceFragment(fragment, tag, enterAnim, exitAnim, popEnterAnim, popExitAnim, overlay)

        /**
         * Gives Java callers the replaceFragment$default name; it hands every argument to the
         * masked replaceFragment above.
         */
        @JvmStatic
        @JvmName("replaceFragment\$default")
        fun replaceFragmentWithDefaults(
                activity: AuthorizedActivity,
                fragment: Fragment,
                tag: String?,
                enterAnim: Int?,
                exitAnim: Int?,
                popEnterAnim: Int?,
                popExitAnim: Int?,
                overlay: Boolean,
                mask: Int
        ) = replaceFragment(activity, fragment, tag, enterAnim, exitAnim, popEnterAnim, popExitAnim, overlay, mask)
    }
}

/** The created order's route points (the activity's name for OrderDetails.addresses). */
private val OrderDetails.points: List<OrderAddress>
    get() = addresses

/** The car of the created order (OrderDetails.bortId), null before one is assigned. */
private val OrderDetails.carId: Int?
    get() = bortId

/** The point's text as the route card shows it ("street, house"). */
private fun OrderAddress.addressText(): String = text
