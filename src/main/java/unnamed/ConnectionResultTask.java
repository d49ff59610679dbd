/*
 * Acts on the result of a client connection attempt. On success it asks the client for its
 * service: with the stored account accessor and scopes when the client requires an account, or
 * with no account and an empty scope set otherwise. On failure the result goes to the
 * onConnectionFailed of the connection registered under this key in the manager's map.
 */
package unnamed;

import android.util.Log;

import java.util.Collections;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;

public final class ConnectionResultTask implements Runnable {
    public final ClientConnection holder;
    public final ConnectionResult result;

    public ConnectionResultTask(ClientConnection connection, ConnectionResult connectionResult) {
        this.holder = connection;
        this.result = connectionResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.result.isSuccess()) {
            ClientConnection connection = this.holder;
            connection.accountRequested = true;
            if (connection.client.requiresAccount()) {
                ClientConnection current = this.holder;
                if (current.accountRequested) {
                    IAccountAccessor iAccountAccessor = current.accountInfo;
                    // With no account accessor stored yet, nothing is requested and the task
                    // simply returns.
                    if (iAccountAccessor != null) {
                        current.client.requestService(iAccountAccessor, current.scopes);
                    }
                }
                return;
            }
            // A SecurityException from the service request is reported as a failed connection on
            // the same map entry, using a new ConnectionResult built from code 10.
            try {
                this.holder.client.requestService(null, Collections.emptySet());
            } catch (SecurityException e) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                ClientConnection current = this.holder;
                current.connectionManager.clientConnections.get(current.key).onConnectionFailed(new ConnectionResult(10));
            }
        } else {
            ClientConnection connection = this.holder;
            // The failed result is passed on unchanged.
            connection.connectionManager.clientConnections.get(connection.key).onConnectionFailed(this.result);
        }
    }
}
