/*
 * Holds the registry a connection reports to; the reference is set once at construction and never
 * replaced.
 */
package unnamed;

/**
 * A service connection that reports to its registry (ServiceConnectedTask).
 */
public class ServiceConnectionHandler {
    public final ServiceConnectionRegistry registry;

    public ServiceConnectionHandler(ServiceConnectionRegistry registry) {
        this.registry = registry;
    }
}
