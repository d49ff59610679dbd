package unnamed

import kotlinx.coroutines.CoroutineScope
import unnamed.ServiceLocator.AccessLevel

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
    } catch (e: Exception) {
      e.printStackTrace()
      // Any failure, including a parse error, posts an error state and caches nothing.
      repository.stateData.postValue(BonusUpdate(isInProgress = false, error = e, unavailable = true))
    }
  }

}
