/*
 * Holds only the status enum that registration results carry.
 */
package unnamed;

/**
 * The states of a registration.
 */
public final class RegistrationStatus {
    public enum Status {
        NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
    }
}
