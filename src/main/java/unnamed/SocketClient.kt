/*
 * Each registered callback receives every OrderDetails the server pushes.
 */
package unnamed

import kotlin.Unit

/** Orders the server pushes over the socket ("order"). */
interface SocketClient {
    fun addOrderListener(listener: (OrderDetails) -> Unit)
}
