/*
 * Turns a route link into a pending order that waits until it is processed. handle parses the link
 * with Builder and keeps at most one DeepLink, and getDeepLink returns that link. process clears
 * it once the order along that same route is done. Parsing finds the segments after from and to
 * and reads each one as longitude, then latitude.
 */
package unnamed

import android.net.Uri
import kotlin.Pair

/**
 * The links the app is opened with. A 2GIS route link
 * (`https://2gis.ru/<city>/routeSearch/rsType/<type>/from/<lon>,<lat>/to/<lon>,<lat>`, also with
 * the `dgis://` scheme) becomes an order from its start to its end, waiting until it is processed.
 */
class DeepLinkService {

    /** A link the app was opened with. */
    sealed class DeepLink {
        /** An order along [route]; [value] is its start (latitude, longitude). */
        class Order(@JvmField val value: Pair<Double, Double>, @JvmField val route: Builder.Route) : DeepLink()
    }

    /** Reads links. */
    object Builder {

        /** A route between two positions. */
        class Route(@JvmField val start: Position, @JvmField val end: Position)

        class Position(@JvmField val lat: Double, @JvmField val lon: Double)

        /** The route of a 2GIS route link, or null when [uri] is none. */
        @JvmStatic
        fun parse(uri: Uri): Route? {
            /**
             * A link without a host, dgis ones included, is never a route.
             */
            val host = uri.host ?: return null
            /**
             * Any host ending in the 2GIS domains passes, subdomains included; with the dgis
             * scheme any host does.
             */
            if (!host.endsWith("2gis.ru") && !host.endsWith("2gis.com") && uri.scheme != "dgis") return null
            val segments = uri.pathSegments
            val from = segments.indexOf("from")
            val to = segments.indexOf("to")
            /**
             * indexOf takes the first from and the first to, and each must be followed by a
             * segment.
             */
            if (from < 0 || to < 0 || from + 1 >= segments.size || to + 1 >= segments.size) return null
            val start = position(segments[from + 1]) ?: return null
            val end = position(segments[to + 1]) ?: return null
            return Route(start, end)
        }

        /** "lon,lat" as 2GIS writes a position. */
        private fun position(text: String): Position? {
            // For example, "37.62,55.75" gives lon 37.62 and lat 55.75; "37.62" alone, or three
            // parts, gives null.
            val parts = text.split(",")
            if (parts.size != 2) return null
            val lon = parts[0].trim().toDoubleOrNull() ?: return null
            val lat = parts[1].trim().toDoubleOrNull() ?: return null
            if (lat !in -90.0..90.0 || lon !in -180.0..180.0) return null
            return Position(lat, lon)
        }
    }

    /**
     * Only one link waits at a time; a newer call to handle replaces it.
     */
    private var pending: DeepLink? = null

    /** Keeps the link [uri] until it is processed; a link that is no route is dropped. */
    fun handle(uri: Uri) {
        val route = Builder.parse(uri)
        // The start is stored as (latitude, longitude), the reverse of the link's order; a link
        // that is not a route clears any pending one.
        pending = if (route != null) DeepLink.Order(Pair(route.start.lat, route.start.lon), route) else null
    }

    /** The link waiting to be processed, or null; [index] -1 is the latest one. */
    fun getDeepLink(index: Int): DeepLink? = pending

    /** The order along [route] was computed (or failed): it is no longer pending. */
    fun process(route: Builder.Route) {
        val link = pending
        // === compares identity, so only the very Route object handed out clears the link; if a
        // newer link has replaced it, the newer one stays pending.
        if (link is DeepLink.Order && link.route === route) pending = null
    }
}
