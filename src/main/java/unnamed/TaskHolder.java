package unnamed;

import com.google.android.gms.tasks.Continuation;

/**
 * The continuation a TaskCompletionForwarder runs on the finished task.
 */
public interface TaskHolder<TResult, TContinuationResult> extends Continuation<TResult, TContinuationResult> {
}
