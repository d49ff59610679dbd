/*
 * Sends AnalyticsEvents through one shared EventLiveData. send always sets the value on the main
 * thread, and EventLiveData wraps every observer so it sees only events sent after it subscribed.
 * The instance method and the static send calls reach the same events object.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The bridge between view models: one process-wide [EventLiveData] of [AnalyticsEvent]s that every view
 * model observes, acting on the events whose receiver is its class.
 */
class EventBus {

    /** Sends event to every observer. */
    fun post(event: AnalyticsEvent) = send(event)

    companion object {
        @JvmField
        val instance = EventBus()

        @JvmField
        val events = EventLiveData()

        // Lazy, so a main-looper Handler is created only the first time an event comes from
        // another thread.
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        @JvmStatic
        fun getInstance(): EventBus = instance

        /**
         * Delivers event at once on the main thread; from another thread it is posted to the main
         * thread, one delivery per event (no two events merge into one).
         */
        @JvmStatic
        fun send(event: AnalyticsEvent) {
            // LiveData.setValue may only run on the main thread, hence the direct set here and a
            // posted set elsewhere.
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

/** A LiveData that hands each event once, to the observers present when it is sent: a later observer gets no earlier event. */
class EventLiveData : MutableLiveData<AnalyticsEvent>() {
    /**
     * Counts every setValue; each wrapped observer remembers the count at the moment it
     * subscribed.
     */
    private var sent = 0

    override fun setValue(value: AnalyticsEvent?) {
        sent++
        super.setValue(value)
    }

    /**
     * The current count goes into the wrapper, so the value LiveData replays to a new observer
     * arrives while sent equals since and is dropped; the next send raises sent and passes
     * through.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in AnalyticsEvent>) = super.observe(owner, Since(observer, sent))

    override fun observeForever(observer: Observer<in AnalyticsEvent>) = super.observeForever(Since(observer, sent))

    /**
     * An unwrapped observer is wrapped with since 0. Since compares only the inner observer, so
     * this wrapper matches the registered one and removes it.
     */
    override fun removeObserver(observer: Observer<in AnalyticsEvent>) = super.removeObserver(observer as? Since ?: Since(observer, 0))

    /** The observer, for the events sent after the [since]th; it stands for the same observer in any other Since. */
    private inner class Since(val observer: Observer<in AnalyticsEvent>, val since: Int) : Observer<AnalyticsEvent> {
        override fun onChanged(event: AnalyticsEvent?) {
            if (sent > since) observer.onChanged(event)
        }

        // Equality and hash follow the inner observer alone, which lets removeObserver find a
        // wrapper built with any count.
        override fun equals(other: Any?) = other is Since && other.observer == observer

        override fun hashCode() = observer.hashCode()
    }
}
