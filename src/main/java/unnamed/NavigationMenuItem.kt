/*
 * A plain holder for one menu entry whose badge defaults to 0; Kind lists the screens an entry can
 * open.
 */
package unnamed

/**
 * One entry of the side menu: the screen it opens, its title and icon, and the count its badge
 * shows (0: no badge).
 */
class NavigationMenuItem(
    @JvmField val kind: Kind,
    @JvmField val title: String,
    @JvmField val icon: Int,
    @JvmField val badge: Int = 0
) {
    enum class Kind { PROFILE, LAST_RIDES, FAVORITE_ADDRESSES, DRIVERS, PROMOCODE, WHO_INVITED_YOU, NEWS, PREFERENCES, SERVICE_CHOOSE, HELP, ABOUT }
}
