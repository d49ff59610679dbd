/*
 * Holds a nullable action and a Handler on the main looper; the class itself posts and runs
 * nothing.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import kotlin.Unit

/**
 * A piece of work ([action]) to post on the main thread after a delay, with the [handler] that
 * posts and drops it.
 */
class DelayedTask(@JvmField var action: (() -> Unit)?) {

    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
