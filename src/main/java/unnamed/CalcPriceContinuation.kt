package unnamed

import kotlinx.coroutines.CoroutineScope
import unnamed.ServiceLocator.AccessLevel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.concurrent.ConcurrentHashMap

class CalcPriceContinuation(
        private val repository: CalcPriceRepository,
        private val orderData: CurrentOrderData) {
  suspend operator fun invoke(scope: CoroutineScope) {
    try {
      // The in-progress state is posted before the request, so observers see the price as
      // unavailable until a result or error arrives.
      repository.stateData.postValue(BonusUpdate(isInProgress = true, error = null, unavailable = true))

      val response = repository.serviceLocator[CalcPriceApi::class.java, AccessLevel.AUTHORIZED, false]
              .calcPrice(repository.gson.toJson(orderData))
              .data

      // Missing fields are passed as empty strings to parseOrDefault.
      val price = Double.parseOrDefault(response.a.orEmpty())
      val isFromStaticBonus = CommonUtils.toBooleanFlag(response.b)
      val gpsPoints = response.c?.a?.map { (lat, lng) -> GeoPoint(lat.toFloat(), lng.toFloat()) }.orEmpty()

      val distance = Double.parseOrDefault(response.d.orEmpty())
      val duration = Double.parseOrDefault(response.e.orEmpty())
      // Any unit other than "mile", including null, is treated as kilometres.
      val distanceUnit = if (response.f == "mile") BonusUpdate.DistanceUnit.Mile else BonusUpdate.DistanceUnit.Kilometer

      val stateUpdate = BonusUpdate(isInProgress = false,
              error = null,
              unavailable = false,
              originalPrice = price,
              isFromStaticBonus = isFromStaticBonus,
              gpsPoints = gpsPoints,
              distance = distance,
              duration = duration,
              distanceUnit = distanceUnit)

      repository.stateData.postValue(stateUpdate)
      // Only successful results are cached, keyed by the order data.
      repository.cache[orderData] = stateUpdate
    } catch (e: kotlinx.coroutines.CancellationException) {
      // A newer computation replaced this one: its result is the one to show.
      throw e
    } catch (e: Exception) {
      e.printStackTrace()
      // Any other failure, including a parse error, posts an error state and caches nothing.
      repository.stateData.postValue(BonusUpdate(isInProgress = false, error = e, unavailable = true))
    }
  }

}

/**
 * Computes the price and route of the order being composed on the server
 * ([CalcPriceContinuation]); the results are cached per order (see CurrentOrderData.equals).
 */
class CalcPriceRepository(@JvmField val serviceLocator: ServiceLocator) {

    @JvmField val gson = Gson()
    @JvmField val stateData = MutableLiveData<BonusUpdate>()
    @JvmField val cache: MutableMap<CurrentOrderData, BonusUpdate> = ConcurrentHashMap()
    @JvmField val scope = CoroutineScope(Dispatchers.IO)

    /** The running computation; a new one cancels it. */
    @JvmField var calcJob: Job? = null
    var job: Job?
        get() = calcJob
        set(value) { calcJob = value }

    /** The results under the names the main screen's observers read. */
    @JvmField val bonusUpdates: MutableLiveData<BonusUpdate> = stateData
    @JvmField val calcPrice: LiveData<BonusUpdate> = stateData

    /** The results, also under the name the view model writes to. */
    val resultLive: MutableLiveData<BonusUpdate>
        get() = stateData

    fun getResultState(): LiveData<BonusUpdate> = stateData

    suspend fun calculatePrice(order: CurrentOrderData) = CalcPriceContinuation(this, order).invoke(scope)
}
