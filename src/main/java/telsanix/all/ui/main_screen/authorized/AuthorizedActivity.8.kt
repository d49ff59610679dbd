package telsanix.all.ui.main_screen.authorized

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pschsch.viewsset.chupachups.ChupaChupsView
import com.lornevex.textviewrichdrawable.TextViewRichDrawable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import unnamed.AccessType
import unnamed.AppInitializerViewModel
import unnamed.AuthorizedContract
import unnamed.CarClassesController
import unnamed.ChupaChupsHolder
import unnamed.DisposableBag
import unnamed.EventConsumer
import unnamed.EventRelay
import unnamed.LocationDependViewModel
import unnamed.MainThreadScheduler
import unnamed.MapViewAction
import unnamed.MapViewDelegate
import unnamed.MapViewHolder
import unnamed.Navigator
import unnamed.OrderPanel
import unnamed.PrefManager
import unnamed.RxDefaults
import unnamed.ScreenHost
import unnamed.ScreenState
import unnamed.ServiceLocator
import unnamed.StateHolder
import unnamed.TripController
import unnamed.TutorialHelper
import unnamed.createFloatAnimator
import unnamed.isAccessGranted
import unnamed.isDisplayed
import unnamed.orFalse
import unnamed.setStatusBarColorRes
import unnamed.setVisible
import unnamed.tutorialTarget
import telsanix.all.ui.extra_views.translucent.TranslucentAppCompatActivity
import telsanix.liner.R

class AuthorizedActivity : TranslucentAppCompatActivity(), AuthorizedContract, ScreenHost, MapViewHolder {

    private lateinit var generalBottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var appInitializrViewModel: AppInitializerViewModel
    private lateinit var locationDependViewModel: LocationDependViewModel
    private lateinit var mapViewDelegate: MapViewDelegate
    private lateinit var carClassesController: CarClassesController
    private var chupaChupsHolder: ChupaChupsHolder? = null
    private lateinit var tripController: TripController
    private var initialized: Boolean = false
    private var cameraLocked: Boolean = false
    private var bottomSheetAnimating: Boolean = false
    private lateinit var prefManager: PrefManager
    private lateinit var handler: Handler
    private lateinit var navigator: Navigator
    private lateinit var orderPanelCallback: OrderPanel.Callback
    private lateinit var serviceLocator: ServiceLocator
    private var selectedPosition: Int = 0
    private val screenState = StateHolder<ScreenState>()
    private var bottomInset: Int = 0
    private val compositeDisposable = DisposableBag()
    private val pendingTimerRelay = EventRelay<Triple<Int, Int, Int>>()

    /**===================================================
     * **Life cycle**
     *===================================================*/

    override fun onLowMemory() {
        super.onLowMemory()

        // MapView needs every host lifecycle call forwarded to it; each callback here passes its
        // own on.
        findViewById<MapView>(R.id.general_view_map_view).onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()

        findViewById<MapView>(R.id.general_view_map_view).onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val uri = intent?.data
        // Intents without data are ignored. A deep link is handled before the selected order is
        // processed.
        if (uri != null) {
            val viewModel = appInitializrViewModel
            val deepLinkService = viewModel.deepLinkService
            deepLinkService.handle(uri)
            viewModel.processSelectedOrder()
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.general_view_map_view).onPause()
        // The camera stays locked from pause until onResume sets this back to false.
        cameraLocked = true
        val locationViewModel = locationDependViewModel
        locationViewModel.locationService.stop()
        // Dropping subscriptions here stops pending timer updates while the activity is not in the
        // foreground.
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.general_view_map_view).onResume()
        val locationViewModel = locationDependViewModel
        // Location updates restart only if tracking was enabled. They are stopped unconditionally
        // in onPause.
        if (locationViewModel.trackingEnabled) locationViewModel.locationService.start()
        if (!locationViewModel.active) locationViewModel.active = true
        // The delegate gets a weak reference so it does not keep the activity alive.
        mapViewDelegate.attach(WeakReference(this))

        val supportFragmentManager: FragmentManager = supportFragmentManager

        // A non-empty back stack means a fragment is shown over the map, so the status bar gets
        // the light colour.
        if (supportFragmentManager.backStackEntryCount != 0) {
            window.setStatusBarColorRes(R.color.colorAlmostWhite)
        }
        cameraLocked = false
        // The current-location layer is only enabled, and the GPS notice hidden, when location
        // access is granted.
        if (isAccessGranted(AccessType.GpsLocation)) {
            mapViewDelegate.dispatch(MapViewAction.ShowClientCurrentLocation(true))
            findViewById<FrameLayout>(R.id.general_view_gps_absent_notification).setVisible(false)
        }
        // This subscription is cleared in onPause and added again here, so only one is active
        // while resumed. Timer values arrive at most about once per 133 ms on the main thread, and
        // null values are skipped.
        compositeDisposable.add(
            pendingTimerRelay.throttle(133L, TimeUnit.MILLISECONDS).observeOn(MainThreadScheduler.get())
                .subscribe(object : EventConsumer {
                    override fun accept(value: Any?) {
                        (value as Triple<Int, Int, Int>?)?.let {
                            updatePendingTimer(it, false)
                        }
                    }
                }, RxDefaults.ON_ERROR, RxDefaults.EMPTY_ACTION, RxDefaults.EMPTY_CONSUMER))
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        findViewById<MapView>(R.id.general_view_map_view).onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        findViewById<MapView>(R.id.general_view_map_view).onStart()
        // The holder exists only between onStart and onStop. Its views are held weakly.
        chupaChupsHolder = ChupaChupsHolder(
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

        private val lowerSlideOffset: Float get() = 0.23f

        private val upperSlideOffset: Float get() = 0.87f

        private val minSheetHeight: Int get() = 36

        private val maxSheetHeight: Int get() = 56

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            when {
                // An offset above 1 is handled as fully expanded. It returns early, so the
                // rotation and alpha code below never runs with a value outside 0..1.
                slideOffset > 1 -> {
                    findViewById<FloatingActionButton>(R.id.general_bottomsheet_collapser)
                        ?.rotation = 180F
                    findViewById<FrameLayout>(R.id.general_view_anchor_for_collapser)?.alpha = 1F
                    findViewById<RecyclerView>(R.id.general_bottomsheet_car_classes_list)?.alpha = 1F
                    updateCollapserOffset(minSheetHeight)
                    onSheetStateChanged(BottomSheetBehavior.STATE_EXPANDED)
                    return
                }
                slideOffset < lowerSlideOffset -> updateCollapserOffset(maxSheetHeight)
                slideOffset >= lowerSlideOffset && slideOffset <= upperSlideOffset -> {
                    val x1: Float = slideOffset - lowerSlideOffset
                    val x2: Float = upperSlideOffset - lowerSlideOffset
                    // Maps the offset linearly between the two bounds. At 0.23 this gives 56; at
                    // 0.55 it gives 56 - 36 * (0.32 / 0.64) = 38; at 0.87 it gives 20.
                    val rotation: Float = maxSheetHeight - minSheetHeight * (x1 / x2)
                    // Clamped so the collapser offset never drops below minSheetHeight. Past about
                    // 0.59 the result stays at 36.
                    updateCollapserOffset(rotation.toInt().let {
                        val x3: Int = minSheetHeight
                        if (it < x3) x3 else it
                    })
                }
                else -> updateCollapserOffset(minSheetHeight)
            }
            // While the sheet is animating, the collapser rotation is left alone. Otherwise it
            // tracks the drag, from 0° when collapsed to 180° when expanded.
            if (!bottomSheetAnimating) {
                findViewById<FloatingActionButton>(R.id.general_bottomsheet_collapser)
                    ?.rotation = 180 * slideOffset
            }

            // The anchor and the car class list fade in proportionally as the sheet is pulled up.
            findViewById<FrameLayout>(R.id.general_view_anchor_for_collapser)?.alpha = slideOffset
            findViewById<RecyclerView>(R.id.general_bottomsheet_car_classes_list)?.alpha =
                slideOffset
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {

            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    findViewById<TextViewRichDrawable>(R.id.general_bottomsheet_bonuses_text)
                        .let {
                            // The bonus tutorial is only offered when its text view is on screen.
                            // It shows at most once, keyed by "bonusMenu".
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

                    // The bottom offset is only forced when there are at least two car classes and
                    // the selection flag is not set. A null selection counts as not set.
                    if (carClassesViewModel.carClassesState.items.size >= 2 &&
                        !carClassesViewModel.selectionInfo.current()?.second.orFalse()
                    ) updateBottomOffset(
                        findViewById<LinearLayout>(R.id.general_bottomsheet_root_container).height,
                        animate = false, force = true)

                    updateCollapserOffset(minSheetHeight)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    findViewById<FloatingActionButton>(R.id.general_bottomsheet_collapser)
                        ?.rotation = 0F
                    findViewById<FrameLayout>(R.id.general_view_anchor_for_collapser)?.alpha = 0F
                    findViewById<RecyclerView>(R.id.general_bottomsheet_car_classes_list)?.alpha = 0F

                    // In the collapsed state the offset follows the peek height rather than the
                    // full container height.
                    if (carClassesViewModel.carClassesState.items.size >= 2 &&
                        !carClassesViewModel.selectionInfo.current()?.second.orFalse()) updateBottomOffset(
                        generalBottomSheetBehavior.peekHeight,
                        animate = false, force = true)

                    updateCollapserOffset(maxSheetHeight)
                }
            }

        }

    }

    /**===================================================
     * **Location button rotation animation
     *===================================================*/

    inner class LocationButtonRotation {

        /**
         * The animation reads the button's rotation when this object is created. It then turns the
         * button a further 90° over 600 ms at a constant speed.
         */
        val rotationAnimator: ObjectAnimator =
            findViewById<ImageView>(R.id.general_view_check_location_button)
                .createFloatAnimator("rotation", findViewById<ImageView>(R.id.general_view_check_location_button).rotation,
                    findViewById<ImageView>(R.id.general_view_check_location_button).rotation + 90,
                    600L).apply {
                    interpolator = LinearInterpolator()
                }

    }

}
