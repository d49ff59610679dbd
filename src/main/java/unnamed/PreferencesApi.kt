/*
 * Retrofit declarations for reading and changing the call setting.
 */
package unnamed

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The user's settings kept at the server: whether calls about the order are turned off. */
interface PreferencesApi {

    /** `{"data": true}`: calls are turned off. */
    @GET("preferences")
    suspend fun fetchPreferences(): ApiResponse<Boolean>

    /**
     * Sends disable_call as a form field, true or false; the reply's data may be null.
     */
    @FormUrlEncoded
    @POST("preferences/disable_call")
    suspend fun setDisableCall(@Field("disable_call") disable: Boolean): ApiResponse<Boolean?>
}
