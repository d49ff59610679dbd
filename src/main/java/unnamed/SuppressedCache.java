/*
 * Pairs a concurrent map from keys to lists of suppressed throwables with a reference queue of
 * throwables. The concurrency level of 10 is sized for several writing threads.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The exceptions suppressed per throwable, keyed weakly (SuppressionRecorder).
 */
public final class SuppressedCache {
    public final ConcurrentHashMap<WeakKey, List<Throwable>> map = new ConcurrentHashMap<>(16, 0.75f, 10);
    public final ReferenceQueue<Throwable> queue = new ReferenceQueue<>();
}
