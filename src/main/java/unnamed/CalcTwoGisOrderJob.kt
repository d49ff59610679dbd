/*
 * Turns the start and end coordinates of a deep-link route into addresses, posts them on the event
 * bus for CurrentOrderViewModel, and then hands the route to the view model's deep link service.
 * On success, the route processing and a follow-up event run on the main thread after a 200 ms
 * delay. On failure, the route is still processed at once and a message event explains the error.
 * Processing is switched off on both paths.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import telsanix.liner.R

class CalcTwoGisOrderJob(
    private val viewModel: AuthorizedViewModel,
    private val orderPoints: DeepLinkService.Builder.Route
) {

    /** Computes the order of the link in [scope] (the view model's). */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { calcTwoGisOrder() }

    suspend fun CoroutineScope.calcTwoGisOrder() {
        try {
            // Only the first match is used. An empty result throws IndexOutOfBoundsException,
            // which the catch turns into the message about these specific points.
            val start = viewModel.searchAddressService.searchByCoordinates(orderPoints.start.lat, orderPoints.start.lon)[0]
            val results = listOf(start, viewModel.searchAddressService.searchByCoordinates(orderPoints.end.lat, orderPoints.end.lon)[0])
            val bridge = viewModel.viewModelBridge!!
            EventBus.getInstance()
                .post(AnalyticsEvent(javaClass, CurrentOrderViewModel::class.java, 1013, results))
            // Processing is switched off before the delayed work runs, so the UI is released 200
            // ms before the route is processed.
            viewModel.mutableProcessing.postValue(false)
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.deepLinkService.process(orderPoints)

                val bridge = viewModel.viewModelBridge!!

                EventBus.getInstance()
                    .post(
                        AnalyticsEvent(
                            AuthorizedViewModel::class.java,
                            LocationDependViewModel::class.java,
                            4095,
                            null
                        )
                    )
            }, 200)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // The route is processed even when address lookup fails, so the deep link is not lost.
            viewModel.deepLinkService.process(orderPoints)

            viewModel.events.postValue(AuthorizedViewModel.Event.MessageEvent(
                if (ex is IndexOutOfBoundsException) viewModel.resourcesManager.getString(R.string.deep_link_error_cant_calc_order_for_these_points)
                else viewModel.resourcesManager.getString(R.string.deep_link_error_cant_calc_order)
            ))
            viewModel.mutableProcessing.postValue(false)
        }
    }
}
