/*
 * Keeps per-ad visibility counts and first-visible times in two maps keyed by ad id. purge drops
 * entries older than a delay from both maps together.
 */
package unnamed;

import android.os.SystemClock;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Tracks ad visibility: how often each ad is visible and since when (AdVisibilityTask); purge
 * drops what is older than the given delay (DeferredVisibilityTask).
 */
public class AdTracker {
    public final Map<String, Integer> visibleCounts = new HashMap<>();
    /**
     * Its values must be SystemClock.elapsedRealtime readings, because purge compares them against
     * that clock.
     */
    public final Map<String, Long> visibleSince = new HashMap<>();
    public long firstVisibleTime;
    /**
     * Starts true, so ensureInitialized passes unless something sets it false.
     */
    public boolean initialized = true;
    public final MeasurementLogger logger = new MeasurementLogger();

    public void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Currently only the initialization check, so it throws IllegalStateException exactly when
     * initialized is false.
     */
    public void ensureTrackerState() {
        ensureInitialized();
    }

    public MeasurementLogger logger() {
        return logger;
    }

    public void purge(long delay) {
        // For example, a clock at 10000 ms and a delay of 3000 give a limit of 7000. An ad visible
        // since 6500 is dropped. One since 7000 is kept, because the test is strictly less.
        long limit = SystemClock.elapsedRealtime() - delay;
        for (Iterator<Map.Entry<String, Long>> it = visibleSince.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Long> entry = it.next();
            if (entry.getValue() < limit) {
                // The count is removed with the time, so a purged ad leaves no entry in either
                // map. Removing through the iterator avoids ConcurrentModificationException.
                visibleCounts.remove(entry.getKey());
                it.remove();
            }
        }
    }
}
