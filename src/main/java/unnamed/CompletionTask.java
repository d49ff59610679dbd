/*
 * Wraps a TaskCompletionSource tied to its own CancellationTokenSource, so the one Task from
 * getTask can end by a result, by an exception or by cancelling the token.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A task completed by hand that can also be cancelled (the tasks library's TaskCompletionSource
 * cancels only through a CancellationToken, which this holds).
 */
public class CompletionTask<TResult> {
    public final CancellationTokenSource cancellation = new CancellationTokenSource();
    public final TaskCompletionSource<TResult> source = new TaskCompletionSource<>(cancellation.getToken());

    public Task<TResult> getTask() {
        return source.getTask();
    }

    /**
     * The trySet calls leave an already finished task as it is, so whichever of setResult,
     * setException or cancel comes first decides the outcome.
     */
    public void setResult(TResult result) {
        source.trySetResult(result);
    }

    public void setException(Exception exception) {
        source.trySetException(exception);
    }

    /**
     * Cancelling the token cancels the task only if it has not finished yet.
     */
    public void setCanceled() {
        cancellation.cancel();
    }

    public void cancel() {
        setCanceled();
    }
}
