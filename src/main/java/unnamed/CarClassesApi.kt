/*
 * Retrofit endpoint for the firm's car classes; the suspend call returns the list wrapped in
 * ApiResponse.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET

/** The car classes (tariffs) of the user's firm; each image is a name under /api/client_mobile/img/. */
interface CarClassesApi {

    @GET("car_classes")
    suspend fun getCarClasses(): ApiResponse<List<CarClassRaw>>
}

/**
 * Gson fills these fields by their SerializedName keys; only description is declared nullable.
 */
class CarClassRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("image") val image: String
)
