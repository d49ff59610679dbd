/*
 * Retrofit declaration of the GET request for the country phone masks, whose data list may be
 * null.
 */
package unnamed

import retrofit2.http.GET

/** The countries the phone input offers, with their masks. */
interface PhoneMasksApi {

    @GET("phone_masks")
    suspend fun getPhoneMasks(): ApiResponse<List<PhoneMaskRaw>?>
}
