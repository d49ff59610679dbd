/*
 * An immutable snapshot. Its two constructor flags are copied into fields with other names, and
 * checked stays nullable.
 */
package unnamed

/**
 * The call-notifications setting as its screen shows it: the value the server holds (null while
 * unknown), whether a request runs, and whether the last one failed for want of a connection.
 */
class LoadingState(@JvmField val checked: Boolean?, isLoading: Boolean, isError: Boolean) {
    @JvmField val loading: Boolean = isLoading
    @JvmField val connectionError: Boolean = isError
}
