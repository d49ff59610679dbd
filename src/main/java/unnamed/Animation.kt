/*
 * Describes a map padding move. Because the renderer picks its behaviour by ordinal, reordering or
 * inserting Easing constants changes which easing existing values get.
 */
package unnamed

/**
 * How a map padding change moves: whether it is animated, for how many milliseconds and with
 * which easing. TaxiMapRenderer switches on the easing's ordinal (0 linear, 1 accelerate and
 * decelerate).
 */
data class Animation(
    @JvmField val animated: Boolean,
    @JvmField val duration: Long,
    @JvmField val interpolatorType: Easing
) {
    enum class Easing {
        Linear,
        EaseInOut
    }
}
