/*
 * Turns coordinates, free text or socket messages into address Points through a Retrofit geocoder
 * client. Each lookup goes through searchAddress(String), which returns null when no API key is
 * stored or when the call fails. selectBestAddress then builds one Point per feature member from
 * its address components and picks the most complete one. parseAddresses reads the request text
 * from a socket message's JSON payload and runs search on it. Failures surface as empty lists or
 * nulls rather than exceptions.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import telsanix.liner.BuildConfig

class YandexSearchAddressServiceImpl(val config: SharedPrefManager) : YandexAddressSource {

    var api: YandexAddressClient = run {
        Retrofit.Builder()
            .baseUrl(BuildConfig.YANDEX_GEOCODER_URL)
            .client(OkHttpClient.Builder().apply {
                addInterceptor(YandexInterceptor)
            }.build())
            .addConverterFactory(
                GsonBuilder().setLenient().create().let(GsonConverterFactory::create)
            )
            .build().create(YandexAddressClient::class.java)
    }

    override suspend fun searchAddress(lat: Double, lon: Double): List<Point> =
        try {
            coroutineScope {
                // The query is sent as "lon,lat". If the chosen Point has coordinates, textpoint
                // is overwritten with their two components in swapped order.
                searchAddress("$lon,$lat")?.selectBestAddress("")?.apply { coordinates?.let { (lat, lon) -> textpoint = "$lon,$lat" } }?.let(::listOf).orEmpty()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            listOf<Point>()
        }

    override suspend fun searchAddress(address: String): YandexResult? =
        try {
            coroutineScope {
                // With an empty key, null is returned without a network call, so both coordinate
                // and text searches yield nothing.
                if (config.getString("yandexApiKey").isEmpty()) {
                    null
                } else {
                    withContext(Dispatchers.IO) {
                        api.geocode(address, config.getString("yandexApiKey"), "ru_RU")
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }

    override suspend fun search(query: String): Point? = searchAddress(query)?.selectBestAddress(query)

    /**
     * Data that is not a String, or a search that finds nothing, gives an empty list.
     */
    override suspend fun parseAddresses(message: SocketMessage): List<Point> =
        (message.data as? String)?.let { Gson().fromJson(it, YandexRequestData::class.java).requestText }?.let { search(it) }?.let(::listOf).orEmpty()

    private fun YandexResult.selectBestAddress(query: String): Point? =
        "Yandex Address: ${this}".let {
            response.geoObjectCollection.featureMember.map {
                with(Point()) {
                    // Components are matched by kind. A later component of the same kind
                    // overwrites an earlier one, so the last street wins.
                    it.geoObject.metaDataProperty.geocoderMetaData.address.components.forEach {
                        when (it.kind) {
                            "locality" -> city = it.name
                            "street", "vegetation" -> street = it.name
                            "house" -> house = it.name
                            else -> {}
                        }
                    }
                    // Every candidate gets the same request text from the collection metadata, not
                    // from its own feature.
                    textpoint = this@selectBestAddress.response.geoObjectCollection.metaDataProperty.geocoderResponseMetaData.request
                    // A house without a street borrows the city as its street, so that it passes
                    // the street filter below.
                    if (house.isNotEmpty() && street.isEmpty()) street = city
                    this
                }
            }.asSequence().filter {
                it.street.isNotEmpty() && it.textpoint.isNotEmpty()
            }
        }.takeIf(Sequence<Point>::any)?.run {
            // Prefer the candidate with the most filled-in fields
            maxBy {
                // The score ranges from 0 to 4. For example, street, house and city without
                // coordinates scores 3 and beats a street-only candidate scoring 1. Ties go to the
                // first candidate.
                listOf(
                    it.street.isNotEmpty(),
                    it.house.isNotEmpty(),
                    it.city.isNotEmpty(),
                    it.coordinates != null
                ).count { filled -> filled }
            }
        }
}
