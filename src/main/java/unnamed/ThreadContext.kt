/*
 * Sets a coroutine context's ThreadContextElement values on the current thread and later puts back
 * the previous ones. updateThreadContext uses the given count or element, or computes it: 0
 * returns the NO_VALUE marker, one element is updated directly, and a count folds saveState into a
 * ThreadContextState. The returned value must be passed to restoreThreadContext with the same
 * context, which undoes whichever path was taken.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.Symbol

private val NO_VALUE: Any = Symbol("ZERO")

private val countAll: (Any?, CoroutineContext.Element) -> Any? = ContextSizeCounter

private val findOne: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    ThreadElementFinder

private val saveState: (ThreadContextState, CoroutineContext.Element) -> ThreadContextState =
    ContextStateFn.saveStateFn

private val restoreState: (ThreadContextState, CoroutineContext.Element) -> ThreadContextState =
    ContextStateFn.restoreStateFn

public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_VALUE) return // fast path to skip work
    if (oldState is ThreadContextState) {
        // The index is reset because the save fold left it at the element count.
        oldState.index = 0
        context.fold(oldState, restoreState) // restore values
    } else {
        (context.fold(null, findOne) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
}

public fun threadContextSize(context: CoroutineContext): Any = context.fold<Any?>(0, countAll)!!

public fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    val value = countOrElement ?: threadContextSize(context)
    return when {
        value === 0 -> NO_VALUE
        value is Int -> context.fold(ThreadContextState(context, value), saveState)
        else -> (value as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
