/*
 * Activates a friend's promo code through LastRidesApi on the view model's secondary context. It
 * then posts a Pair of a message and a success flag to result.
 */
package unnamed

import kotlinx.coroutines.withContext
import kotlin.Pair

internal suspend fun WhoInvitedYouViewModel.setFriendPromocode(promocode: String) {
    try {
        isLoading.value = true
        val driverLastRidesResponse = withContext(secondary) {
            serviceLocator.get(LastRidesApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false)
                    .activatePromocode(promocode)
        }
        isLoading.value = false
        // A non-null error takes precedence and is reported as a failure, whatever the code is.
        driverLastRidesResponse.error?.let {
            result.value = Pair(it, false)
            return
        }
        // Only code 1 counts as success, and it also stores the "disableDriver" flag.
        if (driverLastRidesResponse.code == 1) {
            fragmentManager.putFlag(
                    "disableDriver", true
            )
            result.value = Pair(driverLastRidesResponse.data, true)
        } else result.value = Pair(driverLastRidesResponse.data, false)
    } catch (e: Exception) {
        isLoading.value = false
        // Any exception, from the lookup or from the request, becomes the localized promo code
        // error with false.
        result.value = Pair(resourceProvider.getString(telsanix.liner.R.string.promocode_error), false)
    }
}
