@file:JvmName("OrderDetailsKt")
package unnamed

import kotlin.Pair

/** A new order as the app knows it right after creating it: no driver yet. */
fun OrderDetails(orderId: Int, status: OrderState, distanceUnit: BonusUpdate.DistanceUnit, addresses: List<OrderAddress>): OrderDetails =
    OrderDetails(orderId, false, null, status, 0.0, distanceUnit, addresses, null, null, null, null, 0.0, 0.0, false, null, "",
        null, null, null, null, null, null, null, 0, null, null, false, false, "")

/** The order with another bonus use or added price. */
fun OrderDetails.copy(usingBonus: Double? = this.usingBonus, addPrice: Double = this.addPrice): OrderDetails =
    OrderDetails.copy(this, orderId, isPaidByCard, date, status, orderLength, orderLengthType, addresses, onTheSpotTimeStamp, tariff,
        optionsTexts, usingBonus, price, addPrice, isFixedPrice, bortId, driverName, driverPhone, carModel, carColor, carPlate,
        driverPoint, driverTarget, driverPhotoUrl, driverDegree, driverWaitingMinutes, approximateDriverTimeArrivement, isBortLock,
        isFavoriteBort, rawPaymentType, 0)

/** The screens' name for [OrderDetails.status]. */
val OrderDetails.state: OrderState
    get() = status

/** A route point of the order being composed as a point of a created order. */
fun Point.toOrderAddress(): OrderAddress = OrderAddress(street, house, coordinates?.let { Pair(it.first, it.second) })
