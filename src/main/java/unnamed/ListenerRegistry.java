/*
 * The map holds its keys weakly, so a completion source that nothing else references can be
 * collected and disappears from the map.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The completion sources waiting on an API connection, each dropped once its task completes.
 */
public final class ListenerRegistry {
    public final Map<TaskCompletionSource<?>, Boolean> listeners = new WeakHashMap<>();
}
