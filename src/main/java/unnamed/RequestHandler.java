package unnamed;

import android.os.IInterface;

/**
 * Binder interface that takes a connection request and reports back through callbacks.
 */
public interface RequestHandler extends IInterface {
    void handleRequest(RequestCallbacks callbacks, ConnectionRequest connectRequest);
}
