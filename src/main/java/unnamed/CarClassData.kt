/*
 * Holds one car class option with its display name, optional description and image. Equality and
 * hashCode rest only on optionId, so entries with different names but the same id compare equal.
 */
package unnamed

import android.graphics.drawable.Drawable

class CarClassData(
    val optionId: Int,
    @JvmField val name: String,
    @JvmField val description: String?,
    @JvmField val image: Drawable
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a subclass instance never equals a CarClassData, even
        // when it has the same optionId.
        if (other?.javaClass !== CarClassData::class.java) return false
        other as CarClassData
        return optionId == (other.optionId)
    }

    override fun hashCode(): Int { return optionId }
    override fun toString(): String {
        val sb = StringBuilder("CarClassData(optionId=").append(optionId).append(", name=").append(name).append(", description=").append(description).append(", image=").append(image).append(")")
        return sb.toString()
    }
}
