/*
 * Binder interface whose single method takes a connection request together with the callbacks to
 * answer it.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.common.internal.IGmsCallbacks;

public interface RequestHandler extends IInterface {
    void handleRequest(IGmsCallbacks callbacks, ConnectionRequest connectRequest);
}
