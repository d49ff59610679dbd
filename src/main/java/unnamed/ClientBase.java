/*
 * Holds two callback types: one receives the ConnectionResult when service binding is reported,
 * and the other is told of connection progress with no details.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Callbacks of a connecting API client (Api.Client).
 */
public final class ClientBase {
    /** Told when the connection attempt ends. */
    public interface ConnectCallbacks {
        void onReportServiceBinding(ConnectionResult result);
    }

    /** Told how a connection attempt goes. */
    public interface ConnectionProgressCallbacks {
        void onConnectionProgress();
    }
}
