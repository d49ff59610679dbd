/*
 * Holds one address or coordinate point that Gson serializes and Android components pass to each
 * other as a Parcelable. Its street text decides whether it is shown as a normal address or as an
 * X/Y coordinate pair. Its textpoint holds the point's own "lat,lon" coordinates. Both are read by
 * the same comma-splitting helper.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.Pair

data class Point(
    @JvmField @Expose @SerializedName("city") var city: String = "",
    @JvmField @Expose @SerializedName("street") var street : String = "",
    @JvmField @Expose @SerializedName("house") var house: String = "",
    @JvmField @Expose @SerializedName("id_org") var idOrg: String = "",
    @JvmField @Expose @SerializedName("textpoint") var textpoint: String = "",
    @JvmField @Expose @SerializedName("id_all") var idAll: String = "",
    @JvmField var org: String? = null,
    @JvmField var purpose: String? = null,
    @JvmField var entrance: String = "",
    @JvmField var pointType : String = "address"
) : Parcelable {

    /**
     * COORDINATES whenever the first two comma-separated parts of street both parse as numbers,
     * e.g. "55.75,37.61"; otherwise USUAL.
     */
    val type: Point.AddressType
        get() = if (parseCoordinates(street) != null) AddressType.COORDINATES else AddressType.USUAL

    /** The name the point goes by in checks (a point named like its city is a whole town). */
    val address: String
        get() = street

    val displayText: String
        get() {
            val value = type
            val stringBuilder = StringBuilder()
            when (value) {
                AddressType.USUAL -> {
                    // An organization name, when present, replaces street and house entirely.
                    if (org.hasText()) {
                          stringBuilder.append(org ?: "")
                      } else run {
                        stringBuilder.append(street)
                        if (house.isNotEmpty()) {
                            stringBuilder.append(", ")
                            stringBuilder.append(house)
                        }
                    }
                }
                AddressType.COORDINATES -> {
                    // street holds both coordinates, either as two plain numbers or each split at
                    // its decimal point by a comma
                    val items =
                        street.split(*arrayOf(","), ignoreCase = false, limit = 0)
                    // More than three parts are rejoined in pairs, so "55,75,37,61" and
                    // "55.75,37.61" both give "X: 55.75, Y: 37.61".
                    val format = String.format(
                        "X: %s, Y: %s",
                        *arrayOf<Any>(
                            if (items.size > 3) items[0] + "." + items[1] else items[0],
                            if (items.size > 3) items[2] + "." + items[3] else items[1]
                        )
                    )
                    stringBuilder.append(format)
                }
            }
            return stringBuilder.toString()
        }

    /**
     * Null unless textpoint starts with two numbers separated by a comma.
     */
    val coordinates: Pair<Double, Double>?
        get() = parseCoordinates(textpoint)


    /**
     * Only the first two parts are used and any extra ones are ignored. Spaces around them are
     * trimmed. A non-numeric part or fewer than two parts throws, and the catch turns that into
     * null.
     */
    private fun parseCoordinates(value: String): Pair<Double, Double>? {
        try {
            val items = value.split(*arrayOf(COMMA_REGEX.pattern), ignoreCase = false, limit = 0)
                .map { it.trim() }
            val first = items[0].toDouble()
            val second = items[1].toDouble()
            return first to second
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * The write order must match the read order in createFromParcel exactly, since a Parcel
     * carries no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(house)
        parcel.writeString(idOrg)
        parcel.writeString(textpoint)
        parcel.writeString(idAll)
        parcel.writeString(org)
        parcel.writeString(purpose)
        parcel.writeString(entrance)
        parcel.writeString(pointType)

    }

    override fun describeContents(): Int {
        return 0
    }

    private class PointCreator : Parcelable.Creator<Point> {
        override fun createFromParcel(`in`: Parcel): Point {
            // Only org and purpose may come back null; every other string is asserted non-null.
            return Point(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString(),
                `in`.readString(),
                `in`.readString()!!,
                `in`.readString()!!
            )

        }

        override fun newArray(size: Int): Array<out Point?> {
            return arrayOfNulls(size)
        }
    }

    enum class AddressType {
        USUAL,
        COORDINATES
    }

    companion object {
        val EMPTY : Point? = null
        private val COMMA_REGEX = Regex(",")

        @JvmField
        val CREATOR : Parcelable.Creator<Point> = PointCreator()
    }

}
