package unnamed

import kotlin.Unit
import telsanix.liner.R

/**
 * A request to open the address search screen (TypeAddressFragment) over the main screen: what it
 * shows and where its answers go. The main screen asks for it for the pickup (with the entrance,
 * nearby addresses) or for the destination; the secondary features' events open it.
 */
class PromoItem(
    /** The entrance of the point, shown (and changeable) on the screen; empty: no entrance block. */
    @JvmField val code: String = "",
    /** Gets the picked point (pickup). */
    @JvmField val clickListener: ((Point) -> Unit)? = null,
    /** "On the map": the point is then chosen with the map's pin. */
    @JvmField val markImagePoint: ((Boolean) -> Unit)? = null,
    /** Whether the addresses near the map's point are offered. */
    @JvmField val edit: Boolean = false,
    /** Whether the user's favourite addresses are offered. */
    @JvmField val fromMap: Boolean = true,
    /** Called when the screen closes without a point. */
    @JvmField val dismissListener: (() -> Unit)? = null,
    /** The input's hint. */
    @JvmField val title: String = "",
    /** The input's first text: the point's address so far. */
    @JvmField val addressCallback: String = "",
    /** The colour of the history's header. */
    @JvmField val colorId: Int = R.color.colorBlue,
    /** Gets the picked point (destination). */
    @JvmField val textObserver: ((Point) -> Unit)? = null,
    /** Gets an entrance chosen on the screen. */
    @JvmField val entranceListener: ((Entrance) -> Unit)? = null
) {
    /** Where the picked point goes. */
    val pointConsumer: (Point) -> Unit
        get() = clickListener ?: textObserver ?: {}
}
