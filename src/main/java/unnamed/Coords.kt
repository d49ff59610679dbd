package unnamed

/** A position on the map, as the location code names it. */
typealias Coords = GeoPoint
