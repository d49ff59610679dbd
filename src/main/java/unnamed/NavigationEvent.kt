package unnamed

/** Where a screen's model asks its screen to go ([code], the screen's own codes) with what it needs ([data]). */
class NavigationEvent(@JvmField val code: Int, @JvmField val data: Any?)
