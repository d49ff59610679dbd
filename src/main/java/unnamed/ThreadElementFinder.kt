/*
 * A fold step that keeps the first ThreadContextElement found in a coroutine context and yields
 * null if the context has none.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ThreadElementFinder :
    Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
    override fun invoke(
        firstThreadContextElement: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? = firstThreadContextElement ?: element as? ThreadContextElement<*>
}
