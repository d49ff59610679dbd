/*
 * Contract for requesting the login password. requestPassword sends one request and reports
 * through its callback, while the countdown and the attempt count are LiveData that the screen
 * observes.
 */
package unnamed

import androidx.lifecycle.LiveData
import kotlin.Unit

/**
 * Asks the taxi server to send the login password by SMS or by a call. After an accepted request
 * the resend countdown runs; the attempt count holds the accepted requests.
 */
interface PasswordRequestInteractor {

    enum class RequestType { SMS, CALL }

    /** Why the server refused a request: the firm does not allow the channel, or too many requests. */
    enum class BlockReason : IError { NOT_ALLOWED, EXCEED }

    /** Seconds left until the next request may be sent; 0 when it may. */
    fun getCountdown(): LiveData<Int>

    fun getAttemptCount(): LiveData<Int>

    /**
     * The result carries the requested type back, so one callback can serve both channels.
     */
    fun requestPassword(type: RequestType, callback: (RequestPasswordResult) -> Unit)
}

/** The outcome of a password request: blockReason is a BlockReason or a CommonError on failure. */
class RequestPasswordResult(
    @JvmField val requestType: PasswordRequestInteractor.RequestType,
    @JvmField val success: Boolean,
    @JvmField val blockReason: IError?,
    @JvmField val errorMessage: String
)
