/*
 * Fetches phone masks from PhoneMasksApi and keeps the first non-null list in memory for later
 * calls. The API is looked up on every call, and a null data result is returned without being
 * cached, so the next call asks the server again.
 */
package unnamed

internal class PhoneMasksServiceImpl(private val scope: ServiceLocator) : PhoneMasksService {

    private var phoneMasks: List<PhoneMaskRaw>? = null

    override suspend fun fetchPhoneMasks(): List<PhoneMaskRaw>? {
        val api = scope.get(PhoneMasksApi::class.java, ServiceLocator.AccessLevel.NON_AUTHORIZED, false)
        if (phoneMasks != null) return phoneMasks
        return api
            .getPhoneMasks()
            .data
            ?.also { phoneMasks = it }
    }

}
