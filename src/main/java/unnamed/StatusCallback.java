package unnamed;

/**
 * Argument type of ServiceCallbacks.
 */
public class StatusCallback {
}
