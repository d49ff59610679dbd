package telsanix.all.ui.main_screen.authorized

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.layout_for_general.*
import unnamed.ActivityObserver
import unnamed.AddressInfo
import unnamed.AuthorizedActivityObserver
import unnamed.AuthorizedErrorObserver
import unnamed.AuthorizedObserver
import unnamed.AuthorizedScreen
import unnamed.AuthorizedViewModel
import unnamed.BottomSheetDelegate
import unnamed.CarClassesInteractor
import unnamed.CarClassesObserver
import unnamed.ChangeListenerWrapper
import unnamed.ChooseMapObserver
import unnamed.CoordinatesObserver
import unnamed.CreatedOrdersViewModel
import unnamed.CreatedOrdersViewModelFactory
import unnamed.CurrentOrderStateObserver
import unnamed.CurrentOrderViewModel
import unnamed.CurrentOrderViewModelFactory
import unnamed.DrawerHost
import unnamed.DrawerStateListener
import unnamed.Generator
import unnamed.GlobalLayoutListener
import unnamed.GpsObserver
import unnamed.HelpObserver
import unnamed.InitialStateObserver
import unnamed.LoadingObserver
import unnamed.LocationDependViewModel
import unnamed.LocationDependViewModelFactory
import unnamed.LocationObserver
import unnamed.MainNavigationMenuDelegate
import unnamed.MainNavigationMenuDelegateImpl
import unnamed.MainViewModel
import unnamed.MapHost
import unnamed.MapStyleDelegate
import unnamed.MapTypeClickListener
import unnamed.MapViewDelegate
import unnamed.MapViewDelegateImpl
import unnamed.MenuObserver
import unnamed.NavigationMenuItem
import unnamed.NavigationMenuListener
import unnamed.NewsObserver
import unnamed.OrderStateObserver
import unnamed.PaymentsController
import unnamed.PaymentsInteractor
import unnamed.ProfileInfoObserver
import unnamed.ProfileObserver
import unnamed.PromoObserver
import unnamed.ResourceManager
import unnamed.SecondaryFeaturesViewModel
import unnamed.SecondaryFeaturesViewModelFactory
import unnamed.SettingsService
import unnamed.SharedPrefManager
import unnamed.TelsaNixInitializrViewModel
import unnamed.TelsaNixInitializrViewModelFactory
import unnamed.applyPreference
import unnamed.applyStatusBarColor
import unnamed.dpToPx
import unnamed.floatAnimator
import unnamed.getColorCompat
import unnamed.getStatusBarHeight
import unnamed.setSize
import unnamed.setVisible
import telsanix.all.TelsaNixApplication
import telsanix.all.ui.extra_views.translucent.TranslucentAppCompatActivity
import telsanix.liner.R

class AuthorizedActivity : TranslucentAppCompatActivity(), AuthorizedScreen, DrawerHost,
    MapHost {
    lateinit var generalBottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var createdOrdersBottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var currentOrderViewModel: CurrentOrderViewModel
    lateinit var createdOrdersViewModel: CreatedOrdersViewModel
    lateinit var appInitializrViewModel: TelsaNixInitializrViewModel
    lateinit var secondaryFeaturesViewModel: SecondaryFeaturesViewModel
    lateinit var locationDependViewModel: LocationDependViewModel
    lateinit var bottomSheetDelegate: BottomSheetDelegate
    lateinit var mapViewDelegate: MapViewDelegate
    lateinit var mainNavigationMenuDelegate: MainNavigationMenuDelegate
    lateinit var mainViewModel: MainViewModel
    lateinit var mapStyleDelegate: MapStyleDelegate
    var hasLocationPermission: Boolean = false
    var bottomSheetAnimating = false
    lateinit var prefManager: SharedPrefManager
    lateinit var handler: Handler
    lateinit var currentOrderViewModelfactory: CurrentOrderViewModelFactory
    lateinit var locationDependViewModelFactory: LocationDependViewModelFactory
    lateinit var telsaNixInitializrViewModelFactory: TelsaNixInitializrViewModelFactory
    lateinit var animatorSet: AnimatorSet
    lateinit var createdOrdersViewModelFactory: CreatedOrdersViewModelFactory
    lateinit var secondaryFeaturesViewModelFactory: SecondaryFeaturesViewModelFactory
    lateinit var mainViewModelFactory: MainViewModel.Factory
    lateinit var carClassesInteractor: CarClassesInteractor
    lateinit var resourcesManager: ResourceManager
    var isCameraMoving: Boolean = false
    lateinit var paymentsInteractor: PaymentsInteractor
    lateinit var generator: Generator
    lateinit var authorizedVMF: AuthorizedViewModel.Factory
    lateinit var settingsService: SettingsService
    var pendingState: Int = 0


    lateinit var addressesObserver: Observer<AddressInfo>
    lateinit var menuItemsObserver: Observer<List<NavigationMenuItem>>
    lateinit var paymentStateObserver: Observer<PaymentsInteractor.PaymentState>
    lateinit var locationStateObserver: Observer<LocationDependViewModel.LocationState>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomSheetDelegate = BottomSheetDelegate(this)
        window.applyStatusBarColor(getColorCompat(this, R.color.colorFullTransparent))
        // Injection has to come before the preference read below and before any factory is used;
        // only the bottom sheet delegate is built before it.
        TelsaNixApplication.instance().component().inject(this)
        val storedValue = prefManager.sharedPrefs.getString("uslge", "")
        if (storedValue?.isNotEmpty() == true) {

            // The stored value is applied only when it is non-empty, and before setContentView, so
            // the layout is inflated after it takes effect.
            applyPreference(
                this,
                prefManager.sharedPrefs.getString("uslge", "") ?: ""
            )
        }
        // The view models are created only while they are not set yet
        if (!(::createdOrdersViewModel.isInitialized)) {
            // The controller holds the activity only through a weak reference, so keeping the
            // controller does not keep the activity alive.
            val paymentsController =
                PaymentsController(WeakReference(this), settingsService, generator)
            // Attached to the interactor before start(), so the interactor already has the
            // controller when it starts.
            paymentsInteractor.attach(paymentsController)
            paymentsController.start()
            createdOrdersViewModel =
                ViewModelProviders.of(this, createdOrdersViewModelFactory)[CreatedOrdersViewModel::class.java]
            currentOrderViewModel =
                ViewModelProviders.of(this, currentOrderViewModelfactory)[CurrentOrderViewModel::class.java]
            // The order view model shares this controller rather than building its own.
            currentOrderViewModel.paymentsController = paymentsController
            appInitializrViewModel =
                ViewModelProviders.of(this, telsaNixInitializrViewModelFactory)[TelsaNixInitializrViewModel::class.java]
            secondaryFeaturesViewModel =
                ViewModelProviders.of(this, secondaryFeaturesViewModelFactory)[SecondaryFeaturesViewModel::class.java]
            val authorizedViewModel =
                ViewModelProviders.of(this, authorizedVMF)[AuthorizedViewModel::class.java]
            locationDependViewModel =
                ViewModelProviders.of(this, locationDependViewModelFactory)[LocationDependViewModel::class.java]
            // Called after every view model above exists. The observers are attached later in this
            // method, and LiveData hands them the latest value once the activity is started.
            appInitializrViewModel.initialize()
        }
        // The synthetic view properties used from here on resolve against this content view, so
        // they must not be touched before this call.
        setContentView(R.layout.layout_for_general)
        this.mainViewModel = ViewModelProviders.of(this, mainViewModelFactory)[MainViewModel::class.java]
        mapViewDelegate = MapViewDelegateImpl()

        mainNavigationMenuDelegate = MainNavigationMenuDelegateImpl(this)
        (mapViewDelegate as MapViewDelegateImpl).mapType.observe(this, ChooseMapObserver(this))
        (mapViewDelegate as MapViewDelegateImpl).coordinates.observe(this, CoordinatesObserver(this))
        createdOrdersViewModel.orders.observe(this, OrderStateObserver(this))
        // The number tells instances of one observer class apart: 1 here for order events, 2 for
        // init events, 0 for the authorized state.
        createdOrdersViewModel.orderEvents.observe(this, AuthorizedObserver(1, this))
        appInitializrViewModel.initState.observe(this, AuthorizedActivityObserver(this))
        appInitializrViewModel.initEvents.observe(this, AuthorizedObserver(2, this))
        appInitializrViewModel.activityState.observe(this, ActivityObserver(0, this))
        appInitializrViewModel.activityEvents.observe(this, ActivityObserver(1, this))
        appInitializrViewModel.loading.observe(this, LoadingObserver(this))
        appInitializrViewModel.location.observe(this, ChangeListenerWrapper(LocationObserver(this)))
        appInitializrViewModel.gpsState.observe(this, ChangeListenerWrapper(GpsObserver(this)))
        appInitializrViewModel.authorizedState.observe(this, AuthorizedObserver(0, this))
        carClassesInteractor.getCarClasses().observe(this, ChangeListenerWrapper(CarClassesObserver(this)))
        secondaryFeaturesViewModel.news.observe(this, NewsObserver(this))
        secondaryFeaturesViewModel.help.observe(this, HelpObserver(this))
        generalBottomSheetBehavior = BottomSheetBehavior.from(general_bottomsheet_root_container)
        generalBottomSheetBehavior.setBottomSheetCallback(BottomSheetCallback())
        // Both start fully transparent.
        general_view_anchor_for_collapser?.alpha = 0f
        general_bottomsheet_car_classes_list?.alpha = 0f
        createdOrdersBottomSheetBehavior = BottomSheetBehavior.from(layout_created_orders_view)
        secondaryFeaturesViewModel.errors.observe(this, AuthorizedErrorObserver(0, this))
        appInitializrViewModel.errors.observe(this, AuthorizedErrorObserver(1, this))
        appInitializrViewModel.profile.observe(this, ProfileObserver(this))
        secondaryFeaturesViewModel.promo.observe(this, PromoObserver(0, this))

        applyFontSize(prefManager.fontSize)

        // Top padding plus the phone title's top margin equals the status bar height. Example: a
        // 72 px bar and a 16 px margin give 56 px of padding.
        general_navigation_title_container.setPadding(
            0, getStatusBarHeight(this) - (general_navigation_title_phone.layoutParams as
                    ViewGroup.MarginLayoutParams).topMargin,
            0, general_navigation_title_container.paddingBottom
        )
        // The window draws under the transparent status bar, so this banner is pushed down by the
        // full bar height.
        general_view_gps_absent_notification.setPadding(0,  getStatusBarHeight(this), 0, 0)
        secondaryFeaturesViewModel.menu.observe(this, MenuObserver(this))
        currentOrderViewModel.orderState.observe(this, CurrentOrderStateObserver(this))
        secondaryFeaturesViewModel.warnings.observe(this, AuthorizedErrorObserver(2, this))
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
        setVisible(map_type_card_view_layout, false)
        // Locked closed, so the drawer cannot be swiped open until the lock mode is changed.
        general_view_navigation_drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // The listener reaches the drawer only through a weak reference.
        general_view_navigation_drawer.addDrawerListener(DrawerStateListener(WeakReference(general_view_navigation_drawer)))
        // The selected state is what lets marquee-ellipsized text scroll.
        general_view_first_point_text.isSelected = true
        general_view_second_point_text.isSelected = true
        general_view_order_wishes_button.isSelected = true
        general_view_payments_button.isSelected = true
        // A transparent scrim leaves the map undimmed while the drawer is open.
        general_view_navigation_drawer.setScrimColor(ContextCompat.getColor(this, R.color.colorTransparent))
        general_view_parent_view_group.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))

        // The map view receives the saved state so it can restore itself.
        general_view_map_view.onCreate(savedInstanceState)
        // LayoutTransition leaves CHANGING disabled by default. Enabling it animates size changes
        // of children inside this parent.
        general_view_parent_view_group.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        when ("liner") {
            "tulpar" -> {
                AppEventsLogger.newLogger(this).logEvent("fb_mobile_complete_registration", null)
            }
        }
        // The logo size depends on the build flavor
        when ("liner") {
            "liner" -> {
                // This branch gives a 196 dp square logo.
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
            // Applies only on API 19 and 20, where the translucent status bar flag is cleared.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // Restored state: the loader is not shown again
        if (savedInstanceState != null) {
            // On a recreated activity the loader background and logo are hidden at once instead of
            // shown again.
            general_view_loader_background.alpha = 0f
            general_view_logo_image.alpha = 0f
        }
        // Observed last, so the initial state arrives after every view and listener above is set
        // up.
        mainViewModel.initialState.observe(this, ChangeListenerWrapper(InitialStateObserver(this)))
    }


    /**
     * Rotates the location button a quarter turn in 600 ms at constant speed.
     */
    inner class LocationButtonRotation {
        /**
         * The start angle is read when the object is created, so each new instance continues from
         * where the button is now. Example: from 90 degrees it turns to 180.
         */
        val rotationAnimator: ObjectAnimator = floatAnimator(
            general_view_check_location_button,
            "rotation",
            general_view_check_location_button.rotation,
            general_view_check_location_button.rotation + 90,
            600L
        ).also { it.interpolator = LinearInterpolator() }
    }
}
