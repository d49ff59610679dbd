package unnamed

/**
 * One event the socket pushed: its name (status) and its first argument (data), e.g. "takeyadr"
 * with the JSON of an address request.
 */
data class SocketMessage(val status: String, val data: Any?)
