/*
 * Pairs a client with a mutable connecting flag that starts false.
 */
package unnamed;

/**
 * The connection of a RemoteServiceClient to its service (ServiceConnectRunnable).
 */
public class RemoteServiceConnection {
    public final RemoteServiceClient client;
    public boolean connecting;

    public RemoteServiceConnection(RemoteServiceClient client) {
        this.client = client;
    }
}
