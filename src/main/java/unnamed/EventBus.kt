package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * The bridge between view models: one process-wide LiveData of [AnalyticsEvent]s that every view
 * model observes, acting on the events whose receiver is its class.
 */
class EventBus {

    /** Sends event to every observer. */
    fun post(event: AnalyticsEvent) = send(event)

    companion object {
        @JvmField
        val instance = EventBus()

        @JvmField
        val events = MutableLiveData<AnalyticsEvent>()

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        @JvmStatic
        fun getInstance(): EventBus = instance

        /**
         * Delivers event at once on the main thread; from another thread it is posted to the main
         * thread, one delivery per event (no two events merge into one).
         */
        @JvmStatic
        fun send(event: AnalyticsEvent) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                events.value = event
            } else {
                mainHandler.post { events.value = event }
            }
        }

        /** Sends code and data to receiver, from the bus itself. */
        @JvmStatic
        fun send(receiver: Class<*>, code: Int, data: Any?) =
            send(AnalyticsEvent(EventBus::class.java, receiver, code, data))
    }
}
