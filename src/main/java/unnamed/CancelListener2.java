/*
 * Callback interface with one method, invoked when an operation is canceled.
 */
package unnamed;

public interface CancelListener2 {
    void onCanceled();
}
