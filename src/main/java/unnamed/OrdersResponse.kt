package unnamed

/** The user's created orders for the orders pager, and the one selected. */
data class OrdersResponse(@JvmField val orders: List<OrderDetails>, @JvmField val currentIndex: Int) {
    /** The name SelectOrdersTabAction reads [currentIndex] by. */
    @JvmField val index: Int = currentIndex
}

/** The main screen's name for the orders list. */
typealias CreatedOrdersData = OrdersResponse
