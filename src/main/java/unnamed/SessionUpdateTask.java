/*
 * Attaches a session to its store's entry in the shared info cache, runs the cache cleaner, then
 * counts the queued events across all buffers. The count decides between an immediate threshold
 * event and a single delayed flush.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class SessionUpdateTask implements Runnable {
    public final CacheStore store;
    public final CacheSession session;

    public SessionUpdateTask(CacheStore store, CacheSession session) {
        this.store = store;
        this.session = session;
    }

    @Override
    public void run() {
        InfoCache infoCache = CacheManager.infoCache;
        CacheStore store = this.store;
        CacheSession session = this.session;
        // Each buffer is locked inside the cache lock while counting, so the lock order is always
        // the cache first and then the buffer.
        synchronized(infoCache) {
            infoCache.getOrCreateInfo(store).add(session);
        }

        CacheCleaner.clean();
        InfoCache cache = CacheManager.infoCache;
        int eventCount;
        synchronized(cache) {
            eventCount = 0;
            for(EventBuffer event : cache.infos.values()) {
                EventBuffer eventInstance = event;
                synchronized(eventInstance) {
                    eventCount += eventInstance.events.size();
                }
            }
        }

        // Flush right away once too many events are queued, otherwise schedule a delayed flush
        if(eventCount > 100) {
            // At 101 or more events, EVENT_THRESHOLD is sent at once, and no new flush is
            // scheduled.
            CacheManager.handleEvent(CacheEvent.EVENT_THRESHOLD);
        } else if(CacheManager.flushFuture == null) {
            // A flush is scheduled only when flushFuture is null. Repeated runs within the 15 s
            // window reuse the one pending flush.
            CacheManager.flushFuture = CacheManager.scheduler.schedule(CacheManager.flushTask, 15L, TimeUnit.SECONDS);
        }
    }
}
