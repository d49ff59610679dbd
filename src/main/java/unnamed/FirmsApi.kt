/*
 * Retrofit endpoints of the firm directory; both calls send the app key as the "key" query
 * parameter.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Query

/** The firm directory (BuildConfig.FIRMS_URL): every taxi service the app can work with. */
interface FirmsApi {

    /**
     * Answers every firm wrapped in ApiResponse.
     */
    @GET("firms")
    suspend fun getAllFirms(@Query("key") appKey: String): ApiResponse<List<AuthRequest>>

    /** The firms nearest to the position, nearest first. */
    @GET("firms/nearest")
    suspend fun getNearestFirms(
        @Query("key") appKey: String,
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double
    ): ApiResponse<List<AuthRequest>>
}
