/*
 * Suspend operations on created orders, plus the members inherited from LocationProvider. The last
 * three methods have bodies that forward the interactor's names to the main methods. An
 * implementation therefore supplies only the main ones, and overriding a main method changes both
 * names.
 */
package unnamed

/** The created orders on the server (CreatedOrdersServiceImpl). */
interface CreatedOrdersService : LocationProvider {
    suspend fun changeUsingBonus(orderId: Int, usingBonus: Double): Boolean

    /**
     * The Int result matches the Int of CreatedOrdersApi.searchNewDriver.
     */
    suspend fun searchNewDriver(orderId: Int): Int

    suspend fun cancelOrder(orderId: Int, reason: String): Boolean

    suspend fun changeAddPrice(orderId: Int, addPrice: Double): Boolean

    suspend fun fetchCurrentOrders(): List<OrderDetails>

    suspend fun createNewOrder(orderData: CurrentOrderData): NewOrderResponse

    suspend fun changeToTaximeter(orderId: Int): Boolean

    // The names the interactor uses.
    suspend fun changeBonus(orderId: Int, bonus: Double): Boolean = changeUsingBonus(orderId, bonus)

    suspend fun createOrder(request: CurrentOrderData): NewOrderResponse = createNewOrder(request)

    suspend fun enableTaximeter(orderId: Int): Boolean = changeToTaximeter(orderId)
}

/** The interactor's name for the order being sent. */
typealias OrderRequest = CurrentOrderData
