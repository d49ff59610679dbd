/*
 * Gson model of a route point whose position is read from one comma-joined string.
 */
package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A point of an order's route as the server and the ride history keep it: the address and its
 * position ([coordinates] "latitude,longitude").
 */
data class RoutePoint(
    @Expose @SerializedName("id") @JvmField val id: Int?,
    @Expose @SerializedName("street") @JvmField val street: String?,
    @Expose @SerializedName("house") @JvmField val house: String?,
    @Expose @SerializedName("coordinates") @JvmField val coordinates: String?,
    @Expose @SerializedName("city") @JvmField val city: String?,
    @Expose @SerializedName("entrance") @JvmField val entrance: String?,
    @Expose @SerializedName("address_name") @JvmField val addressName: String?,
    @Expose @SerializedName("purpose") @JvmField val purpose: String?
) {
    /**
     * Computed on every read, with no stored field: "55.7, 37.6" gives 55.7 here and 37.6 below
     * after trimming; a missing part or a non-number gives null.
     */
    val latitude: Double?
        get() = coordinates?.split(",")?.getOrNull(0)?.trim()?.toDoubleOrNull()
    val longitude: Double?
        get() = coordinates?.split(",")?.getOrNull(1)?.trim()?.toDoubleOrNull()
}
