package unnamed

import retrofit2.http.GET
import retrofit2.http.Query

/** The chosen service's settings for a position. */
interface SettingsApi {

    @GET("settings")
    suspend fun getSettings(@Query("lon") longitude: String, @Query("lat") latitude: String): ApiResponse<InitServiceInfoRaw>
}
