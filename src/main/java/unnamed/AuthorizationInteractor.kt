/*
 * A suspending login contract whose results carry either data or an error, with a LiveData busy
 * flag the UI can watch during any of the three login routes: typed password, stored hash, or a
 * switch to another firm.
 */
package unnamed

import androidx.lifecycle.LiveData

/** Logs the client in: with a password, with the stored password hash, or into another firm. */
interface AuthorizationInteractor {

    /** The error of a login the server refused (wrong password). */
    enum class AuthResultType : IError { AUTH_FAIL }

    /** data is true for a successful login; error tells why it failed. */
    class Result<T, E>(@JvmField val data: T?, @JvmField val error: E?)

    /** True while a login runs. */
    fun getAuthState(): LiveData<Boolean>

    suspend fun authorizeWithPass(password: String): Result<Boolean, IError>

    suspend fun authorizeInOtherFirm(request: AuthRequest): Result<Boolean, IError>

    suspend fun authorizeWithSavedCredentials(): Result<Boolean, IError>
}
