package unnamed

/** Failures of the created-orders calls. */
enum class OrderErrorType : IError { ORDER_CREATION_ERROR, CANCEL_ORDER_ERROR }
