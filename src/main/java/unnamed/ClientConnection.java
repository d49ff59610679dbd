/*
 * Records one client's connection. The manager, client and key are fixed at construction. The
 * account flag, account accessor and scopes are public mutable fields that stay false or null
 * until a caller sets them.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;
import java.util.Set;

/**
 * The state of one client's connection (ConnectionResultTask).
 */
public class ClientConnection {
    public final ConnectionManager connectionManager;
    public final ConnectedClient client;
    public final Object key;
    public boolean accountRequested;
    public IAccountAccessor accountInfo;
    public Set<Scope> scopes;

    public ClientConnection(ConnectionManager connectionManager, ConnectedClient client, Object key) {
        this.connectionManager = connectionManager;
        this.client = client;
        this.key = key;
    }
}
