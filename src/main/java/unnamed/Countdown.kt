/*
 * Runs a callback on the main thread after a delay, either once or over and over. start builds the
 * timer; a repeating one calls run at once, and a one-shot one posts its first period to the
 * main-looper Handler. run calls onFinish and, while repeating, posts itself again, so each period
 * starts only after the previous callback returns. Setting cancelled removes any posted run, which
 * ends the chain.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import kotlin.Unit

/**
 * A main-thread timer: [onFinish] runs when the period of [periodSeconds] ends, once; or, while
 * [repeat] holds, at once and again at the end of each period, until [cancelled] is set.
 */
class Countdown private constructor(
    private val periodSeconds: Double,
    private val repeat: Boolean,
    private val onFinish: () -> Unit
) : Runnable {

    private val handler = Handler(Looper.getMainLooper())

    /** Set to stop the timer: a pending period is dropped and [onFinish] does not run again. */
    var cancelled = false
        set(value) {
            field = value
            // Removing this Runnable drops a period already posted; setting false later posts
            // nothing, so the timer stays stopped.
            if (value) handler.removeCallbacks(this)
        }

    private fun schedule() {
        // Seconds become whole milliseconds by truncation: 1.5 gives 1500 and 0.0015 gives 1.
        handler.postDelayed(this, (periodSeconds * 1000).toLong())
    }

    override fun run() {
        if (cancelled) return
        onFinish()
        // Checked again because onFinish may set cancelled itself; without this check one more
        // period would be posted after stopping.
        if (repeat && !cancelled) schedule()
    }

    companion object {
        /** Starts a timer; for example start(0.3, true, tick) runs tick now and every 300 ms (the screen's "searching" dots). */
        @JvmStatic
        fun start(periodSeconds: Double, repeat: Boolean, onFinish: () -> Unit): Countdown =
            Countdown(periodSeconds, repeat, onFinish).also { if (repeat) it.run() else it.schedule() }
    }
}
