/*
 * Sends login requests to the auth API: a firm switch through the authorized service, and a
 * password login through the unauthorized one with a Basic header. Each call returns the
 * response's data field.
 */
package unnamed

import android.util.Base64
import java.nio.charset.Charset

class AuthorizationServiceImpl(
    private val serviceLocator: ServiceLocator,
    private val serviceInfoProvider: ServiceInfoProvider,
    private val clientInfoProvider: ClientInfoProvider
) : AuthRemoteSource {
    /**
     * Base64.DEFAULT breaks its output into lines; this pattern strips the breaks so the header
     * value stays on one line.
     */
    private val lineBreakValidator = Regex("(\r|\n|\r\n)")

    override suspend fun loginViaOtherFirm(city: Int, firm: Int): String {
        val authApi = serviceLocator.getService(AuthApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false)
        val resultString =
            authApi.loginViaOtherFirm(city, firm, AppConstants.appKey)
        return resultString.data
    }

    override suspend fun authorizeWithPass(password: String): String {
        val authApi =
            serviceLocator.getService(AuthApi::class.java, ServiceLocator.AccessLevel.NON_AUTHORIZED, false)
        // The credentials take the Basic scheme's login:password form and are encoded as UTF-8
        // before Base64.
        val user = clientInfoProvider.getLogin() + ":" + password
        val encodedCredentials =
            "Basic " + lineBreakValidator.replace(Base64.encodeToString(user.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT), "")
        val earthstationVersion = serviceInfoProvider.getVersionCode().toString()
        val clientDevice = serviceInfoProvider.getDeviceName().toString()
        val resultString =
            authApi.authorize(encodedCredentials, earthstationVersion, clientDevice, AppConstants.appKey)
        return resultString.data
    }
}
