/*
 * Retrofit declaration of the single GET that lists the entrances.
 */
package unnamed

import retrofit2.http.GET

/** The entrances the user's firm offers to pick for a pickup point. */
interface EntranceApi {

    @GET("entrances")
    suspend fun getEntrances(): ApiResponse<List<Entrance>>
}
