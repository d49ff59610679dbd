package unnamed

import retrofit2.http.GET
import retrofit2.http.Query

/** The free cars near a point. */
interface DriversApi {

    /** [ids]: the order options and car class the cars must offer, as "[1, 2]". */
    @GET("drivers/nearest")
    suspend fun getDriversLocations(@Query("lat") lat: String, @Query("lon") lon: String, @Query("ids") ids: String): ApiResponse<List<CarInfo>>
}
