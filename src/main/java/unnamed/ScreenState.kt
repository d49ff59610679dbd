package unnamed

/** A message of the pickup search to its screen: [code] 187 = a text to show. */
data class ScreenState(@JvmField val code: Int, @JvmField val message: String)
