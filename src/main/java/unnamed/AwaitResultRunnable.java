/*
 * Reads a setting for the owner's identity into a shared AtomicReference while holding that
 * reference's monitor, then wakes one thread waiting on the same monitor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AwaitResultRunnable implements Runnable {
    public final TaskOwner outer;
    public final AtomicReference result;

    public AwaitResultRunnable(TaskOwner parent, AtomicReference result) {
        this.outer = parent;
        this.result = result;
    }

    public final void run() {
        synchronized (this.result) {
            try {
                Config config = this.outer.runtime.config;
                AppIdentity identity = this.outer.getIdentity();
                identity.ensureInitialized();
                this.result.set(config.getValue(identity.key, ConfigKeys.SETTING_FLAG));
            } finally {
                // This runs in finally so a waiting thread is woken even if the lookup throws. In
                // that case the reference keeps its earlier value.
                this.result.notify();
            }

            return;
        }
    }
}
