/*
 * Runs a two-argument suspending block as a coroutine state machine by subclassing the internal
 * ContinuationImpl, which the suppressions allow. The first invokeSuspend call starts the block
 * with the receiver and this continuation. A resume after the block suspends returns the delivered
 * value as the final result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class BlockContinuation(
    private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Any?,
    completion: Continuation<Any?>,
    context: CoroutineContext
) : ContinuationImpl(completion, context) {

    // 0: block not started yet, 1: block has suspended, 2: completed
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // Rethrows a failure delivered before the block starts, so the block never runs on
                // an exception.
                result.getOrThrow()
                return block(receiver, this)
            }
            1 -> {
                label = 2
                // Yields the block's eventual value, or rethrows its exception, to the completion.
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
