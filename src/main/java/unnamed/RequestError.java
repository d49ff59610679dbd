/*
 * Three final fields, each set once by the constructor.
 */
package unnamed;

/**
 * The error of a device-login poll: a code, a type and a message.
 */
public class RequestError {
    public final int code;
    public final String type;
    public final String message;

    public RequestError(int code, String type, String message) {
        this.code = code;
        this.type = type;
        this.message = message;
    }
}
