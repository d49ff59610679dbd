/*
 * Adds a string value to a registration status; the pending and terminal rules come unchanged from
 * RegistrationResult.
 */
package unnamed;

/**
 * A registration result that carries its value.
 */
public class RegisteredResult extends RegistrationResult {
    public final String value;

    public RegisteredResult(RegistrationStatus.Status status, String value) {
        super(status);
        this.value = value;
    }
}
