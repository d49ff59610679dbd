package unnamed

/** Whether the driver of the chat's order is on the way to the user. */
data class DriverInPathState(@JvmField val driverInPath: Boolean)
