/*
 * Wraps a registration status and classifies it: not generated or unregistered counts as pending,
 * an error as terminal, and registered as neither.
 */
package unnamed;

/**
 * A registration state as a ResultHandler sees it.
 */
public class RegistrationResult {
    public final RegistrationStatus.Status status;

    public RegistrationResult(RegistrationStatus.Status status) {
        this.status = status;
    }

    public boolean isPending() {
        return status == RegistrationStatus.Status.NOT_GENERATED || status == RegistrationStatus.Status.UNREGISTERED;
    }

    public boolean isTerminal() {
        return status == RegistrationStatus.Status.REGISTER_ERROR;
    }
}
