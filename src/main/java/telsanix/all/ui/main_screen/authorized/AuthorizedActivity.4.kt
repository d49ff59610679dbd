package telsanix.all.ui.main_screen.authorized

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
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
import unnamed.BonusUpdate
import unnamed.CarClassesController
import unnamed.ChupaChupsPickingAnimator
import unnamed.CollapserPulseHolder
import unnamed.CoroutineUtils
import unnamed.CreateNewOrderCoroutine
import unnamed.CurrentOrderRepository
import unnamed.CurrentOrderViewModel
import unnamed.DrawableUtils
import unnamed.EntranceFragment
import unnamed.HouseTypedListener
import unnamed.LocationCheckTask
import unnamed.LocationDependViewModel
import unnamed.LocationInteraction
import unnamed.MainThreadExecutor
import unnamed.MapChooser
import unnamed.MapController
import unnamed.MapInteraction
import unnamed.MapViewDelegate
import unnamed.OrderAddressUpdater
import unnamed.OrderPoint
import unnamed.PaymentInteraction
import unnamed.PaymentsInteractor
import unnamed.SecondPointClickListener
import unnamed.SettingsService
import unnamed.SharedPrefManager
import unnamed.SheetTextUpdater
import unnamed.SnackbarCallback
import unnamed.TypeHouseDialogFragment
import unnamed.ViewCacheHolder
import unnamed.ViewIds
import unnamed.ViewModelFactory
import unnamed.dpToPx
import unnamed.p43
import unnamed.wa3
import unnamed.xf
import telsanix.all.ui.extra_views.translucent.TranslucentAppCompatActivity
import telsanix.liner.R

class AuthorizedActivity : TranslucentAppCompatActivity(), LocationInteraction, PaymentInteraction, MapInteraction {
    lateinit var generalBottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var currentOrderViewModel: CurrentOrderViewModel
    lateinit var locationDependViewModel: LocationDependViewModel
    lateinit var mapViewDelegate: MapViewDelegate
    lateinit var carClassesController: CarClassesController
    var bottomSheetState = 0
    lateinit var chupaChupsHolder: ChupaChupsPickingAnimator
    lateinit var sheetTextUpdater: SheetTextUpdater
    var hasLocationPermission = false
    var cameraLocked = false
    var bottomSheetAnimating: Boolean = false
    lateinit var cacheHolder: ViewCacheHolder
    lateinit var prefManager: SharedPrefManager
    lateinit var handler: Handler
    lateinit var mapController: MapController
    lateinit var locationListener: p43
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var chooseMapListener: MapChooser.ChooseMapListener
    lateinit var addressSearcher: CurrentOrderRepository
    lateinit var placesClient: SettingsService

    var isLocationPermissionAsked = false
    var isDrawerLocked = false
    var isCameraLocked = false
    lateinit var addressesLiveData: xf<List<wa3>>
    lateinit var calcPriceObserver: xf<BonusUpdate>
    lateinit var paymentEvents: xf<PaymentsInteractor.PaymentEvent>

    private class BottomSheetAnimationListener constructor(private val buttonsContainerHeight: Int, private val activity: AuthorizedActivity) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            // The animated value runs between 0 and 1, so a 120 px container at 0.5 sits 60 px
            // lower.
            activity.findViewById<FrameLayout>(ViewIds.general_view_base_buttons_container).translationY = buttonsContainerHeight * value
        }
    }

    inner class LocationButtonRotation {

        /**
         * The rotation adds 90 degrees to the angle the button has when this object is created,
         * over 600 ms at a constant rate.
         */
        val rotationAnimator: ObjectAnimator = CoroutineUtils.createObjectAnimator(findViewById<ImageView>(ViewIds.general_view_check_location_button),
            "rotation", findViewById<ImageView>(ViewIds.general_view_check_location_button).rotation,
            findViewById<ImageView>(ViewIds.general_view_check_location_button).rotation + 90, 600L)
            .apply {
                interpolator = LinearInterpolator()
            }
    }

    /**
     * Checks run in a fixed order and each failure returns early: no points, missing second point,
     * missing house number, missing entrance; only when all pass is the order created.
     */
    private fun validateOrderPoints() {
        if (currentOrderViewModel.pointsState.points.isEmpty()) {
            // A duration of 3000 is taken as milliseconds, so this message shows for three
            // seconds.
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

        val pointType = currentOrderViewModel.pointsState.points[0].type
        val isEntranceEmpty = when (pointType) {
            OrderPoint.PointType.FROM -> currentOrderViewModel.entrance.isEmpty()
            OrderPoint.PointType.LAST -> currentOrderViewModel.promoCode.isEmpty()
        }

        // With this setting on, an order needs at least two points; the collapser pulses to draw
        // attention to the second-point input.
        if (prefManager.getBoolean("without_second_point_new") && currentOrderViewModel.pointsState.points.size < 2) {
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

        // With this setting on, an order may go ahead by coordinates even if the first point has
        // no house number.
        val allowCoordOrder = currentOrderViewModel.prefManager.getBoolean("allow_coord_order_new")
        val firstPoint = currentOrderViewModel.currentOrderPoints[0]
        // Organizations, localities and points named like their city need no house number
        val needHouse = if (firstPoint.kind != "org" && firstPoint.kind != "locality" && firstPoint.address != firstPoint.city) {
            firstPoint.house.trim().isEmpty()
        } else {
            false
        }

        if (needHouse && !allowCoordOrder) {
            val dialog = TypeHouseDialogFragment()
            dialog.listener = HouseTypedListener(this)
            dialog.show(supportFragmentManager, "TypeHouse")
            return
        }

        // Organizations, localities and places are exempt from the entrance requirement; the house
        // check above does not exempt places.
        if (prefManager.getBoolean("requery_entry_entrance_new")) {
            if (currentOrderViewModel.currentOrderPoints[0].kind != "org" && currentOrderViewModel.currentOrderPoints[0].kind != "locality"
                && currentOrderViewModel.currentOrderPoints[0].kind != "place" && isEntranceEmpty) {
                // The container background is set before the entrance fragment is placed in it.
                findViewById<FrameLayout>(ViewIds.general_view_fragment_container)
                    .setBackgroundColor(CoroutineUtils.getColorRes(this, R.color.colorAlmostWhite))

                val orderAddressUpdater = OrderAddressUpdater(this, pointType)
                val point = currentOrderViewModel.pointsState.points[0]
                // The point gets the entrance typed so far, so the fragment opens with that value.
                point.entrance = currentOrderViewModel.entrance
                val fragment = EntranceFragment.newInstance(orderAddressUpdater, point)
                CoroutineUtils.replaceFragment(fragment, supportFragmentManager, "EntranceFragment",
                    R.id.general_view_fragment_container, false, false, false)
                return
            }
        }
        CoroutineUtils.launchInScope(MediaSessionCompat.V(currentOrderViewModel),
            block = CreateNewOrderCoroutine(currentOrderViewModel, null))
    }

    fun animateBottomSheet(animationReason: Int) {
        val animator = AnimatorSet()
        // The slide distance is the full container height when expanded and the peek height
        // otherwise; for example, a 300 px peek moves the sheet between 0 and 300 px.
        val currentBottomSheetHeight = if (generalBottomSheetBehavior.state == STATE_EXPANDED) findViewById<LinearLayout>(ViewIds.general_bottomsheet_root_container).height
        else generalBottomSheetBehavior.peekHeight

        // Reason 0 slides the sheet down out of view and pushes the buttons container down by its
        // own height; any other reason plays both moves back to 0.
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
        var st = state

        // -1 toggles between the collapsed and expanded states
        if (state == -1) {
            st = if (generalBottomSheetBehavior.state == STATE_COLLAPSED) {
                STATE_EXPANDED
            } else {
                STATE_COLLAPSED
            }
        }

        // The bounce runs only when -1 toggles the sheet open; an explicit STATE_EXPANDED skips it
        // and just sets the padding.
        if (st == STATE_EXPANDED && state == -1) {
            // With repeatCount 1 and REVERSE, the extra padding grows to 32 dp and shrinks back,
            // 100 ms each way, so the bounce lasts 200 ms.
            ValueAnimator.ofFloat(0F, dpToPx(this, 32)).apply {
                duration = 100
                repeatCount = 1
                repeatMode = ValueAnimator.REVERSE
                interpolator = AccelerateDecelerateInterpolator()

                addUpdateListener { updatedAnimation ->
                    val animatedValue = updatedAnimation.animatedValue as Float
                    // The value is in pixels, so the collapser flips to 180 degrees and the
                    // animating flag is raised as soon as the bounce passes half a pixel.
                    if (animatedValue > 0.5f) {
                        bottomSheetAnimating = true
                        findViewById<FloatingActionButton>(ViewIds.general_bottomsheet_collapser)?.rotation = 180F
                    }
                    // The bottom padding keeps sheet content clear of the buttons container; for
                    // example, a 120 px container at a 16 px bounce gives 136 px.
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
            // Padding is reset only when expansion is requested directly; collapsing keeps
            // whatever padding is already set.
            if (state == STATE_EXPANDED) {
                findViewById<LinearLayout>(ViewIds.general_bottomsheet_root_container).setPadding(0, 0,
                    0, findViewById<FrameLayout>(ViewIds.general_view_base_buttons_container).height)
            }
        }
        generalBottomSheetBehavior.state = st
    }

    fun closeNavigationDrawer() {
        // DrawerLayout throws IllegalArgumentException when no drawer has START gravity; that case
        // is ignored.
        try {
            if (findViewById<DrawerLayout>(ViewIds.general_view_navigation_drawer).isDrawerOpen(GravityCompat.START)) {
                findViewById<DrawerLayout>(ViewIds.general_view_navigation_drawer).closeDrawer(GravityCompat.START)
            }
        } catch (error: IllegalArgumentException) {

        }
    }

    fun updateLocationButton(needOpenMap: Boolean) {
        // Without a map to open, the click listener is removed and the red ring icon is shown
        // instead.
        findViewById<ImageView>(ViewIds.general_view_check_location_button)?.setOnClickListener(if (needOpenMap) ViewClick(this) else null
        )
        findViewById<ImageView>(ViewIds.general_view_check_location_button)?.setImageDrawable(DrawableUtils.getDrawable(this, if (needOpenMap) R.drawable.location_svg
        else R.drawable.red_ring))
    }

    fun createPermissionBuilder(): DexterBuilder {
        return Dexter.withContext(this).withPermission("android.permission.ACCESS_FINE_LOCATION")
            .withListener(object : BasePermissionListener() {
                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    CoroutineUtils.setViewVisible(findViewById<FrameLayout>(ViewIds.general_view_gps_absent_notification), true)
                    findViewById<FrameLayout>(ViewIds.general_view_gps_absent_notification).setOnClickListener {
                        // After a permanent denial the system no longer shows the prompt, so the
                        // tap opens the app's settings page instead of asking again.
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
                    // The granted flag is set before the tracker starts and the check is posted,
                    // so both see location as available.
                    viewModel.isLocationGranted = true
                    viewModel.locationTracker.start()
                    MainThreadExecutor.execute(LocationCheckTask(viewModel))
                }
            })
    }

    fun showBottomSheetViews() {
        // Every bottom sheet control is shown except the map choice confirm button, which is
        // hidden.
        CoroutineUtils.setViewVisible(findViewById<LinearLayout>(ViewIds.general_bottomsheet_root_container), true)
        CoroutineUtils.setViewVisible(findViewById<MaterialButton>(ViewIds.general_view_create_order_button), true)
        CoroutineUtils.setViewVisible(findViewById<FloatingActionButton>(ViewIds.general_bottomsheet_collapser), true)
        // A new layout pass is requested after the collapser's visibility changes.
        findViewById<FloatingActionButton>(ViewIds.general_bottomsheet_collapser)?.requestLayout()
        CoroutineUtils.setViewVisible(findViewById<FrameLayout>(ViewIds.general_view_base_buttons_container), true)
        CoroutineUtils.setViewVisible(findViewById<MaterialButton>(ViewIds.general_view_commit_map_choose), false)
        CoroutineUtils.setViewVisible(findViewById<TextView>(ViewIds.general_view_second_point_text), true)
    }

    /**
     *  скрываем видку выбора типа карты
     */
    fun hideMapTypeCard() {
        // This runs only when the card is showing; the map type button then fades back in over 250
        // ms.
        if (CoroutineUtils.isVisible(findViewById<View>(ViewIds.map_type_card_view_layout))) {
            CoroutineUtils.setViewVisible(findViewById<View>(ViewIds.map_type_card_view_layout), false)
            CoroutineUtils.setViewVisible(findViewById<ImageView>(ViewIds.general_view_choose_map_type_button), true)
            val animator = ObjectAnimator.ofFloat(findViewById<ImageView>(ViewIds.general_view_choose_map_type_button), "alpha",
                0F, 1F).setDuration(250L)
            animator.start()
        }
    }

    /**
     * The offset is a text size in sp: the order button uses it as is, secondary texts use 6 less
     * and scale factors 3 less; for example, 16 gives 16 sp, 10 sp and 13.
     */
    fun applyOffsetToViews(offset: Float) {
        CoroutineUtils.setScaleFactor(findViewById<View>(ViewIds.general_view_card_view_with_address), offset - 3)
        findViewById<TextView>(ViewIds.general_view_first_point_sub_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, offset - 6)
        CoroutineUtils.setScaleFactor(findViewById<LinearLayout>(ViewIds.general_bottomsheet_root_container), offset - 3)
        findViewById<TextViewRichDrawable>(ViewIds.general_bottomsheet_bonuses_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, offset - 6)
        findViewById<MaterialButton>(ViewIds.general_view_create_order_button)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, offset)
        CoroutineUtils.setScaleFactor(findViewById<NavigationView>(ViewIds.general_view_navigation_view), offset - 3)
        // Every car class row is rebound so the list picks up the new size.
        findViewById<RecyclerView>(ViewIds.general_bottomsheet_car_classes_list)?.adapter?.notifyDataSetChanged()
    }

    private inner class ViewClick(private val baseMainActivity: AuthorizedActivity) :
        View.OnClickListener {

        override fun onClick(viewC: View) {
            // A click only starts the location animation on the given activity.
            baseMainActivity.startLocationAnimation()
        }
    }
}
