/*
 * Runnable that, when run, reports the stored component as connected to the handler's registry
 * through ServiceConnectionRegistry.notifyConnected, so the report can be queued and run later.
 */
package unnamed;

import android.content.ComponentName;

public final class ServiceConnectedTask implements Runnable {
    public final ServiceConnectionHandler handler;
    public final ComponentName componentName;

    public ServiceConnectedTask(ServiceConnectionHandler serviceConnectionHandler, ComponentName componentName) {
        this.handler = serviceConnectionHandler;
        this.componentName = componentName;
    }

    @Override
    public final void run() {
        ServiceConnectionRegistry.notifyConnected(this.handler.registry, this.componentName);
    }
}
