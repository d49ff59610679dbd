/*
 * Lets order card fragments follow the sheet: OrderSheetCallback calls onSlideOffset on every
 * resumed fragment that implements it.
 */
package unnamed

/** A card of the orders sheet that follows the sheet's slide offset (0 folded .. 1 open). */
interface OrderSheetSlideListener {
    fun onSlideOffset(offset: Float)
}
