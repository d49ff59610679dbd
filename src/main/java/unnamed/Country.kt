/*
 * Plain values of one phone-input country; as data classes, Country and Mask compare by every
 * field, and the mask list compares element by element.
 */
package unnamed

/**
 * A country of the phone input: its name (the dialling code the server gives), the flag image URL
 * and the phone mask, one Mask per character (id -1: a digit the user types, -2: a fixed symbol).
 */
data class Country(@JvmField val name: String, @JvmField val flagUrl: String, @JvmField val masks: List<Mask>) {

    data class Mask(@JvmField val id: Int, @JvmField val symbol: Char)
}
