/*
 * Immutable pair of the resend flag and the method it concerns, with no equals of its own.
 */
package unnamed;

/**
 * A password request of the password screen: canResend is true while the request for method
 * runs (its resend button is hidden meanwhile), false once its result came.
 */
public final class PasswordState {
    public final boolean canResend;
    public final EnterPassViewModel.PassMethodType method;

    public PasswordState(boolean canResend, EnterPassViewModel.PassMethodType method) {
        this.canResend = canResend;
        this.method = method;
    }
}
