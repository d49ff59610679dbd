/*
 * One observer class with two roles, fixed by the constructor used: exactly one of activity and
 * card is set. In card mode every value goes to card.show. Otherwise only UiMessage values act,
 * either as snackbar text or as a PointsAction to run.
 */
package unnamed

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar

/**
 * Two observers of the current order under one name:
 * - of the main screen ([activity]): the order being composed reports to it
 *   (CurrentOrderViewModel.messages): a text (price errors, 2000/2004) shows as a snackbar; a route
 *   handed over (2003, PointsAction) is applied;
 * - of an order's card ([card] at [position] of the pager): a new created orders list
 *   (OrdersResponse) shows that position's order.
 */
class CurrentOrderObserver<T> private constructor(
    private val activity: FragmentActivity?,
    private val card: CurrentOrderViewModel2?,
    private val position: Int
) : Observer<T> {

    constructor(activity: FragmentActivity) : this(activity, null, 0)

    constructor(card: CurrentOrderViewModel2, position: Int) : this(null, card, position)

    override fun onChanged(value: T) {
        if (card != null) {
            // A value that is not an OrdersResponse, or a position past the end of the list, shows
            // null.
            card.show((value as? OrdersResponse)?.orders?.getOrNull(position))
            return
        }
        val message = value as? UiMessage ?: return
        val data = message.data
        when {
            // An empty text shows no snackbar.
            data is String && data.isNotEmpty() -> {
                // activity is non-null here, since card is null only through the activity
                // constructor.
                val snackbar = Snackbar.make(activity!!.findViewById<DrawerLayout>(ViewIds.general_view_navigation_drawer), data, 2000)
                snackbar.applyStyle()
                snackbar.show()
            }
            // Only the pair's first element is used; any other data is ignored.
            data is kotlin.Pair<*, *> && data.first is PointsAction -> (data.first as PointsAction).run()
        }
    }
}
