/*
 * A single-value enum naming the info-window view a map host supplies.
 */
package unnamed

/**
 * The views a map host gives the map for its info windows: MarkerWithTime is the time tooltip
 * over the first route point and the driver's target ring.
 */
enum class MarkerKind {
    MarkerWithTime
}
