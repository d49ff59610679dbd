package telsanix.all.ui.main_screen.authorized

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.lang.ref.WeakReference
import java.util.HashMap
import unnamed.BackPressable
import unnamed.BaseDialogFragment
import unnamed.CacheHolder
import unnamed.CarClassData
import unnamed.CarClassesAdapter
import unnamed.CarInfo
import unnamed.ChupaChupsPickingAnimator
import unnamed.CreatedOrdersState
import unnamed.CreatedOrdersViewModel
import unnamed.CurrentOrderRepository
import unnamed.CurrentOrderViewModel
import unnamed.EventRelay
import unnamed.GooglePayResult
import unnamed.HeightUpdateListener
import unnamed.LocationDependState
import unnamed.LocationDependViewModel
import unnamed.MapCommand
import unnamed.MapHost
import unnamed.MapViewDelegate
import unnamed.MarkerKind
import unnamed.MarkerTooltip
import unnamed.OrderState
import unnamed.PeekUpdateListener
import unnamed.PointsUpdate
import unnamed.R_id
import unnamed.RouteHolder
import unnamed.ServiceLocator
import unnamed.SharedPrefManager
import unnamed.SheetHost
import unnamed.TooltipHost
import unnamed.ViewModelFactory
import unnamed.YandexLikeAlertFragment
import unnamed.createFloatAnimator
import unnamed.floatOrDefault
import unnamed.getColorCompat
import unnamed.hideKeyboard
import unnamed.intOrDefault
import unnamed.isTrue
import unnamed.setStatusBarColorCompat
import unnamed.setVisible
import telsanix.all.ui.extra_views.translucent.TranslucentAppCompatActivity
import telsanix.liner.R

/**
 * Hosts the map, the bottom sheets and the marker tooltip for the signed-in screen, and routes
 * back presses through its open fragments and overlays.
 */
class AuthorizedActivity : TranslucentAppCompatActivity(), MapHost, SheetHost, TooltipHost {
    lateinit var cacheHolder: CacheHolder
    lateinit var prefManager: SharedPrefManager
    lateinit var mainHandler: Handler

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var serviceLocator: ServiceLocator
    lateinit var currentOrderRepository: CurrentOrderRepository

    var bottomSheetState = BottomSheetBehavior.STATE_EXPANDED
    lateinit var generalBottomSheetBehavior : BottomSheetBehavior<*>
    lateinit var createdOrdersBottomSheetBehavior : BottomSheetBehavior<*>
    lateinit var mapViewDelegate : MapViewDelegate
    lateinit var markerTooltip: MarkerTooltip

    val pendingTimerRelay: EventRelay<Triple<Int, Int, Int>>
    var pendingRouteTriple: Triple<Int, Int, Int>? = null


    var pendingState: Int = -1

    var hasLocationPermission: Boolean = false
    var isLocationPermissionAsked = false
    var cameraLocked = false

    var isDrawerLocked = false
    var isCameraLocked = false
    var isMapInteractive = true

    lateinit var currentOrderViewModel: CurrentOrderViewModel
    lateinit var locationDependViewModel: LocationDependViewModel
    lateinit var createdOrdersViewModel: CreatedOrdersViewModel

    var animatorSet: AnimatorSet? = null
    val addressLiveData: Observer<PointsUpdate>
    val chooseFromMapObserver: Observer<Pair<Boolean, Int>>
    val driversObserver: Observer<List<CarInfo>>

    val locationDependObserver: Observer<LocationDependState>
    val isLocationLoadingLiveData: Observer<Boolean>


    var chupaChupsHolder: ChupaChupsPickingAnimator? = null
    var routeHolder: RouteHolder? = null

    inner class LocationButtonRotation {
        /**
         * The button turns 90 degrees from its current angle over 600 ms at constant speed. From
         * 30 it ends at 120.
         */
        val rotationAnimator: ObjectAnimator = {
            val view = findViewById<ImageView>(R_id.general_view_check_location_button)
            with(view) {
                view.createFloatAnimator(
                        "rotation",
                        rotation,
                        rotation + 90,
                        600L
                ).apply {
                    interpolator = LinearInterpolator()
                }
            }

        }()
    }

    /**
     * Base controls are hidden and the commit button is shown for both states. State 0 uses a red
     * pin and hides the second point text. Any other state uses a blue pin, sends DrawRoute(false)
     * and hides the location button.
     */
    fun applyBottomPanelState(state: Int) {
        findViewById<LinearLayout>(R_id.general_bottomsheet_root_container).setVisible(false)
        findViewById<MaterialButton>(R_id.general_view_create_order_button).setVisible(false)
        findViewById<FloatingActionButton>(R_id.general_bottomsheet_collapser).setVisible(false)
        findViewById<FrameLayout>(R_id.general_view_base_buttons_container).setVisible(false)
        // The hidden collapser is measured again so the layout stops reserving its space.
        findViewById<FloatingActionButton>(R_id.general_bottomsheet_collapser)?.requestLayout()

        findViewById<MaterialButton>(R_id.general_view_commit_map_choose).setVisible(true)

        if (state == 0) {
            findViewById<TextView>(R_id.general_view_second_point_text).setVisible(false)

            chupaChupsHolder?.setColors(
                    getColorCompat(R.color.colorRed),
                    getColorCompat(R.color.colorDarkRed)
            )

            findViewById<MaterialButton>(R_id.general_view_commit_map_choose).setVisible(true)
        }
        else {
            chupaChupsHolder?.let {
                it.setChupaChupsVisible(true)
                it.setColors(
                        getColorCompat(R.color.colorBlue),
                        getColorCompat(R.color.colorDarkBlue)
                )
            }

            mapViewDelegate.handleCommand(MapCommand.DrawRoute(false))

            findViewById<ImageView>(R_id.general_view_check_location_button).setVisible(false)
        }
    }

    override fun onHeightsChanged(first: Int, second: Int, third: Int) {
        val heights = Triple(first, second, third)
        // The last heights are kept so they are still available after the relay has emitted them.
        pendingRouteTriple = heights
        pendingTimerRelay.emit(heights)
    }

    fun showExitConfirmation() {
        // While cameraLocked is set, no exit prompt is shown.
        if (cameraLocked) return

        val messageText =
                getString(R.string.are_you_really_want_to_exit_app)

        YandexLikeAlertFragment().apply {
            onYesClick = { handleBackPressed(this@AuthorizedActivity); handleBackPressed(this@AuthorizedActivity) }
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
     * The only entry is the tooltip for MarkerWithTime. A weak reference lets the map keep it
     * without holding on to the view.
     */
    override fun getMarkerViews(): Map<MarkerKind, WeakReference<View>> {
        val map = HashMap<MarkerKind, WeakReference<View>>()
        map[MarkerKind.MarkerWithTime] = WeakReference(markerTooltip)
        return map
    }

    /**
     * The triple holds (peek height, view height, map offset). Nothing runs if the view height and
     * peek height already match, unless force is set.
     */
    fun applyCreatedOrdersHeights(heights: Triple<Int, Int, Int>, force: Boolean) {
        val ordersView = findViewById<View>(R_id.layout_created_orders_view)
        if (ordersView.layoutParams.height == heights.second &&
            createdOrdersBottomSheetBehavior.peekHeight == heights.first && !force
        ) return

        // A previous run is cancelled first so two animations never write the same height and peek
        // height at once.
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
        // The height change (33 ms) runs first and the peek change (100 ms) starts after it. For
        // example, a view height of 400 goes to 600, then a peek of 120 goes to 200.
        set.playSequentially(heightAnimator, peekAnimator)
        set.start()
        animatorSet = set

        createdOrdersViewModel.createdOrderData.value?.order?.let { order ->
            val isSearchingCar = order.status == OrderState.SEARCH_CAR
            setMapPeekOffset(
                if (isSearchingCar) 0 else heights.third,
                checkSecondPoint = isSearchingCar,
                shouldTriggerMapChange = !isSearchingCar
            )
            mapViewDelegate.showCreatedOrder(order)
        }
    }

    override fun isInteractionEnabled() = isMapInteractive

    /**
     * An empty list only shows a toast. In both cases the sheet is moved to state 3 after 200 ms.
     */
    fun showCarClasses(carClasses: List<CarClassData>) {
        if (carClasses.isNotEmpty()) {
            findViewById<RecyclerView>(R_id.general_bottomsheet_car_classes_list)?.let { view ->
                view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                val onCarClassClick = { index: Int ->
                    currentOrderViewModel.carClassIndex.update(index, true)
                }
                view.adapter = CarClassesAdapter(carClasses, onCarClassClick, currentOrderViewModel)
                // With no item animator, selection changes redraw items without change animations.
                view.itemAnimator = null
                // Adapter updates do not resize the list itself.
                view.setHasFixedSize(true)
            }
        } else {
            Toast.makeText(this, R.string.this_service_without_tariffs, Toast.LENGTH_LONG).show()
        }
        mainHandler.postDelayed({ setSheetState(3) }, 200L)
    }

    override fun getMapView(): WeakReference<MapView> {
        val view = findViewById<MapView>(R_id.general_view_map_view)
        return WeakReference(view)
    }

    // Touches outside the visible map type card close it instead of being dispatched.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var result = false
        try {
            val x = ev.rawX
            val y = ev.rawY

            if (findViewById<View>(R_id.map_type_card_view_layout) == null)
                super.dispatchTouchEvent(ev)

            val mapTypeCardVisible =
                findViewById<View>(R_id.map_type_card_view_layout)?.visibility == View.VISIBLE

            result =
                if (mapTypeCardVisible) {
                    // A touch outside the card's rectangle (x to x + width, y to y + height) is
                    // used up here: the card hides and no view gets the event. With x = 100 and
                    // width = 300, touches at x = 50 or x = 450 close it.
                    if (x < findViewById<View>(R_id.map_type_card_view_layout)?.x.floatOrDefault(0.0f) ||
                        x > findViewById<View>(R_id.map_type_card_view_layout)?.x.floatOrDefault(0.0f) + findViewById<View>(
                            R_id.map_type_card_view_layout
                        )?.width.intOrDefault(0) ||
                        y < findViewById<View>(R_id.map_type_card_view_layout).y.floatOrDefault(0.0f) ||
                        y > findViewById<View>(R_id.map_type_card_view_layout)?.y.floatOrDefault(0.0f) + findViewById<View>(
                            R_id.map_type_card_view_layout
                        ).height
                    ) {
                        hideMapTypeCard()
                        true
                    } else {
                        super.dispatchTouchEvent(ev)
                    }
                } else super.dispatchTouchEvent(ev)

        } catch (ex: Exception) {
            result = super.dispatchTouchEvent(ev)
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result ends here for every request code, so neither the success path nor the
        // error path reaches the view model.
        if (resultCode == Activity.RESULT_CANCELED)
            return

        // Google Pay payment data request
        if (requestCode == 78) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // If the intent is missing or has no payment data, the method returns without
                    // reporting to the view model.
                    val paymentData = PaymentData.getFromIntent(data ?: return) ?: return
                    with(currentOrderViewModel) {
                        resolveGooglePayTransactionResult(
                                GooglePayResult(
                                        success = true,
                                        transaction = paymentData,
                                        error = null
                                )
                        )
                    }
                }
                AutoResolveHelper.RESULT_ERROR -> {
                    val status = AutoResolveHelper.getStatusFromIntent(data ?: return)
                    with(currentOrderViewModel) {
                            resolveGooglePayTransactionResult(GooglePayResult(
                                success = true,
                                transaction = null,
                                error = status
                            ))
                    }
                }
            }
        }
    }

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

            // The removal is put on the back stack so it can be reversed. The checks below still
            // run during the same press.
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
                findViewById<DrawerLayout>(R_id.general_view_navigation_drawer)
                        ?.isDrawerOpen(GravityCompat.START)


            // Order of priority: open drawer, then a route with two or more points, then the map
            // type card, then the entrance dialog, and finally the exit prompt.
            when {
                drawerOpened.isTrue() -> {
                    closeNavigationDrawer()
                }
                currentOrderViewModel.getPointsState().points.size >= 2 -> {
                    // While the commit-on-map button shows, a back press only calls
                    // disableCashChange and leaves the points as they are.
                    if (findViewById<MaterialButton>(R_id.general_view_commit_map_choose).visibility == View.VISIBLE) {
                        currentOrderViewModel.disableCashChange()
                    } else if (createdOrdersViewModel.screenState.value != CreatedOrdersState.IN_CREATED_ORDERS) {
                        currentOrderViewModel.clearPoints()
                        locationDependViewModel.run {
                            coordsLiveData.publish(Pair(currentCoords, true))
                            startSearchAddressByCoords(-40, 0)
                        }

                        findViewById<TextView>(R_id.general_view_card_view_route_length)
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
                findViewById<View>(R_id.map_type_card_view_layout).visibility == View.VISIBLE -> {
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
            // Every BackPressable fragment is notified, not only the top one.
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is BackPressable) {
                    fragment.onBackPress()
                }
            }
            // The last fragment in the manager's list is treated as the top one.
            val topFragment = supportFragmentManager.fragments.let { it[it.lastIndex] }
            // A BaseDialogFragment closes itself instead of going through the default back
            // handling.
            if (topFragment is BaseDialogFragment) {
                topFragment.closeDialog()
            } else {
                super.onBackPressed()
            }

            // Once the back stack is empty, the container background and status bar go back to
            // transparent, and the padding is cleared on API 23 and above.
            if (supportFragmentManager.backStackEntryCount == 0) {
                findViewById<FrameLayout>(R_id.general_view_fragment_container).setBackgroundColor(
                        getColorCompat(R.color.colorFullTransparent)
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    findViewById<FrameLayout>(R_id.general_view_fragment_container).setPadding(0, 0, 0, 0)


                window.setStatusBarColorCompat(getColorCompat(R.color.colorFullTransparent))
            }
        }
    }

}
