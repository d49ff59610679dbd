/*
 * Wraps the preference load and save as suspend blocks that Java can hand to CommonUtils.launch as
 * a plain Function2. Each class captures its arguments and builds its operation only when the
 * block runs. The trailing completion parameter is accepted and ignored.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Reads the setting from the server (PreferencesInitializer) and reports it; a block for CommonUtils.launch. */
class LoadPreferencesCoroutine(
    interactor: PreferencesInteractor,
    callback: (LoadingState) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : SuspendBlock({ PreferencesInitializer(interactor, callback).initialize() })

/** Writes the setting to the server (ChangeDisableCallPreferenceContinuation) and reports it. */
class ReloadPreferencesCoroutine(
    interactor: PreferencesInteractor,
    disable: Boolean,
    callback: (LoadingState) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : SuspendBlock({ ChangeDisableCallPreferenceContinuation(interactor, disable, callback)(this) })

/** A suspend block in the form Java hands to CommonUtils.launch (Function2 of scope and continuation). */
open class SuspendBlock(private val block: suspend CoroutineScope.() -> Unit) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    // Starts the block on the calling thread, with scope as its receiver and continuation as its
    // completion. It returns COROUTINE_SUSPENDED if the block suspends, and otherwise the block's
    // own result.
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        block.startCoroutineUninterceptedOrReturn(scope, continuation)
}
