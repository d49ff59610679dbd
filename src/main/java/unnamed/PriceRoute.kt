package unnamed

/** A route to draw: its points, and the four extreme points (east, south, west, north) to fit the camera to, or null. */
class PriceRoute(@JvmField val route: List<GeoPoint>, @JvmField val bounds: List<GeoPoint>?)
