package unnamed;

/**
 * Asks the measurement service to reset its data.
 */
public class ResetDataRequest {
}
