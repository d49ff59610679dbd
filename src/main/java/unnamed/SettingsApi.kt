/*
 * The Retrofit definition of the settings request: a GET to "settings" with the firm and service
 * ids sent as query strings.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Query

/** The settings of the chosen firm (SettingsServiceImpl.load is given the firm and service ids). */
interface SettingsApi {

    @GET("settings")
    suspend fun getSettings(@Query("firm") firmId: String, @Query("service") serviceId: String): ApiResponse<InitServiceInfoRaw>
}
