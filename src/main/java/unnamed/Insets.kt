package unnamed

/**
 * Map padding, in pixels or, where a command says so, in dp. The order is top, left, bottom,
 * right.
 */
data class Insets(
    @JvmField val top: Int,
    @JvmField val left: Int,
    @JvmField val bottom: Int,
    @JvmField val right: Int
)
