package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;
import com.google.android.gms.tasks.Task;

/**
 * Queue of completion listeners for a task. Listeners are notified one at a time, in the order they were added,
 * and only one thread drains the queue at a time.
 * @param <TResult> the type of the result of the task that will be delivered
 */
public final class TaskQueue<TResult> {

    /** Guards the listener queue and the draining flag. */
    public final Object lock = new Object();

    /** Whether a thread is currently draining the queue. */
    @GuardedBy("mLock")
    public boolean completed;

    /** The listeners that will be called when the task completes. */
    @GuardedBy("mLock")
    public Queue<CompletionListener<TResult>> listeners;

    /**
     * Delivers the callbacks to the listeners registered for the provided task.
     * @param task the task to notify listeners about.
     */
    public final void notifyComplete(Task<TResult> task) {
        CompletionListener<TResult> listener;
        synchronized (lock) {
            // With no listeners yet, nothing is delivered. Listeners added later are delivered
            // only by a later notifyComplete call.
            if (listeners == null || completed) {
                return;
            }

            // Claiming the flag under the lock means only one thread drains, and concurrent
            // callers return at once.
            completed = true;
        }

        while (true) {
            synchronized (lock) {
                // Listeners are polled under the lock but called outside it. That way a slow
                // listener never blocks addListener, and listeners added mid-drain are delivered
                // in the same loop.
                listener = listeners.poll();
                if (listener == null) {
                    completed = false;
                    return;
                }
            }

            listener.onComplete(task);
        }
    }

    /**
     * Adds a listener to the queue.
     * @param listener the listener to add.
     */
    public final void addListener(CompletionListener<TResult> listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
    }
}
