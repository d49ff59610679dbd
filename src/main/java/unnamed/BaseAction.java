/*
 * Subclasses implement handle to run against a client and finish the holder.
 */
package unnamed;

/**
 * A call run on a connected API client; it completes its CompletionSource (LastLocationAction).
 */
public abstract class BaseAction {
    public abstract void handle(Api.AnyClient client, CompletionSource holder);
}
