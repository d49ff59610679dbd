package telsanix.all.ui.main_screen.authorized

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import unnamed.BottomPanelListener
import unnamed.BottomSheetController
import unnamed.CacheHolder
import unnamed.CarClassSelection
import unnamed.CarClassesAdapter
import unnamed.CarClassesController
import unnamed.CardDialogCallback
import unnamed.CheckLocationClickListener
import unnamed.ChooseMapDelegate
import unnamed.ChupaChupsPickingAnimator
import unnamed.ColorResources
import unnamed.CommonError
import unnamed.CommonUtils
import unnamed.CreatedOrder
import unnamed.CurrentOrderData
import unnamed.CurrentOrderViewModel
import unnamed.ExpandedTariffInfoFragment
import unnamed.ExtendedWebViewDialog
import unnamed.FragmentHelper
import unnamed.LoadingState
import unnamed.LocationAnimator
import unnamed.LocationDependViewModel
import unnamed.LocationListener
import unnamed.MapCameraViewModel
import unnamed.MapCommand
import unnamed.MapController
import unnamed.MapEventListener
import unnamed.MapViewDelegate
import unnamed.NewsViewModel
import unnamed.OrderSheetCallback
import unnamed.OrderState
import unnamed.Pair2
import unnamed.PaymentConfirmationFragment
import unnamed.PaymentsInteractor
import unnamed.PaymentsInteractor.PaymentEvent
import unnamed.PinCodeFragment
import unnamed.PointsUpdate
import unnamed.RateMyRideDialog
import unnamed.ResourcesManager
import unnamed.ScrollRunnable
import unnamed.SecondaryFeaturesViewModel
import unnamed.ServiceLocator
import unnamed.SharedPrefManager
import unnamed.SheetStateListener
import unnamed.TariffSelectedListener
import unnamed.ValueObserver
import unnamed.ViewIds
import unnamed.YandexInfoDialog
import telsanix.all.ui.extra_views.translucent.TranslucentAppCompatActivity
import telsanix.liner.R

class AuthorizedActivity : TranslucentAppCompatActivity(), SheetStateListener, BottomPanelListener, MapEventListener {

    lateinit var generalBottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var createdOrdersBottomSheetBehavior: BottomSheetBehavior<*>

    lateinit var currentOrderViewModel: CurrentOrderViewModel
    lateinit var secondaryFeaturesViewModel: SecondaryFeaturesViewModel
    lateinit var locationDependViewModel: LocationDependViewModel
    lateinit var mapViewDelegate: MapViewDelegate
    lateinit var mapViewModel: NewsViewModel

    var bottomSheetState = 0

    var chupaChupsHolder: ChupaChupsPickingAnimator? = null

    lateinit var carClassesController: CarClassesController

    var hasLocationPermission = false
    var cameraLocked = false

    lateinit var cacheHolder: CacheHolder
    lateinit var prefManager: SharedPrefManager
    lateinit var mainHandler: Handler
    lateinit var locationListener: LocationListener
    lateinit var locationAnimator: LocationAnimator
    lateinit var locationProvider: ServiceLocator
    lateinit var mapCameraController: MapCameraViewModel.Factory
    lateinit var mapController2: MapController
    lateinit var resourcesManager: ResourcesManager
    lateinit var paymentsInteractor: PaymentsInteractor
    lateinit var bottomSheetController: BottomSheetController
    lateinit var chooseMapListener: ChooseMapDelegate.Listener

    var pendingState = 0

    /**
     * One scroller is reused for every selection, and its target is reset before each start.
     */
    val scrollListener: RecyclerView.SmoothScroller = LinearSmoothScroller(this)

    var isLocationPermissionAsked = false
    var isDrawerLocked = false
    var isCameraLocked = false

    val createdOrderEvents = ValueObserver<CreatedOrder> { onCreatedOrder(it) }

    val addressLiveData = ValueObserver<PointsUpdate> {
        updateFirstPointText()
    }

    val currentOrderObserver = ValueObserver<CurrentOrderData> {
        updateFirstPointSubText()
    }

    val loadingStateEvents = ValueObserver<LoadingState> { onLoadingState(it) }

    val chooseFromMapObserver = ValueObserver<Pair2<Boolean, Int>> { onChooseFromMap(it) }

    val paymentEvents = ValueObserver<PaymentEvent> { onPaymentEvent(it) }

    inner class LocationButtonRotation {
        /**
         * This rotates the location button a quarter turn from its rotation at the moment this
         * object is built, over 600 ms. A button at 30° runs to 120°. The interpolator set in init
         * gives a constant speed.
         */
        val rotationAnimator: ObjectAnimator = CommonUtils.createAnimator(
            findCachedView(ViewIds.general_view_check_location_button),
            "rotation",
            (findCachedView(ViewIds.general_view_check_location_button) as ImageView).rotation,
            (findCachedView(ViewIds.general_view_check_location_button) as ImageView).rotation + 90,
            600L
        )

        init {
            rotationAnimator.interpolator = LinearInterpolator()
        }
    }

    private fun onChooseFromMap(event: Pair2<Boolean, Int>) {
        updateFirstPointText()

        updateFirstPointSubText()

        // event.first enters map-choose mode with event.second as the panel state. That value is
        // stored in bottomSheetState and picks the commit button colour: red for 0 and blue for
        // any other value.
        if (event.first) {
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_card_view_route_length), false)
            setMapPeekOffset(generalBottomSheetBehavior.peekHeight)

            locationDependViewModel.startSearchAddressByCoords(-40, event.second)

            applyBottomPanelState(event.second)

            CommonUtils.setVisible(findCachedView(ViewIds.general_view_add_point_button), false)

            mapViewDelegate.execute(MapCommand.DrawRoute(drawRoute = false))

            chupaChupsHolder?.setChupaChupsVisible(true)

            // These flags stay set until the mode is left. The else branch clears only
            // isLocationPermissionAsked, and only when two or more points exist.
            isCameraLocked = true
            isDrawerLocked = true
            isLocationPermissionAsked = true

            bottomSheetState = event.second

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
            bottomSheetState = 0

            showBottomSheetViews()

            CommonUtils.setVisible(findCachedView(ViewIds.general_view_check_location_button), true)
            setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED)
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_commit_map_choose), false)


            // At exactly two points both checks below apply. Below two points,
            // isLocationPermissionAsked keeps the value it had.
            if (currentOrderViewModel.getPointsState().points.size <= 2) {
                chupaChupsHolder?.setColors(
                    CommonUtils.getColor(this, R.color.colorRed),
                    CommonUtils.getColor(this, R.color.colorDarkRed)
                )
                findCachedView(ViewIds.general_view_check_location_button)?.setOnClickListener(CheckLocationClickListener(this))
            }

            if (currentOrderViewModel.getPointsState().points.size >= 2)
                isLocationPermissionAsked = false


            // Leaving the mode always ends with a price refresh, whatever the point count.
            currentOrderViewModel.refreshPrice()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPointsChanged(points: List<*>) {
        updateFirstPointSubText()
    }

    private fun onLoadingState(loadingState: LoadingState) {
        // While loading, the screen is reduced to the progress bar: route, panels, buttons and map
        // gestures are all turned off. A load that succeeded takes no action here, and a failed
        // one only shows the error toast.
        if (loadingState.loading) {
            bindViewModels(false)
            mapViewDelegate.execute(MapCommand.DrawRoute(drawRoute = false))
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_global_progress_bar), true)
            CommonUtils.setVisible(findCachedView(ViewIds.zoom_buttons_card_view), false)
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_card_view_with_address), false)
            CommonUtils.setVisible(findCachedView(ViewIds.general_bottomsheet_root_container), false)
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_create_order_button), false)
            CommonUtils.setVisible(findCachedView(ViewIds.general_bottomsheet_collapser), false)
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_chupa_chups), false)
            CommonUtils.setVisible(findCachedView(ViewIds.general_view_return_to_current_order), false)
            mapViewDelegate.execute(MapCommand.SetUserInteractionEnabled(false))
        } else if (!loadingState.success) {
            Toast.makeText(this, loadingState.errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun onPaymentEvent(event: PaymentEvent) {
        if (event is PaymentEvent.AddCardWebView) {
            // The tag check stops repeated events from opening a second card web view. The tag
            // passed to show must stay equal to this one.
            if (!CommonUtils.isFragmentAdded(this, "ExtendedWebViewDialog")) {
                val dial = ExtendedWebViewDialog.newInstance(
                    event.url,
                    getString(R.string.credit_card_add),
                    CardDialogCallback(this)
                )
                dial.show(supportFragmentManager, "ExtendedWebViewDialog")
            }

        } else if (event is PaymentEvent.AddCardError) {
            // The cast requires event.error to be a CommonError; any other type throws
            // ClassCastException.
            FragmentHelper.showInContainer(
                this,
                "supportFragmentManager",
                YandexInfoDialog.Factory.newInstance(
                    infoMessage = getString(R.string.payment_error_adding_card, resourcesManager.getErrorMessage(event.error as CommonError))
                ),
                R.id.general_view_fragment_container
            )
        } else if (event is PaymentEvent.PinCodeError) {
            FragmentHelper.showInContainer(
                this,
                "supportFragmentManager",
                YandexInfoDialog.Factory.newInstance(
                    infoMessage = getString(R.string.payment_error_applying_pincode, event.causeMessage)
                ),
                R.id.general_view_fragment_container
            )
        } else if (event is PaymentEvent.PinCodeAccepted) {
            // The pin chooser, if shown, is closed before the success message appears. The safe
            // cast skips it when absent.
            val frag = supportFragmentManager.findFragmentByTag("PinCodeChooser") as? PinCodeFragment
            frag?.collapseOrDismiss(false)

            FragmentHelper.showInContainer(
                this,
                "supportFragmentManager",
                YandexInfoDialog.Factory.newInstance(
                    infoMessage = getString(R.string.payment_method_pin_code_accepted_successfully)
                ),
                R.id.general_view_fragment_container
            )
        } else if (event is PaymentEvent.CardRemoved) {
            FragmentHelper.showInContainer(
                this,
                "supportFragmentManager",
                YandexInfoDialog.Factory.newInstance(
                    infoMessage = getString(R.string.payment_card_removed_successfully)
                ),
                R.id.general_view_fragment_container
            )
        } else if (event is PaymentEvent.DeleteCardError) {
            // The cast requires event.cause to be a CommonError; any other type throws
            // ClassCastException.
            FragmentHelper.showInContainer(
                this,
                "supportFragmentManager",
                YandexInfoDialog.Factory.newInstance(
                    infoMessage = getString(R.string.payment_error_deleting_card,
                        resourcesManager.getErrorMessage(event.cause as CommonError))
                ),
                R.id.general_view_fragment_container
            )
        } else if (event is PaymentEvent.BeelinePayment) {
            val confirmation = PaymentConfirmationFragment()
            confirmation.arguments = Bundle().apply {
                // The order is passed under the key "okey", and the fragment has to read that same
                // key.
                putParcelable("okey", event.order)
            }
            confirmation.showDialogFragment(supportFragmentManager, R.id.general_view_fragment_container, "BeelinePaymentDialog")
        } else if (event is PaymentEvent.RateMyRide) {
            // The payment confirmation is found by the tag it was shown with and closed before the
            // rating dialog opens.
            val frag = supportFragmentManager.findFragmentByTag("BeelinePaymentDialog") as? PaymentConfirmationFragment
            frag?.collapseOrDismiss(false)
            RateMyRideDialog.create(event.rideData)
                .showDialogFragment(supportFragmentManager, R.id.general_view_fragment_container, "RateMyRide")
        } else if (event is PaymentEvent.PinCodeChooser && !CommonUtils.isFragmentAdded(this, "PinCodeChooser")) {
            // The PinCodeChooser check in the condition keeps one chooser at a time. This tag must
            // match that check and the lookup in the PinCodeAccepted branch.
            PinCodeFragment().showDialogFragment(supportFragmentManager, R.id.general_view_fragment_container, "PinCodeChooser")
        }
    }

    private fun onCarClassSelected(selection: CarClassSelection) {
        val adapter = (findCachedView(ViewIds.general_bottomsheet_car_classes_list) as RecyclerView).adapter as? CarClassesAdapter
        if (adapter != null) {
            // Both rows are redrawn so the old one loses and the new one gains the selection look.
            // When the positions match, the same row is notified twice.
            adapter.notifyItemChanged(selection.previousPosition)
            adapter.notifyItemChanged(selection.position)
        }

        val position = selection.position
        if (selection.previousPosition == position) {
            // a second tap on the selected class opens its tariff details
            if (supportFragmentManager.findFragmentByTag("ExpandedTariffInfo") == null) {
                if (lifecycle.currentState == Lifecycle.State.RESUMED && selection.openInfo) {
                    val listener = TariffSelectedListener(this)
                    val tariffInfo = ExpandedTariffInfoFragment()
                    tariffInfo.arguments = Bundle().apply {
                        putInt("pos", selection.position)
                    }
                    tariffInfo.tariffListener = listener
                    tariffInfo.showDialogFragment(supportFragmentManager, R.id.general_view_fragment_container, "ExpandedTariffInfo")
                }
            }
        } else {
            val carClasses = findCachedView(ViewIds.general_bottomsheet_car_classes_list) as RecyclerView?
            if (carClasses != null) {
                // The 1 px scrollBy and the ScrollRunnable posted 33 ms later run alongside the
                // smooth scroll started below.
                carClasses.scrollBy(1, 0)
                mainHandler.postDelayed(ScrollRunnable(carClasses), 33L)
                // This targets the item before the selected one, so the selection is not flush
                // with the start edge. Position 5 targets 4, and 0 stays 0 because -1 is not a
                // valid adapter position.
                scrollListener.targetPosition = if (position != 0) position - 1 else position
                carClasses.layoutManager?.startSmoothScroll(scrollListener)
            }
        }
    }

    private fun onCreatedOrder(createdOrder: CreatedOrder) {
        // Events with shouldShow false are dropped before anything on the map or sheet changes.
        if (!createdOrder.shouldShow) return

        mapViewDelegate.showOrder(createdOrder.order)

        val order = createdOrder.order

        // A null carId counts the same as -1: both make isReturn true.
        val isReturn = order.carId?.toInt()?.let { it == -1 } ?: true

        // Since && binds tighter than ||, the address card shows for SEARCH_CAR in every case, and
        // for PRE_ORDER only when isReturn holds.
        CommonUtils.setVisible(
            findCachedView(ViewIds.general_view_card_view_with_address),
            order.state == OrderState.SEARCH_CAR || order.state == OrderState.PRE_ORDER && isReturn
        )

        // A collapsed order sheet starts with a fully transparent background. In SEARCH_CAR the
        // next lines force alpha 0 whatever the sheet state; otherwise the current alpha is kept.
        if (createdOrdersBottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            (findCachedView(ViewIds.general_view_transparent_background) as View)
                .alpha = 0f
        }

        val transparentBackgound = findCachedView(ViewIds.general_view_transparent_background) as View
        transparentBackgound.alpha = if (order.state == OrderState.SEARCH_CAR) 0f else transparentBackgound.alpha

        val orderPos = order.points

        if (orderPos.isNotEmpty()) {
            setPointsEditable(false)
            updateFirstPointText()
            val textView = findCachedView(ViewIds.general_view_second_point_text) as TextView

            // Fewer than two points shows the taximeter label instead of a destination. Exactly
            // two shows the second point alone.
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

                    // The separator " ➔ " is three characters, so this strips the one left after
                    // the last point. With points A, B, C the builder holds "B ➔ C ➔ " and ends as
                    // "B ➔ C". The first point is skipped in this list.
                    if (sb.length > 3)
                        sb.delete(sb.length - 3, sb.length)

                    sb.toString()
                }

            textView.text = result
        }

        // The sheet callback is replaced for every shown order, so it always holds the latest one.
        createdOrdersBottomSheetBehavior.setBottomSheetCallback(OrderSheetCallback(this, order))
    }

    private fun openDialer() {
        val uri = Uri.parse("tel: " + prefManager.getSupportPhone())
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        startActivity(Intent("android.intent.action.DIAL", uri))
    }
}
