/*
 * Holds the connected service, a queue of work waiting for it and a logger; runPending drains the
 * queue.
 */
package unnamed;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs work against a remote service once it is connected; work asked for before that waits.
 */
public class RemoteServiceClient {
    public RemoteService service;
    public final List<Runnable> pending = new ArrayList<>();
    public final MeasurementLogger logger = new MeasurementLogger();

    public boolean isConnected() {
        return service != null;
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Called on the main thread");
        }
    }

    public void onServiceSet() {
    }

    public void runPending() {
        // The queue is copied and cleared before running, so work queued by a running task goes
        // into the emptied list for the next drain instead of changing the list being iterated.
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
