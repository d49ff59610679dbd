/*
 * Gson maps the server's error body here: either the "message" or the "error" key fills message.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/** The body of the server's error answers: a code (negative for the server's own errors) and a message. */
class ErrorResponse(
    @JvmField @SerializedName("code") val code: Int?,
    @JvmField @SerializedName(value = "message", alternate = ["error"]) val message: String?
) {
    /**
     * Mirrors code, so it is null whenever the body had no code.
     */
    val errorCode: Int?
        get() = code
}

/** The same body under the name the order's price reads it. */
typealias ApiError = ErrorResponse
