/*
 * A fold step that counts ThreadContextElements starting from 0: the first one is returned as the
 * element itself, the second turns the result into 2, and later ones add one each.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ContextSizeCounter : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(result: Any?, element: CoroutineContext.Element): Any? {
        if (element !is ThreadContextElement<*>) {
            return result
        }

        val currentElements: Int = result as? Int ?: 1
        return if (currentElements == 0) element else currentElements + 1
    }
}
