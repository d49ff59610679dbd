/*
 * Fold steps over a coroutine context's ThreadContextElements. Kind 1 calls updateThreadContext on
 * each element and stores the returned old value in state.values, and kind 0 passes those values
 * back to restoreThreadContext. Both advance state.index, so a restore must start at index 0 and
 * fold the same context, meeting the elements in the same order as the save.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// kind 1 saves the elements' current values, kind 0 restores them
internal class ContextStateFn(private val kind: Int) :
    Function2<ThreadContextState, CoroutineContext.Element, ThreadContextState> {

    override fun invoke(state: ThreadContextState, element: CoroutineContext.Element): ThreadContextState {
        if (kind == 1) {
            if (element is ThreadContextElement<*>) {
                val oldValue = element.updateThreadContext(state.context)
                state.values[state.index++] = oldValue
            }
            return state
        }
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            val next = state.values[state.index++]
            (element as ThreadContextElement<Any?>).restoreThreadContext(state.context, next)
        }
        return state
    }

    companion object {
        @JvmField
        val saveStateFn: Function2<ThreadContextState, CoroutineContext.Element, ThreadContextState> = ContextStateFn(1)

        @JvmField
        val restoreStateFn: Function2<ThreadContextState, CoroutineContext.Element, ThreadContextState> = ContextStateFn(0)
    }
}
