/*
 * Passes finished rides on for rating. notifyOrderFinished goes through PaymentsInteractor when
 * there is one and otherwise posts to the shared events. toLastRide turns the order into a
 * LastRide row, using the current time when the order has no date and the two coordinates joined
 * by a comma for each point.
 */
package unnamed

import org.threeten.bp.format.DateTimeFormatter

/**
 * Rides that have just finished and wait for the user's rating: the created orders post each order
 * that reaches END, the main screen shows RateMyRideDialog for it.
 */
object FinishedRides {
    /**
     * postValue lets any thread deliver here.
     */
    @JvmField
    val events = SingleLiveEvent<OrderDetails>()
}

/**
 * Hands a finished ride on: to the payments (which confirm a mobile payment first, then ask for
 * the rating: PaymentEvent.RateMyRide) on the main thread, or, without payments, straight to the
 * rating ([FinishedRides]).
 */
fun PaymentsInteractor?.notifyOrderFinished(order: OrderDetails) {
    val payments = this
    // A null receiver sends the order straight to the events; otherwise a new main-looper Handler
    // runs onCardAdded with the order on the main thread.
    if (payments == null) FinishedRides.events.postValue(order)
    else android.os.Handler(android.os.Looper.getMainLooper()).post { payments.onCardAdded(order) }
}

/** The finished order as a row of the local ride history. */
fun OrderDetails.toLastRide(): LastRide = LastRide(
    orderId, bortId, (date ?: org.threeten.bp.LocalDateTime.now()).format(DateTimeFormatter.ofPattern("d.M.yy HH:mm")),
    driverPhone, driverPhotoUrl, driverName, carModel, carColor, carPlate, isBortLock, isFavoriteBort, orderLength,
    rawPaymentType, price.toString(),
    addresses.map { RoutePoint(null, it.street, it.house, it.coordinates?.let { c -> "${c.first},${c.second}" }, null, null, null, null) },
    null, null
)
