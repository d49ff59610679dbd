/*
 * Signs the user in through a remote auth source and keeps the session in shared-preference
 * storage, with a LiveData flag for progress. Password sign-in hashes the password with SHA-512,
 * encodes the digest with Hasher, and passes it to authorizeWithPassInternal. Saved-credential
 * sign-in uses the same method, so both paths save the token the same way. Each sign-in sets
 * authState to true before the remote call and back to false after it, on success or failure.
 * Exceptions are never rethrown; getErrorFor turns them into an IError.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonSyntaxException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.security.MessageDigest
import retrofit2.HttpException
import unnamed.AuthorizationInteractor.Result

class AuthorizationInteractorImpl(
    private val remoteSource: AuthRemoteSource,
    private val storage: SharedPrefManager
) : AuthorizationInteractor {
    /**
     * True while a sign-in request is running. It is written through value, so callers must be on
     * the main thread, as LiveData.setValue requires.
     */
    private val authState = MutableLiveData<Boolean>()

    override fun getAuthState(): LiveData<Boolean> = authState

    suspend fun authorizeWithPassInternal(passwordHash: String): Result<Boolean, IError> {
        return try {
            authState.value = true
            val token = remoteSource.authorizeWithPass(passwordHash)
            // The token and hash are saved only after the remote call returns, so a failed request
            // leaves the stored credentials as they were. The stored hash is what
            // authorizeWithSavedCredentials sends again.
            storage.token = token
            storage.putValue("dbgiw", passwordHash, false)
            authState.value = false
            Result(true, null)
        } catch (e: Exception) {
            e.printStackTrace()
            authState.value = false
            Result(false, e.getErrorFor(AuthorizationInteractor.AuthResultType.AUTH_FAIL, CommonError.SERVER_INTERACTION_ERROR))
        }
    }

    override suspend fun authorizeInOtherFirm(request: AuthRequest): Result<Boolean, IError> {
        return try {
            authState.value = true
            val token = remoteSource.loginViaOtherFirm(request.serviceId, request.firmId)
            storage.token = token
            storage.saveFirm(request)
            authState.value = false
            Result(true, null)
        } catch (e: Exception) {
            e.printStackTrace()
            authState.value = false
            Result(false, e.getErrorFor(AuthorizationInteractor.AuthResultType.AUTH_FAIL, CommonError.SERVER_INTERACTION_ERROR))
        }
    }

    override suspend fun authorizeWithPass(password: String): Result<Boolean, IError> {
        val passwordHash = try {
            MessageDigest.getInstance("SHA-512").let { Hasher.encode(it.digest(password.toByteArray())) }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        return authorizeWithPassInternal(passwordHash)
    }

    override suspend fun authorizeWithSavedCredentials(): Result<Boolean, IError> {
        return authorizeWithPassInternal(storage.getString("dbgiw"))
    }

    private fun Exception.getErrorFor(badRequestFor: IError, defaultFor: IError): IError =
        when {
            // This check comes before the general HttpException branch, so a 400 always yields
            // badRequestFor. For example, 401 gives UNAUTHORIZED_ERROR and 503 falls to
            // defaultFor. A SocketTimeoutException is an InterruptedIOException, so it gives
            // SERVER_TIMEOUT_ERROR.
            this is HttpException && code() == 400 -> badRequestFor
            this is ConnectException ||
                this is UnknownHostException -> CommonError.CONNECTION_ERROR
            this is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
            this is JsonSyntaxException -> defaultFor
            this is HttpException -> {
                when (code()) {
                    401 -> CommonError.UNAUTHORIZED_ERROR
                    500 -> CommonError.SERVER_FAIL_ERROR
                    400 -> CommonError.BAD_REQUEST
                    else -> defaultFor
                }
            }
            else -> CommonError.UNEXPECTED_ERROR
        }
}
