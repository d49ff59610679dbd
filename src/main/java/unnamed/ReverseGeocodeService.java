/*
 * Retrofit reverse-geocoding request: latitude, longitude and language strings go in, and one JSON
 * address response comes out as a Single.
 */
package unnamed;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReverseGeocodeService {
    @GET("reverse?format=json&zoom=18&addressdetails=1")
    Single<ReverseGeocodeResponse> reverseGeocode(@Query("lat") String str, @Query("lon") String str2, @Query("accept-language") String str3);
}
