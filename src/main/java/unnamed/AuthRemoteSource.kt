/*
 * Suspending server calls that log in by password or switch firm; each resumes with a token
 * string.
 */
package unnamed

/** The server's login calls; each answers the client's token. */
interface AuthRemoteSource {

    /** Logs in with the phone as login and [password] (the hash of the password the server sent). */
    suspend fun authorizeWithPass(password: String): String

    suspend fun loginViaOtherFirm(city: Int, firm: Int): String
}
