/*
 * Profile repository that forwards each call to a ProfileService fetched from the service locator
 * at AUTHORIZED access and returns only the response's data.
 */
package unnamed

class UserProfileServiceImpl(private val scopeProvider: ServiceLocator) : ProfileRepository {
    suspend override fun updateUserName(name: String): Boolean? {

        var service: ProfileService = getProfileService()

        return service.updateUserName(name).data;
    }

    suspend override fun fetchUserProfileInfo(): UserProfileInfo {

        var service: ProfileService = getProfileService()

        return service.fetchUserProfileInfo().data;
    }

    suspend override fun updateUserEmail(email: String): Boolean? {

        var service: ProfileService = getProfileService()

        return service.updateUserEmail(email).data;
    }

    /**
     * A new lookup happens on every call; no service instance is kept.
     */
    fun getProfileService(): ProfileService {
        return scopeProvider.get<ProfileService>(
            ProfileService::class.java,
            ServiceLocator.AccessLevel.AUTHORIZED,
            false)
    }
}
