/*
 * Retrofit suspend call to GET order/route with order_id as a query parameter; each inner
 * coordinates list is one point.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Query

/** The route of a created order. */
interface RoutesApi {

    @GET("order/route")
    suspend fun getRoute(@Query("order_id") orderId: Int): RouteCoordinates
}

/** A route as [latitude, longitude] pairs. */
class RouteCoordinates(@SerializedName("coordinates") val coordinates: List<List<Double>>)
