package unnamed

/**
 * A message between view models sent through [EventBus]: from sender to receiver, with an action
 * code and its data. Each receiver handles only the events addressed to its own class.
 */
data class AnalyticsEvent(
    @JvmField val sender: Class<*>,
    @JvmField val receiver: Class<*>,
    @JvmField val code: Int,
    @JvmField val data: Any?
)
