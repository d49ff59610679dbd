package unnamed;

/**
 * Tracks ad visibility; purge drops what is older than the given delay.
 */
public interface AdTracker {
    void purge(long delay);
}
