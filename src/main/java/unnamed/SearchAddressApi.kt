/*
 * Retrofit suspend endpoint and its Gson model for addresses near a point; every field of the
 * model is a nullable string, coordinates included.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Query

/** The addresses the firm's server knows near a point, nearest first. */
interface SearchAddressApi {

    /**
     * Coordinates go as query strings, and the list arrives inside the app's ApiResponse wrapper.
     */
    @GET("address/nearest")
    suspend fun search(@Query("lat") lat: String, @Query("lon") lon: String): ApiResponse<List<AddressDto>>
}

/** An address of the server: [address] is the house number; [id] the point of interest, if it is one. */
class AddressDto(
    @SerializedName("id") val id: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("lat") val lat: String?,
    @SerializedName("lon") val lon: String?,
    @SerializedName("id_all") val idAll: String?,
    @SerializedName("id_org") val idOrg: String?
)
