package unnamed

/** Commands the app sends over the socket. */
interface SocketCommandSink {
    /** "set_my_location": the client's position; passive is 1 when it was not asked for. */
    suspend fun sendLocation(passive: Int, lat: Double, lon: Double)
}
