/*
 * Carries the forwarder and the finished task to whatever executor runs it; run ends the
 * forwarder's task in exactly one way.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Runs a forwarder's continuation on the finished task and hands the outcome to its completion task.
 */
public final class ContinuationRunnable<TResult, TContinuationResult> implements Runnable {
    public final TaskCompletionForwarder<TResult, TContinuationResult> forwarder;
    public final Task<TResult> task;

    public ContinuationRunnable(TaskCompletionForwarder<TResult, TContinuationResult> forwarder, Task<TResult> task) {
        this.forwarder = forwarder;
        this.task = task;
    }

    @Override
    public final void run() {
        // Cancellation is checked first, so the continuation never runs on a cancelled task.
        if (task.isCanceled()) {
            forwarder.onCanceled();
            return;
        }
        try {
            forwarder.setResult(forwarder.task.then(task));
        } catch (Exception e) {
            forwarder.setException(e);
        }
    }
}
