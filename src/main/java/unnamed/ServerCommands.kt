/*
 * Two socket observers: one shows the server's alert command as a dialog, and the other answers
 * address requests in a coroutine; answering() attaches the second to a manager on the main
 * thread. Two extensions name the request data's fields.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import telsanix.liner.R

/** The server's `jsr` showAlert('...') (DialogCommandHandler): its text in an alert over the main screen. */
class ServerAlertObserver(private val activity: FragmentActivity) : Observer<SocketCodeExecutionData> {
    override fun onChanged(data: SocketCodeExecutionData?) {
        // Null data and any other event type are ignored.
        if (data?.event != RawCommandSource.EventType.EVENT_SHOW_INFO_DIALOG) return
        YandexLikeAlertFragment().apply {
            // The args are shown through toString(), whatever their type.
            message = data.args.toString()
            showNoButton = false
            closeOnClick = true
        }.showInfoDialog(activity.supportFragmentManager, R.id.general_view_fragment_container)
    }
}

/** The server's "takeyadr" (an address to geocode): the app answers "sendyadr" with the place found (sendYandexAddress). */
class TakeYandexAddressObserver(@JvmField val viewModel: Sources) : Observer<SocketMessage> {

    /** What the answer is made with. */
    class Sources(val gson: Gson, val yandexSearchAddressService: YandexAddressSource, val socketManager: SocketConnectionManager)

    override fun onChanged(event: SocketMessage?) {
        /**
         * Null messages and any other status are ignored.
         */
        if (event?.status != "takeyadr") return
        /**
         * Each request gets its own main-thread coroutine, so several can run at once.
         */
        CoroutineScope(Dispatchers.Main).launch { sendYandexAddress(event) }
    }

    companion object {
        /** [socketManager] with its "takeyadr" requests answered for the app's life. */
        @JvmStatic
        fun answering(socketManager: SocketConnectionManager, geocoder: YandexAddressSource): SocketConnectionManager {
            val observer = TakeYandexAddressObserver(Sources(Gson(), geocoder, socketManager))
            // LiveData.observeForever must run on the main thread, so the call is posted to the
            // main looper; the manager is returned before the observer is attached.
            Handler(Looper.getMainLooper()).post { socketManager.data.observeForever(observer) }
            return socketManager
        }
    }
}

/** A "takeyadr" request: its id and the address text. */
typealias YandexRequestData = LocationDependViewModel.YandexRequestData

val YandexRequestData.requestText: String? get() = str
val YandexRequestData.requestId: Long get() = id
