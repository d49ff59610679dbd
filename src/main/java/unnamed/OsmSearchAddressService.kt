/*
 * Reverse-geocodes a coordinate pair through a Retrofit client with RxJava, and turns the callback
 * into a suspend function by polling. Each call clears earlier subscriptions and resets the done
 * flag before subscribing. The resulting points are stamped with the queried coordinates before
 * they are returned.
 */
package unnamed

import com.google.gson.GsonBuilder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import telsanix.liner.BuildConfig

private const val OSM_ADDRESS_SERVICE_ENDPOINT = BuildConfig.NOMINATIM_URL

class OsmSearchAddressService(
    private val prefManager: SharedPrefManager,
) : OsmAddressSource {
    private var isSearchDone = false
    private val addressApi: AddressData
    private val disposables = CompositeDisposable()
    private var addresses: List<Point> = listOf()

    init {
        // Lenient Gson accepts JSON that strict parsing would reject, and the base URL comes from
        // the build config.
        addressApi = Retrofit.Builder()
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(OSM_ADDRESS_SERVICE_ENDPOINT)
            .build()
            .create(AddressData::class.java)
    }

    override suspend fun searchAddress(lat: Double, lon: Double): List<Point> {
        disposables.clear()
        isSearchDone = false
        val languageFromPref = prefManager.getString("uslge")
        val townFromPref = prefManager.getTown()
        // The language parameter prefers the stored value, then the stored town, and falls back to
        // "ru" when both are empty.
        val lang = when {
            languageFromPref.isNotEmpty() -> languageFromPref
            townFromPref.isNotEmpty() -> townFromPref
            else -> "ru"
        }
        val dis = addressApi.search(lat.toString(), lon.toString(), lang).subscribeOn(Schedulers.io())
            .subscribe({ addresses = it.points; isSearchDone = true }, { addresses = listOf(); isSearchDone = true })
        disposables.add(dis);
        // Poll until the subscription reports a result (a failed request: no address, not the last search's)
        while (!isSearchDone){
            delay(50)
        }
        // Each point is changed in place so that its textpoint is the searched pair; for example,
        // 55.7 and 37.6 give "55.7,37.6".
        return addresses.map { point ->
            point.textpoint = "$lat,$lon"
            point
        }
    }
}
