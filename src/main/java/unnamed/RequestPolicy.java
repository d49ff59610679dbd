package unnamed;

/**
 * Timing policy of a repeated request (PollingConfig).
 */
public interface RequestPolicy {
}
