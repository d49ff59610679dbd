package unnamed

import com.google.gson.annotations.SerializedName

/** An entrance that can be picked for a pickup point. */
class Entrance(
    @JvmField @SerializedName("id") val id: Int,
    @JvmField @SerializedName("name") val name: String?
) {
    /** The entrance as the order's text keeps it. */
    val text: String?
        get() = name
}
