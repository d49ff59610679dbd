/*
 * Two event constants that carry no data; consumers act on which one arrives.
 */
package unnamed

/**
 * What the map tells its screen through TaxiMapRenderer.commandLog: the user started dragging it,
 * or the camera came to rest.
 */
enum class MapEvent {
    MoveStartedByUser,
    CameraIdle
}
