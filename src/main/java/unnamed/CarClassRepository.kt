/*
 * Contract for loading car classes. The call is a suspend function, so it must run in a coroutine;
 * the companion object is empty.
 */
package unnamed

/** The firm's car classes (tariffs) with their images, from the server. */
interface CarClassRepository {

    /** The cached list, or a fresh one from the server when [forceRefresh] is set. */
    suspend fun fetchCarClasses(forceRefresh: Boolean): List<CarClassData>

    companion object
}
