package unnamed

/**
 * The order selected in the orders pager (or just changed): its position, and whether the screen
 * should show it (false when another order than the selected one changed).
 */
data class CreatedOrder(@JvmField val order: OrderDetails, @JvmField val position: Int, @JvmField val shouldShow: Boolean)

/** The interactor's name for the selection. */
typealias OrderSelection = CreatedOrder
