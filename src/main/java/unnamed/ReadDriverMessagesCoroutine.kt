package unnamed

suspend fun ChatInteractorImpl.readDriverMessages(orderId: Int) {
    val readMessages = messages[orderId]
    // The messages held for orderId are stored under the same id.
    remote.store(orderId, readMessages)
}

/** The coroutine that marks the driver's messages of [orderId] read once they are shown. */
class ReadDriverMessagesCoroutine(private val interactor: ChatInteractorImpl, private val orderId: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        try {
            interactor.readDriverMessages(orderId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
