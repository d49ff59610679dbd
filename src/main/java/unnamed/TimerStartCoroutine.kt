/*
 * Runs action on continuationDispatcher every periodic seconds until processed becomes true.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun CoroutineTimer.start() {
    while (true) {
        if (processed) { break }

        delay((periodic * 1000).toLong())

        // Checked again after the delay, so a stop during the wait skips the action.
        if (processed) {
            break
        }

        withContext(continuationDispatcher) {
            this@start.action?.invoke()
        }
    }
}
