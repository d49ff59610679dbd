/*
 * Suspending source of the raw masks; the result may be null, and callers must handle that.
 */
package unnamed

/** Loads the phone masks of the countries from the server. */
interface PhoneMasksService {

    suspend fun fetchPhoneMasks(): List<PhoneMaskRaw>?
}
