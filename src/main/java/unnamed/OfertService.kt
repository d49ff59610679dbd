/*
 * One suspending call, so callers must run it from a coroutine.
 */
package unnamed

/** Loads the public offer text (HTML) from the server. */
interface OfertService {

    suspend fun fetchOfertText(): String
}
