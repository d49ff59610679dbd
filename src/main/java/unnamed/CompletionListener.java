/*
 * Receives the finished Task itself and reads its result, exception or cancellation from it.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Told when a task has completed, whatever its outcome (the tasks library keeps its own such
 * listener internal).
 */
public interface CompletionListener<TResult> {
    void onComplete(Task<TResult> task);
}
