/*
 * Keeps the launched Job so that cancel can stop it; the launch and the ticks both use
 * continuationDispatcher, which is the main thread by default.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.Unit
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Runs [action] on [continuationDispatcher] every [periodic] seconds (see start()) until
 * [processed] is set. The waiting happens on the same dispatcher.
 */
class CoroutineTimer(
    @JvmField var action: (() -> Unit)? = null,
    @JvmField var processed: Boolean = false,
    @JvmField var periodic: Double = 1.0,
    @JvmField var continuationDispatcher: CoroutineContext = Dispatchers.Main
) {
    /**
     * Null before startTimer and after cancel.
     */
    private var job: Job? = null

    /** Starts the ticks without waiting for them. */
    fun startTimer() {
        job = CoroutineScope(continuationDispatcher).launch { start() }
    }

    /** Stops the ticks; an action that has not run yet does not run. */
    fun cancel() {
        // cancel sets processed and nothing here resets it, so a later startTimer runs with
        // processed still true.
        processed = true
        job?.cancel()
        job = null
    }
}
