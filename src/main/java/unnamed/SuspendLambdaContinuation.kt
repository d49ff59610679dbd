package unnamed

// Runs a block with its receiver on the first resume and returns the result on the second one
class SuspendLambdaContinuation(
    completion: CoroutineContinuation,
    parentCompletion: CoroutineContinuation,
    private val block: TwoArgFunction,
    private val receiver: Any?
) : RestrictedContinuation(parentCompletion) {
    private var label = 0

    override fun invokeSuspend(result: Any?): Any? = when (label) {
        0 -> {
            label = 1
            throwOnFailure(result)
            // The block gets this continuation, so if it suspends, its value later returns here
            // under label 1.
            block.invoke(receiver, this)
        }
        1 -> {
            label = 2
            throwOnFailure(result)
            result
        }
        else -> error("This coroutine had already completed")
    }
}
