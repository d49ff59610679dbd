/*
 * Fetches the offer text for the current user from the unauthorized API, passing the user id as a
 * string and returning the response's data field.
 */
package unnamed

class FetchOfertTextService(
    private val apiProvider: ServiceLocator,
    private val userStore: ServiceInfoProvider,
) : OfertService {
    override suspend fun fetchOfertText(): String {
        val service = apiProvider.get(OfertApi::class.java, ServiceLocator.AccessLevel.NON_AUTHORIZED, false)
        val userId = userStore.getUserId().toString()
        return service.fetch(userId).data
    }
}
