/*
 * A Retrofit endpoint that fetches the offer for a user id, sent as the user_id query parameter.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Query

/** The public offer (terms of use) of the client's firm, as HTML. */
interface OfertApi {

    @GET("ofert")
    suspend fun fetch(@Query("user_id") userId: String): ApiResponse<String>
}
