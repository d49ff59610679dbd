package unnamed

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** Login: each call answers the client's token. */
interface AuthApi {

    /** [credentials] is the Basic header of "login:password" with the password the server sent. */
    @POST("auth/login")
    suspend fun authorize(
        @Header("Authorization") credentials: String,
        @Query("version") version: String,
        @Query("device") device: String,
        @Query("key") appKey: String
    ): ApiResponse<String>

    /** Moves the logged-in client to another firm of the directory. */
    @POST("auth/other_firm")
    suspend fun loginViaOtherFirm(@Query("city") city: Int, @Query("firm") firm: Int, @Query("key") appKey: String): ApiResponse<String>
}
