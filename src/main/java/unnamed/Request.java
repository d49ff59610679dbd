/*
 * Base for a request with result type T. It records tag markers and tracks the canceled and
 * delivered flags, and subclasses deliver a result or an error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A queued network request whose result is delivered on the main thread (ExecutorResponseDelivery).
 */
public abstract class Request<T> {
    public final List<String> markers = new ArrayList<>();
    public boolean canceled;
    public boolean delivered;

    public void markDelivered() {
        delivered = true;
    }

    public void addMarker(String tag) {
        markers.add(tag);
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Finishing only records the tag as one more marker.
     */
    public void finish(String tag) {
        addMarker(tag);
    }

    public abstract void deliverResponse(T response);

    public abstract void deliverError(Exception error);
}
