/*
 * Has no state. Its only member is the nested listener that receives poll results.
 */
package unnamed;

/**
 * A device-login request (DeviceAuthPollCallback).
 */
public final class ApiRequest {
    /** Gets the result of each poll. */
    public interface LoginCompletionListener {
        void onPollResult(LoginResult loginResult);
    }
}
