package unnamed

/**
 * The path of one car marker move: a straight line from where the marker is to its new position,
 * the short way across the antimeridian. MarkerAnimationListener steps the marker along it.
 */
class LatLngInterpolator
