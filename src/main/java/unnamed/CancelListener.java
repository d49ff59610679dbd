/*
 * Callback interface whose single method runs when an operation is cancelled.
 */
package unnamed;

public interface CancelListener {
    void onCanceled();
}
