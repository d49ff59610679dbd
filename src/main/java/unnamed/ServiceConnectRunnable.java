/*
 * Finishes connecting to a remote service under the owner's lock: it clears the connecting flag
 * and, if the client isn't connected yet, installs the service and runs pending work.
 */
package unnamed;

public final class ServiceConnectRunnable implements Runnable {
    public final RemoteServiceConnection owner;
    public final RemoteService service;

    public ServiceConnectRunnable(RemoteServiceConnection owner, RemoteService service) {
        this.owner = owner;
        this.service = service;
    }

    @Override
    public final void run() {
        synchronized (this.owner) {
            this.owner.connecting = false;
            if (!this.owner.client.isConnected()) {
                this.owner.client.getLogger().info.log("Connected to remote service");
                RemoteServiceClient client = this.owner.client;
                RemoteService service = this.service;
                // The worker-thread and null checks come before the service is stored, and
                // onServiceSet runs before the pending work.
                client.checkOnWorkerThread();
                CommonUtils.checkNotNull(service);
                client.service = service;
                client.onServiceSet();
                client.runPending();
            }
        }
    }
}
