/*
 * Carries the outcome of placing an order. loading, success and errorMessage are read-only aliases
 * of the constructor fields, for the screen that observes it.
 */
package unnamed

/** The state of placing an order: running, created, or failed with [errorText]. */
data class OrderCreateState(
    @JvmField val isInProgress: Boolean,
    @JvmField val isCreated: Boolean,
    @JvmField val creatingTime: Int,
    @JvmField val errorText: String
) {
    // The names the main screen reads.
    val loading: Boolean
        get() = isInProgress
    val success: Boolean
        get() = isCreated
    val errorMessage: String
        get() = errorText
}
