/*
 * Describes the reverse geocoding call to Nominatim through Retrofit and turns its answer into the
 * app's points. The request path fixes the format, zoom and address details. Coordinates and
 * language go as query parameters. points picks a street-level name and builds at most one Point
 * from the address map.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** OpenStreetMap's geocoder (Nominatim) as an address source of SearchAddressService. */
interface OsmAddressSource : SearchAddressService.Contract

/** Nominatim's reverse geocoding (OsmSearchAddressService): the address at lat, lon. */
interface AddressData {

    @GET("reverse?format=json&zoom=18&addressdetails=1")
    fun search(@Query("lat") lat: String, @Query("lon") lon: String, @Query("accept-language") lang: String): Single<ReverseGeocodeResponse>
}

/** Nominatim's reverse answer: the place found, or [error] ("Unable to geocode") when none. */
class ReverseGeocodeResponse(
    @SerializedName("lat") val lat: String?,
    @SerializedName("lon") val lon: String?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("address") val address: Map<String, String>?,
    @SerializedName("error") val error: String?
) {
    /** The place as the app's points: one (way name, house number, city, town or village) or none without a way. */
    val points: List<Point>
        get() {
            // A missing address map, as in an error answer, gives no points.
            val parts = address ?: return emptyList()
            // Returns the value of the first key present, or an empty string. For a place that has
            // only a village, city becomes that village.
            fun first(vararg keys: String) = keys.mapNotNull { parts[it] }.firstOrNull().orEmpty()
            val street = first("road", "pedestrian", "footway", "square")
            // Without any road-like name no point is made, even when a house number or a city is
            // known.
            if (street.isEmpty()) return emptyList()
            return listOf(Point().apply {
                this.street = street
                house = first("house_number")
                city = first("city", "town", "village")
                // Holds the coordinates the server returned, not the ones requested, joined as
                // lat,lon. A null lat or lon appears as the text null.
                textpoint = "$lat,$lon"
            })
        }
}
