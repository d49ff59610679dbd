/*
 * Declares the history endpoint. Gson fills AddressHistoryItem by key and leaves absent keys null,
 * which is why every field is nullable.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET

/** The addresses of the user's earlier orders, newest first. */
interface AddressHistoryApi {

    /**
     * A suspend Retrofit call, so a non-2xx answer throws HttpException rather than returning an
     * empty list.
     */
    @GET("address/history")
    suspend fun fetch(): ApiResponse<List<AddressHistoryItem>>
}

/** One address of the history: a street address, or an organisation by name. */
class AddressHistoryItem(
    @SerializedName("city") val city: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("house") val house: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("org") val org: String?,
    @SerializedName("org_name") val orgName: String?,
    @SerializedName("coordinates") val coordinates: List<Double>?,
    @SerializedName("purpose") val purpose: String?
)
