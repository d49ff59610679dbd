/*
 * Tracks suppressed exceptions for each original throwable in a side cache instead of on the
 * throwable itself. Each addSuppressed call validates its arguments, drains the cache's reference
 * queue so entries whose keys were cleared are removed from the map, and then appends the
 * suppressed exception to the original's list, creating that list on first use.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Vector;

public final class SuppressionRecorder extends SuppressionStrategy {
    public final SuppressedCache suppressedCache = new SuppressedCache();

    @Override
    public final void addSuppressed(Throwable original, Throwable suppressed) {
        // This check runs before the null check, so passing null for both arguments throws
        // IllegalArgumentException rather than NullPointerException.
        if (suppressed == original) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        if (suppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
        SuppressedCache suppressedCache = this.suppressedCache;
        while (true) {
            Reference<? extends Throwable> poll = suppressedCache.queue.poll();
            if (poll == null) {
                break;
            }
            suppressedCache.map.remove(poll);
        }
        // The lookup key carries no queue; only a key that is actually stored is registered with
        // suppressedCache.queue.
        List<Throwable> list = suppressedCache.map.get(new WeakKey(original, null));
        if (list == null) {
            // Vector's synchronized methods let several callers add to one list.
            List<Throwable> vector = new Vector(2);
            // putIfAbsent returns any list stored in the meantime, and that list is used so that
            // no entry is lost.
            list = suppressedCache.map.putIfAbsent(new WeakKey(original, suppressedCache.queue), vector);
            if (list == null) {
                list = vector;
            }
        }
        list.add(suppressed);
    }
}
