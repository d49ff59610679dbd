/*
 * Links a finished task to its continuation. onComplete schedules a ContinuationRunnable on the
 * given executor, and the success, failure and cancellation callbacks settle completionSource with
 * a result, an exception or a cancellation.
 */
package unnamed;

import java.util.concurrent.Executor;
import com.google.android.gms.tasks.Task;

public final class TaskCompletionForwarder<TResult, TContinuationResult> implements CancelListener, FailureListener, SuccessListener<TContinuationResult>, CompletionListener<TResult> {

    public final CompletionTask<TContinuationResult> completionSource;
    public final Executor executor;
    public final TaskHolder<TResult, TContinuationResult> task;

    public TaskCompletionForwarder(Executor executor2, TaskHolder<TResult, TContinuationResult> task, CompletionTask<TContinuationResult> completionSource) {
        this.executor = executor2;
        this.task = task;
        this.completionSource = completionSource;
    }

    @Override
    public final void setException(Exception exc) {
        this.completionSource.setException(exc);
    }

    @Override
    public final void onCanceled() {
        this.completionSource.setCanceled();
    }

    @Override
    public final void onComplete(Task<TResult> task2) {
        // Runs on the executor rather than on the calling thread; ContinuationRunnable receives
        // this forwarder along with the finished task.
        this.executor.execute(new ContinuationRunnable(this, task2));
    }

    @Override
    public final void setResult(TContinuationResult tcontinuationresult) {
        this.completionSource.setResult(tcontinuationresult);
    }
}
