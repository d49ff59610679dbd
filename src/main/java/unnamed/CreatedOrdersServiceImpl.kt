/*
 * Each created-order operation is passed to an authorized CreatedOrdersApi taken from the service
 * locator, and the response's data field is returned. New orders are serialized to a JSON string
 * with the locally built Gson before sending. Fetched current orders are each converted to
 * OrderDetails.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class CreatedOrdersServiceImpl(private val serviceLocator: ServiceLocator, gson: Gson) :
    CreatedOrdersService {

    // The passed-in instance is not used; a default Gson is built here instead.
    private val gson: Gson = GsonBuilder().create()

    override suspend fun changeUsingBonus(orderId: Int, usingBonus: Double): Boolean {
        return api().changeUsingBonus(orderId, usingBonus).data
    }

    override suspend fun searchNewDriver(orderId: Int): Int {
        return api().searchNewDriver(orderId).data
    }

    override suspend fun cancelOrder(orderId: Int, reason: String): Boolean {
        return api().cancelOrder(orderId, reason).data
    }

    override suspend fun changeAddPrice(orderId: Int, addPrice: Double): Boolean {
        return api().changeAddPrice(orderId, addPrice).data
    }

    override suspend fun fetchCurrentOrders(): List<OrderDetails> {
        return api().fetchCurrentOrders().data.map { it.toOrderDetails() }
    }

    override suspend fun createNewOrder(orderData: CurrentOrderData): NewOrderResponse {
        val json = gson.toJson(orderData)
        // The API receives the order as a pre-serialized JSON string rather than the object
        // itself.
        return api().createNewOrder(json).data
    }

    override suspend fun changeToTaximeter(orderId: Int): Boolean {
        return api().changeToTaximeter(orderId).data
    }

    override suspend fun updateLocation(orderId: Int, lat: Double, lon: Double) {
        // Whatever the API returns is ignored, so callers learn of failure only through a thrown
        // exception.
        api().updateLocation(orderId, lat, lon)
    }

    /**
     * The API is looked up again on every call instead of being held in a field.
     */
    private fun api(): CreatedOrdersApi {
        return serviceLocator.getApi(
            CreatedOrdersApi::class.java,
            ServiceLocator.AccessLevel.AUTHORIZED,
            false
        )
    }
}
