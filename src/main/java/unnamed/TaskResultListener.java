/*
 * Callback that receives one result of type TResult through onResult.
 */
package unnamed;

public interface TaskResultListener<TResult> {
    void onResult(TResult t);
}
