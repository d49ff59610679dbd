/*
 * Hands a result to its CompletionTask; complete forwards to setResult, so a second call leaves
 * the first result in place.
 */
package unnamed;

/**
 * The completing side of a CompletionTask.
 */
public class CompletionSource<TResult> {
    public final CompletionTask<TResult> task = new CompletionTask<>();

    public void complete(TResult result) {
        task.setResult(result);
    }
}
