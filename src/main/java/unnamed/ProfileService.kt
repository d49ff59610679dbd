/*
 * Retrofit declarations for reading the profile and for updating the name and the e-mail
 * separately.
 */
package unnamed

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The signed-in user's profile: name, e-mail and whether the firm blocked the user. */
interface ProfileService {

    @GET("profile")
    suspend fun fetchUserProfileInfo(): ApiResponse<UserProfileInfo>

    /**
     * The name is sent form-encoded in the "name" field, and the reply's data may be null.
     */
    @FormUrlEncoded
    @POST("profile/name")
    suspend fun updateUserName(@Field("name") name: String): ApiResponse<Boolean?>

    @FormUrlEncoded
    @POST("profile/email")
    suspend fun updateUserEmail(@Field("email") email: String): ApiResponse<Boolean?>
}
