/*
 * Drives the main screen's orders sheet. The adapter builds one card fragment per order and passes
 * it only its position. The init task, posted after a new list, moves the pager to the selected
 * order, and the page listener reports page changes back to the created-orders view model. The
 * arrow toggles the sheet, the sheet callback dims the map and forwards the slide offset to
 * resumed cards, and OrdersViewState shows the page dots only when singleOrder is false.
 */
package unnamed

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** The orders pager of the main screen: a card (OrderViewItemFragment) per order, its position in the argument "psn". */
class OrdersPagerAdapter(fragmentManager: FragmentManager, private val orders: List<OrderDetails>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = orders.size

    override fun getItem(position: Int): Fragment = OrderViewItemFragment().apply { arguments = bundleOf("psn" to position) }

    /** A new list comes with a new adapter, so no page is kept. */
    override fun getItemPosition(item: Any) = POSITION_NONE
}

/** Shows the selected order's page once the pager has its pages (posted after a new orders list). */
class OrdersPagerInitTask(private val activity: AuthorizedActivity, private val data: CreatedOrdersData) : () -> kotlin.Unit {
    override fun invoke() {
        val pager = activity.findCachedView(ViewIds.orders_view_orders_list) as ViewPager
        // Skips an index outside the list, which covers an empty list. It also leaves the pager
        // alone when it already shows that page.
        if (data.currentIndex in data.orders.indices && pager.currentItem != data.currentIndex) {
            // false switches pages without the scroll animation.
            pager.setCurrentItem(data.currentIndex, false)
        }
    }
}

/** A page swiped to selects its order (the map and the address card follow it). */
class OrdersPageChangeListener(private val activity: AuthorizedActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // Fires for a swipe and also when OrdersPagerInitTask changes the page, so both paths end
        // in selectOrder.
        activity.createdOrdersViewModel.selectOrder(position)
    }
}

/** The arrow on top of the orders sheet opens it, or folds an open one. */
class OrderArrowClickListener(private val activity: AuthorizedActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val behavior = activity.createdOrdersBottomSheetBehavior
        // Any state other than expanded, such as collapsed, dragging, settling or hidden, leads to
        // expanded.
        behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED
        else BottomSheetBehavior.STATE_EXPANDED
    }
}

/**
 * The orders sheet of [order] moving: the map dims as it opens (not while a car is searched for),
 * and the order's card follows the offset.
 */
class OrderSheetCallback(private val activity: AuthorizedActivity, private val order: OrderDetails) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(sheet: View, newState: Int) {}

    override fun onSlide(sheet: View, offset: Float) {
        // BottomSheetBehavior reports values below 0 while the sheet moves between collapsed and
        // hidden, so the offset is clamped: -0.3 becomes 0.
        val fraction = offset.coerceIn(0f, 1f)
        // While the order is SEARCH_CAR the map background keeps its alpha, so dimming applies
        // only in the other statuses.
        if (order.status != OrderState.SEARCH_CAR) {
            activity.findCachedView(ViewIds.general_view_transparent_background).alpha = fraction
        }
        val pager = activity.findCachedView(ViewIds.orders_view_orders_list) as ViewPager
        // Only resumed fragments get the offset. Under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT that
        // is the visible card, plus any other resumed fragment that implements the interface.
        activity.supportFragmentManager.fragments
            .filterIsInstance<OrderSheetSlideListener>()
            .filter { (it as Fragment).isResumed }
            .forEach { it.onSlideOffset(fraction) }
        pager.invalidate()
    }
}

/** The orders sheet's page dots: shown only for more than one order. */
class OrdersViewState(private val activity: AuthorizedActivity) {
    /**
     * Starts as true, so the dots stay hidden until this is set to false and update is called.
     */
    @JvmField var singleOrder = true

    fun update() {
        val indicator = activity.findCachedView(ViewIds.orders_view_orders_count_indicator) as ScrollingPagerIndicator
        indicator.setVisible(!singleOrder)
    }
}
