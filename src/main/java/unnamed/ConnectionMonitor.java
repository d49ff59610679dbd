/*
 * Only defines the listener that receives the new connection state as a boolean.
 */
package unnamed;

/**
 * Reports changes of the connection state.
 */
public final class ConnectionMonitor {
    public interface Listener {
        void onConnectionChanged(boolean z);
    }
}
