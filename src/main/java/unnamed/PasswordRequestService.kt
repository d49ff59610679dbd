/*
 * Suspend contract for the two password delivery requests, each returning the server's key and
 * message.
 */
package unnamed

/** The server's password calls: each makes the server send a new password to the client's phone. */
interface PasswordRequestService {

    suspend fun requestSmsPass(): PassRequestKeyMessage

    suspend fun requestCallPass(): PassRequestKeyMessage
}
