package unnamed

/**
 * A message of the order being composed to its screen: 2000 a text to show, 2003 route points to
 * confirm (Pair of the action that applies them and the points), 2004 a payment text.
 */
data class UiMessage(@JvmField val code: Int, @JvmField val data: Any?)
