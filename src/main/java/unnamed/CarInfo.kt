package unnamed

import com.google.gson.annotations.SerializedName

/** A car near the pickup as the server reports it: position, heading and minutes to the pickup. */
data class CarInfo(
    @SerializedName("id") val id: Int?,
    @SerializedName("lat") val lat: String?,
    @SerializedName("lon") val lon: String?,
    @SerializedName("bearing") val bearing: String?,
    @SerializedName("eta") val eta: Int?
)
