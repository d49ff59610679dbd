package telsanix.all.ui.main_screen.authorized

import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.pschsch.viewsset.chupachups.ChupaChupsView
import com.lornevex.textviewrichdrawable.TextViewRichDrawable
import unnamed.AddressSearcher
import unnamed.AppInitializerViewModel
import unnamed.AuthorizedView
import unnamed.Bonus
import unnamed.BonusesMenuClickListener
import unnamed.BottomSheetDelegate
import unnamed.CacheHolder
import unnamed.CarClass
import unnamed.CreatedOrdersViewModel
import unnamed.CurrentOrderViewModel
import unnamed.Driver
import unnamed.EntranceFragment
import unnamed.EntranceResultHandler
import unnamed.FromAddressClickHandler
import unnamed.FromAddressDismissHandler
import unnamed.FromAddressMarkHandler
import unnamed.GeoPoint
import unnamed.LoadingState
import unnamed.LocationDependViewModel
import unnamed.LocationWatcher
import unnamed.MainNavigationMenuDelegate
import unnamed.MapAnimation
import unnamed.MapCameraController
import unnamed.MapCommand
import unnamed.MapController
import unnamed.MapHolder
import unnamed.MapLayerDelegate
import unnamed.MapPadding
import unnamed.MapViewDelegate
import unnamed.MultiplePointsEditDialog
import unnamed.PaymentMethodFragment
import unnamed.Payments
import unnamed.PermissionType
import unnamed.Point
import unnamed.PointsUpdate
import unnamed.PriceCalculation
import unnamed.PromoItem
import unnamed.RouteDelegate
import unnamed.RouteDismissHandler
import unnamed.RouteMarkHandler
import unnamed.RouteTextHandler
import unnamed.ScreenCallbacks
import unnamed.SecondaryFeaturesViewModel
import unnamed.SharedPrefManager
import unnamed.ViewIds
import unnamed.animValue
import unnamed.dpToPx
import unnamed.getColorCompat
import unnamed.isExist
import unnamed.isNullOrNotFalse
import unnamed.isOkay
import unnamed.permissionExists
import unnamed.showDialog
import unnamed.visible
import unnamed.xf
import telsanix.all.ui.extra_views.translucent.TranslucentAppCompatActivity

class AuthorizedActivity : TranslucentAppCompatActivity(), AuthorizedView, ScreenCallbacks, MapHolder {

    private lateinit var currentOrderViewModel: CurrentOrderViewModel
    private lateinit var createdOrdersViewModel: CreatedOrdersViewModel
    private lateinit var appInitializrViewModel: AppInitializerViewModel
    private lateinit var secondaryFeaturesViewModel: SecondaryFeaturesViewModel
    private lateinit var locationDependViewModel: LocationDependViewModel

    private lateinit var bottomSheetDelegate: BottomSheetDelegate
    private lateinit var mapViewDelegate: MapViewDelegate
    private lateinit var mainNavigationMenuDelegate: MainNavigationMenuDelegate
    private lateinit var routeDelegate: RouteDelegate
    private lateinit var mapLayerDelegate: MapLayerDelegate

    private var hasLocationPermission: Boolean = false
    /**
     * -1 means no peek offset has been applied yet, so setMapPeekOffset never treats the first
     * real height as unchanged.
     */
    private var lastPeekHeight: Int = -1
    private var cameraLocked: Boolean = false

    private lateinit var cacheHolder: CacheHolder
    private lateinit var prefManager: SharedPrefManager

    private lateinit var handler: Handler

    private lateinit var mapController: MapController
    private lateinit var locationListener: LocationWatcher
    private lateinit var mapCameraController: MapCameraController

    private lateinit var chooseMapListener: RouteDelegate.Listener

    private lateinit var addressSearcher: AddressSearcher
    private val locationAnimator by lazy { LocationButtonRotation() }

    private var pendingState: Int

    private val scrollListener: RecyclerView.w

    lateinit var createdOrdersBottomSheetBehavior: BottomSheetBehavior<out View>

    lateinit var generalBottomSheetBehavior: BottomSheetBehavior<out View>

    private var isLocationPermissionAsked = false

    private var isDrawerLocked = false

    private val addressesLiveData: xf<List<GeoPoint>>

    private val calcPriceObserver: xf<PriceCalculation>

    private val addressLiveData: xf<PointsUpdate>

    private val loadingStateEvents: xf<LoadingState>

    private val driversObserver: xf<List<Driver>>

    private val isLocationLoadingLiveData: xf<Boolean>

    private val paymentEvents: xf<Payments.Event>

    inner class LocationButtonRotation {

        // Built lazily on first use, so the start angle is the button's rotation at that moment.
        // Each cycle turns it 90 degrees in 600 ms at constant speed.
        val rotationAnimator = (findCachedViewById(ViewIds.general_view_check_location_button) as ImageView)
                .animValue(
                        "rotation",
                        (findCachedViewById(ViewIds.general_view_check_location_button) as ImageView).rotation,
                        (findCachedViewById(ViewIds.general_view_check_location_button) as ImageView).rotation + 90,
                        600
                )
                .apply {
                    this.interpolator = LinearInterpolator()
                }
    }

    private val mapSlideOffsetListener: (Float, Boolean) -> Unit

    companion object {

        @JvmStatic
        fun AuthorizedActivity.startLocationAnimation() {
            // Nothing happens without GPS permission or while updateRequiredLiveData fails
            // isNullOrNotFalse. The current coordinates are posted with true before the address
            // search starts.
            if (permissionExists(PermissionType.GpsLocation)) {
                if (appInitializrViewModel.updateRequiredLiveData.d().isNullOrNotFalse()) {
                    val rotation = locationAnimator
                    // -1 is ValueAnimator.INFINITE, so the button keeps spinning until the
                    // animator is stopped elsewhere.
                    rotation.rotationAnimator.repeatCount = -1
                    rotation.rotationAnimator.start()
                    locationDependViewModel.coordsLiveData.l(
                            Pair(locationDependViewModel.currentCoords, true)
                    )
                    locationDependViewModel.startSearchAddressByCoords(-40, 0)
                }
            }
        }

        @JvmStatic
        fun AuthorizedActivity.showFromAddressSheet() {
            // This is skipped while the map-choose commit button is showing, and also when a
            // TypeAddressNewFragment is already attached, so sheets never stack.
            if (!(findCachedViewById(ViewIds.general_view_commit_map_choose) as MaterialButton).visible) {
                if (appInitializrViewModel.updateRequiredLiveData.d().isNullOrNotFalse() && supportFragmentManager.findFragmentByTag(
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

        @JvmStatic
        fun AuthorizedActivity.showAddressSheet() {
            var isEmpty = !isExist("TypeAddressNewFragment")
            // With at most two points, the single-destination sheet edits point 1. With more
            // points, the multi-point dialog is used instead. Both paths are skipped if their
            // tagged fragment already exists.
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
                MultiplePointsEditDialog.newInstance(mapSlideOffsetListener)
                        .showInContainer(
                                supportFragmentManager,
                                telsanix.liner.R.id.general_view_fragment_container,
                                "MultiplePointsEditDialog"
                        )
            }
        }

        @JvmStatic
        fun AuthorizedActivity.openNavigationDrawer() {
            // DrawerLayout throws IllegalArgumentException when no drawer view has the START
            // gravity. In that case the call does nothing.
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

        @JvmStatic
        fun AuthorizedActivity.showPaymentMethods() {
            if (!isExist("PaymentMethsDF")) {
                // No payment sheet is opened while the camera is locked. The tag check keeps it
                // from being added twice.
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
            // The map is recentred only when the first point itself changed, so edits to later
            // points leave the camera where it is.
            if (0 in update.changedIndices) {
                update.points[0].coordinates()
                        ?.let {
                            mapViewDelegate.dispatch(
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
            // With two or more points, the sheet moves to state 3 and the overlays are dimmed to
            // 0.7. Otherwise they use 0.8 and the map padding follows the current peek height.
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
            val routeSize = viewModel.routePoints.size
            // Index 0 is left out because updateFirstPointText shows it separately. For points A,
            // B, C this builds "B ➔ C ➔ ", which the trim below reduces to "B ➔ C".
            for (index in 1 until routeSize) {
                stringBuilder.append(viewModel.routePoints[index].addressText())
                stringBuilder.append(" \u2794 ")
            }
            // drop the trailing separator
            if (stringBuilder.length > 3) {
                // The separator " ➔ " is exactly three characters long.
                stringBuilder.delete(stringBuilder.length - 3, stringBuilder.length)
            }
            val transitText = stringBuilder.toString()
            (findCachedViewById(ViewIds.general_view_second_point_text) as TextView).text =
                    if (transitText.isEmpty()) getString(telsanix.liner.R.string.to) else transitText
            val maxPointsCount = currentOrderViewModel.getMaxPointsCount()
            val pointsCount = update.points.size
            // Passes true when there are fewer than two points or more than the allowed maximum.
            updateLocationButton(2 > pointsCount || maxPointsCount < pointsCount)
            var addPointVisible = false
            if (!(findCachedViewById(ViewIds.general_view_commit_map_choose) as MaterialButton).visible) {
                val maxCount = currentOrderViewModel.getMaxPointsCount()
                val count = update.points.size
                // The add-point button appears only with at least two points and room for another,
                // and only while the map-choose commit button is hidden. For example, with a
                // maximum of 5, a count of 3 shows it and a count of 5 hides it.
                if (2 <= count && maxCount > count) {
                    addPointVisible = true
                }
            }
            setAddPointButtonVisible(addPointVisible)
            updateFirstPointText()
        }

        @JvmStatic
        fun AuthorizedActivity.onAddressSelected(point: Point, index: Int) {
            // A first point that is not a locality is not passed to setPoint here. Without an
            // entrance (and not an org), the entrance dialog opens only if the preference is set.
            // Otherwise its entrance text becomes the order comment.
            if (index == 0 && point.pointType != "locality") {
                if (point.entrance.trim().isEmpty() && point.pointType != "org") {
                    if (prefManager.getBoolean("requery_entry_entrance_new")) {
                        EntranceFragment.newInstance(
                                EntranceResultHandler(this),
                                point.apply {
                                    entrance = currentOrderViewModel.getPromoCode()
                                }
                        ).showDialog(supportFragmentManager, "EntranceFragment")
                    }
                } else {
                    currentOrderViewModel.setComment(point.entrance)
                }
            } else {
                // Every point other than index 0, plus a first point of type locality, is stored
                // directly with the flag set to true.
                currentOrderViewModel.setPoint(index, point, true)
            }
            // Any selection that leaves two or more points moves the sheet to state 3.
            if (currentOrderViewModel.getPointsState().points.size >= 2) {
                setBottomSheetState(3)
            }
        }

        @JvmStatic
        fun AuthorizedActivity.applyMapState(sizes: Triple<Int, Int, Int>, animate: Boolean) {
            animateCreatedOrdersSheet(sizes, animate)
        }

        @JvmStatic
        fun AuthorizedActivity.applyRouteList(list: List<CarClass>) {
            showCarClasses(list)
        }

        @JvmStatic
        fun AuthorizedActivity.showFragment(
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
            // The back-stack entry is named after the tag, so it can be popped by that tag. A null
            // tag gives an unnamed entry.
            transaction.addToBackStack(tag)
            transaction.commit()
        }

        @JvmStatic
        fun AuthorizedActivity.setMapPeekOffset(
                peekHeight: Int,
                moveCamera: Boolean = false,
                keepPosition: Boolean = true,
                animated: Boolean = false
        ) {
            // Negative heights are ignored, and a height equal to the last applied one skips both
            // the map padding dispatch and the marker relayout. Because lastPeekHeight starts at
            // -1, the first call with any height of zero or more always applies.
            if (peekHeight >= 0 && peekHeight != lastPeekHeight) {
                mapViewDelegate.dispatch(
                        MapCommand.SetPaddings(
                                MapPadding(0, 0, peekHeight, 0),
                                moveCamera,
                                keepPosition,
                                if (animated) MapAnimation(true, 200, MapAnimation.Easing.EaseInOut) else null
                        )
                )
                val params = (findCachedViewById(ViewIds.general_view_chupa_chups) as ChupaChupsView)
                        .layoutParams as CoordinatorLayout.LayoutParams
                // The marker's centre is lifted above the sheet. For example, a marker 80 px tall
                // with a peek of 300 px gives 40 + 300 = 340; the bottom margin then adds the
                // view's internal padding and 7 dp converted to pixels.
                val markerOffset = (findCachedViewById(ViewIds.general_view_chupa_chups) as ChupaChupsView).height / 2 + peekHeight
                params.bottomMargin = (findCachedViewById(ViewIds.general_view_chupa_chups) as ChupaChupsView)
                        .chupaChupsPaddingInternal + markerOffset + dpToPx(7).toInt()
                (findCachedViewById(ViewIds.general_view_chupa_chups) as ChupaChupsView).requestLayout()
                lastPeekHeight = peekHeight
            }
        }

        @JvmStatic
        fun AuthorizedActivity.setAnchorHeight(heightDp: Int) {
            (findCachedViewById(ViewIds.general_view_anchor_for_collapser) as FrameLayout?)?.run {
                // The height is given in dp and converted to pixels; at density 2.0, 48 dp becomes
                // 96 px. If the anchor view or its params are missing, nothing changes.
                layoutParams?.height = this@setAnchorHeight.dpToPx(heightDp).toInt()
            }
            (findCachedViewById(ViewIds.general_view_anchor_for_collapser) as FrameLayout?)
                    ?.requestLayout()
        }
    }
}
