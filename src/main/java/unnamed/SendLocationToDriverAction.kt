/*
 * Sends one location to the location provider for every order that is on the way or on the spot.
 * Calls go out in list order, and each one is awaited before the next.
 */
package unnamed

class SendLocationToDriverAction(private val owner: CreatedOrdersInteractor,
                                 private val location: GeoPoint) {

    suspend operator fun invoke() {
        owner.orders
            .filter { it.state == OrderState.ON_THE_WAY || it.state == OrderState.ON_THE_SPOT }
            .map { it.orderId }
            .forEach { orderId ->
                owner.locationProvider.updateLocation(
                    orderId,
                    location.latitude,
                    location.longitude
                )
            }

    }
}
