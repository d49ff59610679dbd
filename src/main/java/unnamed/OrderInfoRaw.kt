/*
 * Mirrors the server's order JSON with every field nullable, because Gson leaves absent keys as
 * null. toOrderDetails converts it in one step into OrderDetails. It supplies defaults for missing
 * values and builds coordinate pairs only when both halves arrived. Timestamps go through time,
 * which turns absent or malformed text into null instead of throwing.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * A created order as the server sends it (socket event "order" and order/current): the order,
 * its points, and once a driver took it the driver, the car and where the car is and heads.
 */
data class OrderInfoRaw(
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("status") val status: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("price") val price: Double?,
    @SerializedName("add_price") val addPrice: Double?,
    @SerializedName("fixed_price") val fixedPrice: Boolean?,
    @SerializedName("bonus") val usingBonus: Double?,
    @SerializedName("payment_type") val paymentType: String?,
    @SerializedName("paid_by_card") val paidByCard: Boolean?,
    @SerializedName("length") val length: Double?,
    @SerializedName("length_unit") val lengthUnit: String?,
    @SerializedName("addresses") val addresses: List<Address>?,
    @SerializedName("tariff") val tariff: String?,
    @SerializedName("options") val options: List<String>?,
    @SerializedName("bort_id") val bortId: Int?,
    @SerializedName("driver_name") val driverName: String?,
    @SerializedName("driver_phone") val driverPhone: String?,
    @SerializedName("car_model") val carModel: String?,
    @SerializedName("car_color") val carColor: String?,
    @SerializedName("car_plate") val carPlate: String?,
    @SerializedName("driver_photo") val driverPhoto: String?,
    @SerializedName("driver_lat") val driverLat: Double?,
    @SerializedName("driver_lon") val driverLon: Double?,
    @SerializedName("target_lat") val targetLat: Double?,
    @SerializedName("target_lon") val targetLon: Double?,
    @SerializedName("driver_degree") val driverDegree: Int?,
    @SerializedName("wait_minutes") val waitMinutes: Int?,
    @SerializedName("arrival") val arrival: String?,
    @SerializedName("on_the_spot_time") val onTheSpotTime: String?,
    @SerializedName("bort_lock") val bortLock: Boolean?,
    @SerializedName("bort_favorite") val bortFavorite: Boolean?
) {
    // A route point as sent. lat and lon may each be missing, and the point then gets no
    // coordinates.
    data class Address(
        @SerializedName("street") val street: String?,
        @SerializedName("house") val house: String?,
        @SerializedName("lat") val lat: Double?,
        @SerializedName("lon") val lon: Double?
    )

    // The arguments must follow the OrderDetails constructor order exactly, since neighbouring
    // parameters often share a type and a swap would still compile. A missing price, add_price or
    // length becomes 0.0, a missing degree becomes 0, missing flags become false, and any
    // length_unit other than mile, including none, means kilometres.
    fun toOrderDetails(): OrderDetails = OrderDetails(
        orderId,
        paidByCard == true,
        time(date),
        OrderState.of(status),
        length ?: 0.0,
        if (lengthUnit == "mile") BonusUpdate.DistanceUnit.Mile else BonusUpdate.DistanceUnit.Kilometer,
        addresses.orEmpty().map { OrderAddress(it.street, it.house, if (it.lat != null && it.lon != null) kotlin.Pair(it.lat, it.lon) else null) },
        time(onTheSpotTime),
        tariff,
        options,
        usingBonus,
        price ?: 0.0,
        addPrice ?: 0.0,
        fixedPrice == true,
        bortId,
        driverName.orEmpty(),
        driverPhone,
        carModel,
        carColor,
        carPlate,
        if (driverLat != null && driverLon != null) kotlin.Pair(driverLat, driverLon) else null,
        if (targetLat != null && targetLon != null) kotlin.Pair(targetLat, targetLon) else null,
        driverPhoto,
        driverDegree ?: 0,
        waitMinutes,
        time(arrival),
        bortLock == true,
        bortFavorite == true,
        paymentType.orEmpty()
    )

    // LocalDateTime.parse accepts only ISO local date-time text with a T separator and no zone
    // offset. Anything else throws, and the catch turns it into null, just as a null text gives
    // null.
    private fun time(text: String?): LocalDateTime? = try {
        text?.let { LocalDateTime.parse(it) }
    } catch (e: Exception) {
        null
    }
}
