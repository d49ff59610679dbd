/*
 * Relays a cancellation: when onCanceled fires, it cancels the task held by the given completion
 * source.
 */
package unnamed;

public final class CancelForwarder implements CancelListener {
    public final CompletionSource source;

    public CancelForwarder(CompletionSource completionSource) {
        this.source = completionSource;
    }

    @Override
    public final void onCanceled() {
        this.source.task.cancel();
    }
}
