/*
 * The renderer calls these three methods; an implementation draws the cars, resizes them on zoom,
 * and shows or hides the current driver.
 */
package unnamed

/**
 * Draws the cars on the map for TaxiMapRenderer: the nearby ones, the current driver's, and their
 * size for the camera's zoom.
 */
interface MarkerCallback {
    fun showDrivers(cars: List<CarInfo>)

    fun onZoomChanged(zoom: Float)

    fun showCurrentDriver(enabled: Boolean, point: GeoPoint?, rotation: Float)
}
