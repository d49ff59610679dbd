/*
 * Describes one route point and makes it parcelable by hand so it can travel in bundles.
 * writeToParcel and createFromParcel must keep the same field order: street, house, a presence
 * int, then latitude and longitude only when present.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlin.Pair

/** A point of a created order: street, house and position (latitude, longitude). */
data class OrderAddress(
    @JvmField val street: String?,
    @JvmField val house: String?,
    @JvmField val coordinates: Pair<Double, Double>?
) : Parcelable {

    /** "Street, house", or the street alone. */
    val text: String
        get() = if (house.isNullOrEmpty()) street.orEmpty() else "${street.orEmpty()}, $house"

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(street)
        parcel.writeString(house)
        // The 1 or 0 flag tells the reader whether two doubles follow. Without it, a null pair
        // could not be told apart from the next values in the parcel.
        parcel.writeInt(if (coordinates != null) 1 else 0)
        coordinates?.let {
            parcel.writeDouble(it.first)
            parcel.writeDouble(it.second)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderAddress> = object : Parcelable.Creator<OrderAddress> {
            override fun createFromParcel(parcel: Parcel): OrderAddress {
                val street = parcel.readString()
                val house = parcel.readString()
                // Kotlin evaluates the Pair arguments left to right, so the first double read
                // becomes first, matching the write order.
                val coordinates = if (parcel.readInt() != 0) Pair(parcel.readDouble(), parcel.readDouble()) else null
                return OrderAddress(street, house, coordinates)
            }

            override fun newArray(size: Int): Array<OrderAddress?> = arrayOfNulls(size)
        }
    }
}
