/*
 * Keeps one socket.io connection to the host and port stored in SharedPrefManager and fans
 * incoming events out. Chat messages and new orders go to registered callbacks, news and promo
 * counts go to LiveData, "takeyadr" requests go to data, and "jsr" payloads go to the
 * RawCommandSource. Construction connects immediately. connectSocket replaces the socket and must
 * run again after the address changes. Each event goes through a SocketEventHandler whose number
 * selects the branch. Errors mark the connection down and launch an address update on the IO
 * dispatcher.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlin.Unit

class SocketConnectionManager(
    private val gson: Gson,
    private val settings: SharedPrefManager,
    private val jsrHandler: RawCommandSource
) : SocketClient, ValueSink, SocketCommandSink, ConnectionStateSource {

    companion object {
        private const val EVENT_ERROR = "error"
        private const val EVENT_CONNECT_ERROR = "connect_error"
        private const val EVENT_RECONNECTING = "reconnecting"
        private const val EVENT_CONNECT = "connect"
        private const val EVENT_DISCONNECT = "disconnect"
        private const val EVENT_RECONNECT = "reconnect"
        private const val EVENT_MESSAGE = "message"
        private const val EVENT_NEW_ORDER = "order"
        private const val EVENT_PROMO_COUNT = "promo_count"
        private const val EVENT_NEWS_COUNT = "news_count"
        private const val EVENT_JSR_CALL = "jsr"
        private const val EVENT_TAKEYADR = "takeyadr"
    }

    /** The settings the socket address and token come from (UpdateSocketAddressAction updates them). */
    val prefManager: SharedPrefManager get() = settings
    /**
     * Replaced by a new instance on every connectSocket call.
     */
    var socket: Socket? = null
    private var reconnectJob: Job? = null
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    private val takeyadrEvents = MutableLiveData<SocketMessage>()
    private val takeyadrLiveData: LiveData<SocketMessage> = takeyadrEvents
    /** The "takeyadr" requests the server sends (LocationDependViewModel answers them). */
    val data: LiveData<SocketMessage> get() = takeyadrLiveData
    @JvmField val newsCount = MutableLiveData<Int>()
    @JvmField val promoCount = MutableLiveData<Int>()
    private val connectedState = MutableLiveData<Boolean>()
    /**
     * Listeners are only added, never removed, and run from the socket's event callbacks rather
     * than the main thread.
     */
    private val messageListeners = ArrayList<(ChatMessageRaw) -> Unit>(2)
    private val orderListeners = ArrayList<(OrderDetails) -> Unit>(2)

    init {
        connectSocket()
    }

    override suspend fun sendLocation(passive: Int, lat: Double, lon: Double) {
        socket?.emit("set_my_location", passive, lat, lon)
    }

    override fun accept(listener: (ChatMessageRaw) -> Unit) {
        messageListeners.add(listener)
    }

    override fun getConnectedState(): LiveData<Boolean> = connectedState

    override fun addOrderListener(listener: (OrderDetails) -> Unit) {
        orderListeners.add(listener)
    }

    /**
     * The job reference only records whether an update was ever launched; it is not awaited or
     * cancelled here.
     */
    private fun launchReconnect() {
        // Starts the address update when none was started yet or the socket port is not marked as updated
        if (reconnectJob == null || !settings.getBoolean("isSocketPortUpdated")) {
            reconnectJob = coroutineScope.launch { UpdateSocketAddressAction(this@SocketConnectionManager)() }
        }
    }

    /**
     * Drops the connection-state handlers before disconnecting, so the old socket's disconnect
     * does not post false to connectedState.
     */
    fun disconnectSocket() {
        socket?.off(EVENT_CONNECT)
        socket?.off(EVENT_RECONNECT)
        socket?.off(EVENT_DISCONNECT)
        socket?.disconnect()
    }

    fun connectSocket() {
        // Closes the previous connection first so only one socket is connected at a time.
        disconnectSocket()
        val url = settings.getWsIp() + ":" + settings.getWsSocketPort()
        socket = IO.socket("http://$url/")

        socket?.on(EVENT_CONNECT, SocketEventHandler(3, this))
        socket?.on(EVENT_DISCONNECT, SocketEventHandler(4, this))
        socket?.on(EVENT_RECONNECT, SocketEventHandler(5, this))
        socket?.on(EVENT_MESSAGE, SocketEventHandler(6, this))
        socket?.on(EVENT_NEW_ORDER, SocketEventHandler(7, this))
        socket?.on(EVENT_NEWS_COUNT, SocketEventHandler(8, this))
        socket?.on(EVENT_PROMO_COUNT, SocketEventHandler(9, this))
        socket?.on(EVENT_TAKEYADR, SocketEventHandler(10, this))
        socket?.on(EVENT_JSR_CALL, SocketEventHandler(11, this))

        socket?.on(EVENT_ERROR, SocketEventHandler(0, this))
        socket?.on(EVENT_CONNECT_ERROR, SocketEventHandler(1, this))
        socket?.on(EVENT_RECONNECTING, SocketEventHandler(2, this))

        // All handlers are registered before connecting so that early events reach a handler.
        socket?.connect()
    }

    /**
     * The number passed in connectSocket selects the branch, so the two must stay in step; an
     * unknown number throws.
     */
    private class SocketEventHandler(private val predicate: Int, private val delegate: Any) : Emitter.Listener {

        override fun call(vararg args: Any?) {
            delegate as SocketConnectionManager
            when (predicate) {
                // A generic error leaves the connected state unchanged and only tries an address
                // update.
                0 -> delegate.launchReconnect()
                1, 2 -> {
                    delegate.connectedState.postValue(false)
                    delegate.launchReconnect()
                }
                3 -> {
                    // Authenticates with the stored token before reporting the connection as up.
                    delegate.socket?.emit("auth", delegate.settings.getToken(), true)
                    delegate.connectedState.postValue(true)
                }
                4, 5 -> delegate.connectedState.postValue(false)
                6 -> {
                    // The payload is the first argument, parsed from its string form; a missing
                    // argument throws.
                    val message = delegate.gson.fromJson(args[0]!!.toString(), ChatMessageRaw::class.java)
                    delegate.messageListeners.forEach { it(message) }
                }
                7 -> {
                    val order = delegate.gson.fromJson(args[0]!!.toString(), OrderInfoRaw::class.java).toOrderDetails()
                    delegate.orderListeners.forEach { it(order) }
                }
                // Counts must arrive as strings, so "3" posts 3. A non-string or non-numeric value
                // throws.
                8 -> delegate.newsCount.postValue((args[0] as String).toInt())
                9 -> delegate.promoCount.postValue((args[0] as String).toInt())
                10 -> {
                    // Wrapped with its event name so observers of data can answer it over the
                    // socket.
                    delegate.takeyadrEvents.postValue(SocketMessage(EVENT_TAKEYADR, args[0]!!.toString()))
                }
                11 -> {
                    delegate.jsrHandler.send(args[0]!!.toString())
                }
                else -> throw NullPointerException()
            }
        }
    }

}
