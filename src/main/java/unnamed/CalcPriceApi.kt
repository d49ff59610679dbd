package unnamed

import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The price and route of the order being composed. */
interface CalcPriceApi {

    /** [order] is the order as JSON (CurrentOrderData). */
    @FormUrlEncoded
    @POST("order/calc_price")
    suspend fun calcPrice(@Field("order") order: String): ApiResponse<CalcPriceRaw>
}

/** The answer of calcPrice; CalcPriceContinuation reads it by these short names. */
class CalcPriceRaw(
    @SerializedName("price") val a: String?,
    @SerializedName("static_bonus") val b: String?,
    @SerializedName("route") val c: Route?,
    @SerializedName("distance") val d: String?,
    @SerializedName("duration") val e: String?,
    @SerializedName("distance_unit") val f: String?
) {
    /** The route's points, each [lat, lng]. */
    class Route(@SerializedName("points") val a: List<List<Double>>?)
}
