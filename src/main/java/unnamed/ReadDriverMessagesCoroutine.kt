package unnamed

suspend fun ChatInteractorImpl.readDriverMessages(orderId: Int) {
    val readMessages = messages[orderId]
    // The messages held for orderId are stored under the same id.
    remote.store(orderId, readMessages)
}
