/*
 * Keeps Glide requests in a weakly held pending set and a strongly held list, and removes and
 * clears them on demand.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import com.bumptech.glide.request.Request;

public class RequestTracker {
    /**
     * Backed by a WeakHashMap, so an entry vanishes once nothing else holds its request.
     */
    public final Set<Request> pendingRequests =
            Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
    public final List<Request> requests = new ArrayList<>();

    public boolean paused;

    /** Removes the request from both collections and returns {@code true} if it was tracked. */
    public final boolean removeRequest(
            Request request, boolean isSafeToRecycle) {
      if (request == null) {
        // A null request counts as already removed.
        return true;
      }
      boolean isOwnedByUs = pendingRequests.remove(request);
      // Avoid short circuiting.
      isOwnedByUs = requests.remove(request) || isOwnedByUs;
      if (isOwnedByUs) {
        request.clear();
      }
      return isOwnedByUs;
    }

    @Override
    public String toString() {
        // numRequests counts only the pending set.
        return super.toString()
                + "{numRequests=" + pendingRequests.size() + ", isPaused=" + paused + "}";
    }
}
