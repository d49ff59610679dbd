/*
 * Seeds the state from the active network at construction, then updates it from a default network
 * callback.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Android's network state as LiveData: true while the device has a connected network. */
class NetworkMonitor(context: Context) {

    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * No active network counts as disconnected.
     */
    private val state = MutableLiveData<Boolean>(connectivity.activeNetworkInfo?.isConnected == true)

    val sourceNetworkState: LiveData<Boolean> = state

    init {
        connectivity.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            // postValue is used because these callbacks run off the main thread; posts made in
            // quick succession can collapse into the last one.
            override fun onAvailable(network: Network) = state.postValue(true)

            override fun onLost(network: Network) = state.postValue(false)
        })
    }

    /**
     * Returns the same LiveData as sourceNetworkState.
     */
    fun isAvailable(): LiveData<Boolean> = state
}
