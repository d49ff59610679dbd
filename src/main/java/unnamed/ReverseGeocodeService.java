package unnamed;

public interface ReverseGeocodeService {
    /**
     * Query fixes JSON output, zoom 18 and address details; coordinates travel as strings.
     */
    @GET("reverse?format=json&zoom=18&addressdetails=1")
    AsyncResult<ReverseGeocodeResponse> reverseGeocode(@Query("lat") String str, @Query("lon") String str2, @Query("accept-language") String str3);
}
