/*
 * Firm lookups as suspend calls: all firms, or those nearest to a given latitude and longitude.
 */
package unnamed

/** The firm directory: every taxi service, and the ones nearest to a position. */
interface FirmRemoteSource {

    suspend fun fetchAllFirms(): List<AuthRequest>

    suspend fun fetchNearestFirms(latitude: Double, longitude: Double): List<AuthRequest>
}
