/*
 * Receives a result alone, or together with the exception raised for it.
 */
package unnamed;

/**
 * Gets each registration result until it returns true.
 */
public interface ResultHandler {
    boolean handleResult(RegistrationResult result);

    boolean handleError(RegistrationResult result, Exception exception);
}
