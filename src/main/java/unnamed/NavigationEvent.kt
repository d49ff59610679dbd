package unnamed

/** Where a screen's model asks its screen to go ([type], the screen's own codes) with what it needs ([body]). */
class NavigationEvent(@JvmField val type: Int, @JvmField val body: Any?)
