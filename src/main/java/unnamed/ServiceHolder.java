/*
 * Keeps a remote service reference that subclasses fill in through connect(). getService hands it
 * out, and it refuses with an exception while the reference is still null.
 */
package unnamed;

import android.os.IInterface;

/**
 * Connects to a remote service and hands it out once connected.
 */
public abstract class ServiceHolder {
    public IInterface service;

    public abstract void connect();

    public IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
