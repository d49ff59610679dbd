/*
 * A single callback method that receives a successful task's result value.
 */
package unnamed;

/**
 * Told the result when a task succeeds.
 */
public interface SuccessListener<TResult> {
    void setResult(TResult result);
}
