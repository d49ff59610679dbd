/*
 * Collects the small callbacks the order card hands to views and dialogs. Each holds the card
 * fragment or its data. When fired, it shows a one-button alert through showInfo, or pushes an
 * event or call to the card's view model taken from the fragment, or starts the cancel flow.
 * Cancelling is a chain: CancelConfirmListener runs ReasonDialogCallback, which adds the reasons
 * fragment and gives it ErrorReasonHandler for the reason picked.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import telsanix.liner.R

/** After the layout of a new snapshot: the card's heights for its state go to the screen (once). */
class GlobalLayoutListener(private val fragment: OrderViewItemFragment, private val data: OrderViewItemData) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener is removed first, so the heights are scheduled once for the first layout
        // after it was added rather than on every later layout pass.
        fragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        OrderViewItemFragment.scheduleLayoutHeightUpdate(fragment, data.orderStatus, data.isDriverFound)
    }
}

/** The driver card tapped: the driver and the car, a line each. */
class DriverCardClickListener(
    private val fragment: OrderViewItemFragment,
    private val data: OrderViewItemData,
    private val activity: FragmentActivity
) : View.OnClickListener {
    /**
     * The driver's name fills the first line of the alert and the car text follows after a
     * newline.
     */
    override fun onClick(view: View) = showInfo(activity, data.driverName + "\n" + data.driverCarInfoWithLineBreaks)
}

/** An address of the route tapped: its full text. */
class AddressClickListener(
    private val fragment: OrderViewItemFragment,
    private val activity: FragmentActivity,
    private val data: OrderViewItemData
) : (Int) -> kotlin.Unit {
    /**
     * position indexes data.addresses directly, so it must come from an adapter built over that
     * same list.
     */
    override fun invoke(position: Int) = showInfo(activity, data.addresses[position].text)
}

/** A one-button alert with [text]. */
private fun showInfo(activity: FragmentActivity, text: String) {
    YandexLikeAlertFragment().apply {
        message = text
        showNoButton = false
        closeOnClick = true
    }.showInfoDialog(activity.supportFragmentManager, R.id.general_view_fragment_container)
}

/** The bonus button (in the car): the bonuses sheet for this order. */
class BonusClickListener(private val fragment: OrderViewItemFragment) : View.OnClickListener {
    override fun onClick(view: View) = OrderViewItemFragment.getViewModel(fragment).eventQueue.setValue(OrderEvent.OpenBonuses)
}

/** The amount chosen in the price dialog goes to the server for this card's order. */
class ChangePriceCallback(private val fragment: OrderViewItemFragment) : (Float) -> kotlin.Unit {
    override fun invoke(price: Float) = OrderViewItemFragment.getViewModel(fragment).changeAddPrice(price)
}

/** "Turn on the taximeter?" answered yes. */
class TaximeterConfirmListener(private val fragment: OrderViewItemFragment) : (YandexLikeAlertFragment.AlertData) -> kotlin.Unit {
    override fun invoke(data: YandexLikeAlertFragment.AlertData) {
        val viewModel = OrderViewItemFragment.getViewModel(fragment)
        // The order id is read from the view model at tap time, so the taximeter goes to the order
        // the card holds at that moment.
        viewModel.orderInteractor.orders.enableTaximeter(viewModel.currentOrderId)
    }
}

/** The cancel question answered yes: the reasons follow. */
class CancelConfirmListener(observer: EventObserver<*>) : (YandexLikeAlertFragment.AlertData) -> kotlin.Unit {
    /**
     * Taken from the observer once at construction, so it is whichever card owned that observer
     * when the question was shown.
     */
    @JvmField val fragment: OrderViewItemFragment = observer.owner

    override fun invoke(data: YandexLikeAlertFragment.AlertData) = ReasonDialogCallback(this).run()
}

/** Shows the cancel reasons; the one picked cancels the order (ErrorReasonHandler). */
class ReasonDialogCallback(@JvmField val parent: CancelConfirmListener) : Runnable {
    override fun run() {
        // Returns without showing anything when the fragment is no longer attached to an activity.
        val activity = parent.fragment.activity ?: return
        val reasons = CancelReasonsFragment()
        reasons.onReasonSelected = ErrorReasonHandler(this) as (String) -> kotlin.Unit
        // The reasons fragment is added on top of the container rather than replacing it, and put
        // on the back stack under the same tag, so Back closes the reasons and leaves the card in
        // place.
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.general_view_fragment_container, reasons, "CancelReasons").addToBackStack("CancelReasons").commit()
    }
}
