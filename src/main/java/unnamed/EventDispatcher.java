/*
 * Empties an EventBuffer's pending events while holding the buffer's lock.
 */
package unnamed;

/**
 * Moves the pending events of an EventBuffer out for sending (DispatchRunnable).
 */
public final class EventDispatcher {
    public static void dispatch(CacheStore store, EventBuffer buffer) {
        // Locking the buffer keeps the clear from overlapping other code that synchronizes on it;
        // a null list is left as null.
        synchronized (buffer) {
            if (buffer.pendingEvents != null) {
                buffer.pendingEvents.clear();
            }
        }
    }
}
