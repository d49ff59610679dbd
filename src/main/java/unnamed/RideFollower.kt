/*
 * Turns an order's status and positions into the same three marker commands, always in the same
 * order, so every call both shows and hides each marker; update() picks the order from the view
 * model and follow() feeds the commands to any handler.
 */
package unnamed

/**
 * The map of the order the main screen follows (AuthorizedActivity's showOrder(order) and, with
 * no order, update()): the user at the pickup while the car comes, the car where it is and heads,
 * and where it drives to. The route of the ride itself comes from MapRoutesService.
 */
object RideFollower {

    /** The commands that show [order] on the map. */
    @JvmStatic
    fun commands(order: OrderDetails): List<MapCommand> {
        val pickup = order.addresses.firstOrNull()?.coordinates?.toGeoPoint()
        // For example, SEARCH_CAR shows only the client marker, ON_THE_SPOT adds the car, and
        // RUNNING hides the client and shows the car and its target.
        val waitsForCar = order.status == OrderState.SEARCH_CAR || order.status == OrderState.ON_THE_WAY ||
            order.status == OrderState.ON_THE_SPOT || order.status == OrderState.PRE_ORDER
        val carMoves = order.status == OrderState.ON_THE_WAY || order.status == OrderState.ON_THE_SPOT || order.status == OrderState.RUNNING
        // Outside the moving statuses the car's point is dropped, so its marker is hidden even
        // when the order has a driver point.
        val driver = if (carMoves) order.driverPoint?.toGeoPoint() else null
        val target = if (order.status == OrderState.ON_THE_WAY || order.status == OrderState.RUNNING) order.driverTarget?.toGeoPoint() else null
        return listOf(
            MapCommand.ClientMarker(waitsForCar && pickup != null, pickup),
            MapCommand.CurrentDriverMarker(driver != null, driver, order.driverDegree.toFloat()),
            MapCommand.DriverTarget(target != null, target)
        )
    }

    /** The commands that clear a followed order from the map. */
    @JvmStatic
    fun clear(): List<MapCommand> = listOf(
        MapCommand.ClientMarker(false, null),
        MapCommand.CurrentDriverMarker(false, null, 0f),
        MapCommand.DriverTarget(false, null)
    )

    /** Shows the order selected in [viewModel] on [map], or clears the map of orders (OrderStateObserver's update). */
    @JvmStatic
    fun update(map: MapRenderer, viewModel: CreatedOrdersViewModel) {
        val selected = viewModel.selectedOrder.value?.order
        // Any other screen state clears the map, even while an order is selected.
        val shown = if (viewModel.screenState.value == CreatedOrdersState.IN_CREATED_ORDERS) selected else null
        follow(shown) { map.handleCommand(it) }
    }

    /** Shows [order] (null: clears it) through [handleCommand], e.g. the map renderer's. */
    @JvmStatic
    fun follow(order: OrderDetails?, handleCommand: (MapCommand) -> kotlin.Unit) =
        (if (order != null) commands(order) else clear()).forEach(handleCommand)
}
