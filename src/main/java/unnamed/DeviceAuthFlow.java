/*
 * Keeps the latest device-login result in two public fields, set by static helpers.
 */
package unnamed;

/**
 * The device-login flow: the code to show once a poll succeeds, or the error.
 */
public class DeviceAuthFlow {
    public PollState state;
    public RequestError error;

    public static void onError(DeviceAuthFlow flow, RequestError error) {
        // The last successful state is kept.
        flow.error = error;
    }

    public static void onSuccess(DeviceAuthFlow flow, PollState state) {
        // A success clears any earlier error, so error is non-null only after a failure with no
        // later success.
        flow.state = state;
        flow.error = null;
    }

    /** The user code and how long it is valid. */
    public static class PollState {
        public String userCode;
        public long expiresIn;
    }
}
