package unnamed;

/**
 * Empties the pending events of an EventBuffer (DispatchRunnable). They are dropped: the store that
 * would keep or send them (the SDK's own) is not here, and CacheStore is only their key.
 */
public final class EventDispatcher {
    public static void dispatch(CacheStore store, EventBuffer buffer) {
        synchronized (buffer) {
            if (buffer.pendingEvents != null) {
                buffer.pendingEvents.clear();
            }
        }
    }
}
