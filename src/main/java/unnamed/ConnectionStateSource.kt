/*
 * Exposes the state as LiveData, so a new observer gets the latest value and then later changes.
 */
package unnamed

import androidx.lifecycle.LiveData

/** Whether the socket is connected (and authorized) now. */
interface ConnectionStateSource {
    fun getConnectedState(): LiveData<Boolean>
}
