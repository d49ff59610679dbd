/*
 * Collects the component names of services that have connected, in a set. notifyConnected adds
 * under the registry object's own lock, and a name reported twice is kept once.
 */
package unnamed;

import android.content.ComponentName;
import java.util.HashSet;
import java.util.Set;

/**
 * The services connected so far.
 */
public class ServiceConnectionRegistry {
    public final Set<ComponentName> connected = new HashSet<>();

    public static void notifyConnected(ServiceConnectionRegistry registry, ComponentName name) {
        synchronized (registry) {
            registry.connected.add(name);
        }
    }
}
