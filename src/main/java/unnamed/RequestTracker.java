package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
    public final Set<Request2> pendingRequests =
            Collections.newSetFromMap(new WeakHashMap<Request2, Boolean>());
    public final List<Request2> requests = new ArrayList<>();

    public boolean paused;

    /** Removes the request from both collections and returns {@code true} if it was tracked. */
    public final boolean removeRequest(
            Request2 request, boolean isSafeToRecycle) {
      if (request == null) {
        // A null request counts as already removed.
        return true;
      }
      boolean isOwnedByUs = pendingRequests.remove(request);
      // Avoid short circuiting.
      isOwnedByUs = requests.remove(request) || isOwnedByUs;
      if (isOwnedByUs) {
        request.clear();
        if (isSafeToRecycle) {
          request.recycle();
        }
      }
      return isOwnedByUs;
    }

    @Override
    public String toString() {
        return super.toString()
                + "{numRequests=" + pendingRequests.size() + ", isPaused=" + paused + "}";
    }
}
