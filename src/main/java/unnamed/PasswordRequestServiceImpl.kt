/*
 * Requests a one-time password by call or SMS. Each request gets a non-authorized PasswordApi from
 * the service locator and sends the phone, the user id and a signature derived from both. Only the
 * response's data is returned.
 */
package unnamed

class PasswordRequestServiceImpl(
        private val serviceLocator: ServiceLocator,
        private val phoneStorage: PhoneStorage,
        private val userProfile: ServiceInfoProvider
) : PasswordRequestService {
    override suspend fun requestCallPass(): PassRequestKeyMessage {
        val passwordApi = serviceLocator.create(PasswordApi::class.java, ServiceLocator.AccessLevel.NON_AUTHORIZED, false)
        val phoneNumber = phoneStorage.getPhone()
        val userId = userProfile.getUserId().toString()
        val signature = buildSignature()
        return passwordApi.callPass(phoneNumber, userId, signature, true).data
    }

    override suspend fun requestSmsPass(): PassRequestKeyMessage {
        val passwordApi = serviceLocator.create(PasswordApi::class.java, ServiceLocator.AccessLevel.NON_AUTHORIZED, false)
        val phoneNumber = phoneStorage.getPhone()
        val userId = userProfile.getUserId().toString()
        val signature = buildSignature()
        return passwordApi.smsPass(phoneNumber, userId, signature, true).data
    }

    private fun buildSignature(): String {
        val userId = userProfile.getUserId().toString()
        val phone = phoneStorage.getPhone()
        val phoneHash = Hasher.hash(phone)
        val idHash = Hasher.hash(userId)
        // Joins the phone hash, the id hash, the raw id, the phone hash again and the raw phone,
        // then hashes the whole string. Phone and id are read again here, so they must match what
        // the request sends.
        return (phoneHash + idHash + userId + Hasher.hash(phone) + phone).let(Hasher::hash)
    }
}
