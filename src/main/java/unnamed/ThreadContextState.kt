/*
 * values starts as n null slots and index starts at 0; both are exposed as plain fields rather
 * than through accessors.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The values saved from a context's thread context elements, in fold order, so that they can be
 * restored in the same order.
 */
internal class ThreadContextState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField var index = 0
}
