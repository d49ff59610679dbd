package unnamed;

/**
 * Tracks the pending results of API calls (ApiExceptionBase).
 */
public class PendingResultTracker {
}
