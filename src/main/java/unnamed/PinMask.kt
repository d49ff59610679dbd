/*
 * Lets the PIN chooser use the phone mask classes under its own names; the aliases add no
 * behaviour.
 */
package unnamed

/** The PIN code input's mask: the phone mask's classes under the names the PIN chooser uses. */
typealias MaskFormat = PhoneMaskSet

typealias PinMaskWatcher = PhoneMaskWatcher

/** The places of a mask: a typed digit, or a fixed separator. */
object MaskPart {
    /**
     * JvmStatic lets Java call MaskPart.digit() directly instead of going through INSTANCE.
     */
    @JvmStatic
    fun digit(): PhoneMask = PhoneMasks.empty()

    @JvmStatic
    fun separator(symbol: Char): PhoneMask = PhoneMasks.symbol(symbol)
}
