/*
 * Defines the Retrofit call to the Yandex geocoder, an interceptor that logs each call, and the
 * Gson classes its JSON answer maps onto. A query goes out as a geocode string with key and
 * language, and comes back as YandexResult. The places sit under response, then
 * GeoObjectCollection, then the featureMember list, whose items each wrap a GeoObject.
 */
package unnamed

import android.util.Log
import com.google.gson.annotations.SerializedName
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The Yandex geocoder's HTTP API (YandexSearchAddressServiceImpl): an address or "lon,lat" → places. */
interface YandexAddressClient {

    @GET("1.x/?format=json&results=10")
    suspend fun geocode(@Query("geocode") geocode: String, @Query("apikey") apiKey: String, @Query("lang") lang: String): YandexResult
}

/** Logs every geocoder call with its answer's status. */
object YandexInterceptor : Interceptor {
    /**
     * Logs after proceed, so a call that fails with an IOException propagates before anything is
     * logged. The response is returned unread, and the caller still gets its body.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        Log.d("YandexGeocoder", "${chain.request().url()} -> ${response.code()}")
        return response
    }
}

// The geocoder's answer: response.GeoObjectCollection.featureMember[].GeoObject (GeoObject.java).
class YandexResult(@SerializedName("response") val response: YandexResponse)

class YandexResponse(@SerializedName("GeoObjectCollection") val geoObjectCollection: GeoObjectCollection)

/**
 * metaDataProperty echoes the request; featureMember holds one entry per place found.
 */
class GeoObjectCollection(
    @SerializedName("metaDataProperty") val metaDataProperty: CollectionMetaData,
    @SerializedName("featureMember") val featureMember: List<FeatureMember>
)

/**
 * Wraps the response metadata one level down, as the JSON nests it.
 */
class CollectionMetaData(@SerializedName("GeocoderResponseMetaData") val geocoderResponseMetaData: GeocoderResponseMetaData)

/** [request] is the geocode text as asked ("lon,lat" for a point). */
class GeocoderResponseMetaData(
    @SerializedName("request") val request: String,
    @SerializedName("found") val found: String?,
    @SerializedName("results") val results: String?
)

/**
 * Each list item is an object whose single key, GeoObject, holds the place.
 */
class FeatureMember(@SerializedName("GeoObject") val geoObject: GeoObject)

/** The metaDataProperty of a GeoObject. */
class MetaData(@SerializedName("GeocoderMetaData") val geocoderMetaData: GeocoderMetaData)

/** The address of a GeoObject: its parts from the country down to the house. */
class GeocoderAddress(
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("formatted") val formatted: String?,
    @SerializedName("Components") val components: List<AddressComponent>
)

/** One part of an address: [kind] is "country", "province", "locality", "street", "house", ... */
class AddressComponent(@SerializedName("kind") val kind: String, @SerializedName("name") val name: String)

/** The same address in the xAL form (Country → AdministrativeArea → Locality → Thoroughfare). */
class AddressDetails(@SerializedName("Country") val country: Country?) {
    /**
     * In this form each level nests the next, and any of them may be absent, hence the nullable
     * fields.
     */
    class Country(
        @SerializedName("AddressLine") val addressLine: String?,
        @SerializedName("CountryNameCode") val countryNameCode: String?,
        @SerializedName("CountryName") val countryName: String?,
        @SerializedName("AdministrativeArea") val administrativeArea: AdministrativeArea?
    )

    class AdministrativeArea(
        @SerializedName("AdministrativeAreaName") val name: String?,
        @SerializedName("Locality") val locality: Locality?
    )
}

/**
 * The street level of the xAL form; Premise carries the house number as text.
 */
class Thoroughfare(
    @SerializedName("ThoroughfareName") val thoroughfareName: String?,
    @SerializedName("Premise") val premise: Premise?
) {
    class Premise(@SerializedName("PremiseNumber") val premiseNumber: String?)
}

/** The box around a GeoObject: corners "lon lat". */
class BoundingBox(@SerializedName("Envelope") val envelope: Envelope?) {
    /**
     * The corners stay unparsed strings of a longitude and a latitude separated by a space.
     */
    class Envelope(@SerializedName("lowerCorner") val lowerCorner: String?, @SerializedName("upperCorner") val upperCorner: String?)
}
