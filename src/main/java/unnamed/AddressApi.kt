/*
 * Declares the service's address search endpoints for Retrofit. Each answer is a list of
 * AddressRaw inside the ApiResponse envelope. Gson leaves a field null when its key is absent, so
 * callers must check each one.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Query

/** The service's own address search (TypeAddressServiceImpl). */
interface AddressApi {

    @GET("address/search")
    suspend fun oneRowSearch(
        @Query("text") searchString: String,
        @Query("city") cityName: String,
        @Query("x") coordX: Double,
        @Query("y") coordY: Double
    ): ApiResponse<List<AddressRaw>>

    /**
     * Lists the houses of one street in one city. Failures surface as exceptions, the same way as
     * in oneRowSearch.
     */
    @GET("address/houses")
    suspend fun housesByStreet(@Query("city") cityName: String, @Query("street") streetName: String): ApiResponse<List<AddressRaw>>
}

/** One address the search found: a street, a house or an organisation ("org"). */
class AddressRaw(
    @SerializedName("id") val id: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("house") val house: String?,
    @SerializedName("x") val coordX: Double?,
    @SerializedName("y") val coordY: Double?,
    @SerializedName("type") val resType: String?
)
