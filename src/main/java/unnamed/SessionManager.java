/*
 * Tracks a measurement session through two flags and a task queue. sendBatch marks a launch
 * pending until finishLaunch clears it, begin and commit bracket a transaction, and enqueue
 * appends work in arrival order. Policy counts flushes. Nothing here runs the queued tasks, so
 * they wait until the queue is drained elsewhere.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The measurement session: sends app launches through its service client and queues work for it.
 */
public class SessionManager extends MeasurementServiceClient {
    public ServiceClient client;
    public final Policy policy = new Policy();
    /**
     * ArrayDeque rejects null elements, so enqueue(null) throws instead of queuing.
     */
    public final Queue<Runnable> queue = new ArrayDeque<>();
    public boolean inTransaction;
    public boolean launchPending;

    public Policy getPolicy() {
        return policy;
    }

    public void sendBatch(ServiceClient client, Object batch, LaunchRecord record) {
        launchPending = true;
    }

    public void finishLaunch() {
        launchPending = false;
    }

    public void begin() {
        inTransaction = true;
    }

    public void commit() {
        inTransaction = false;
    }

    public LaunchRecord createRecord(boolean forLaunch) {
        return new LaunchRecord();
    }

    public void enqueue(Runnable task) {
        queue.add(task);
    }

    /** When queued data is sent. */
    public static class Policy {
        public int flushes;

        public void flush() {
            flushes++;
        }
    }
}
