/*
 * Implements PromoApi by forwarding each call to a PromoRemoteApi taken from the service locator
 * at authorized access level and returning the response's data field.
 */
package unnamed

class PromoInfoServiceImpl(private val serviceLocator: ServiceLocator) : PromoApi {

    /**
     * Resolved on every access instead of being cached, so each call uses whatever instance the
     * locator returns at that moment.
     */
    private val api: PromoRemoteApi
        get() = serviceLocator.get(PromoRemoteApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false)

    override suspend fun fetchFriendsList(userPhoneContacts: String): List<PromoFriend> {
        return api.fetchFriendsList(userPhoneContacts).data
    }

    override suspend fun fetchPromoActions(): List<PromoAction> {
        return api.fetchPromoActions().data
    }

    override suspend fun updatePromocode(promocode: String, phone: String): Boolean {
        return api.updatePromocode(promocode, phone).data
    }

    override suspend fun fetchActionPromocode(actionId: Int): PromoCodeHolder {
        return api.fetchActionPromocode(actionId).data
    }

}
