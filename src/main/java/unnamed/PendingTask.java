/*
 * Holds an Owner whose execute() performs the deferred call; this class itself never calls it.
 */
package unnamed;

/**
 * A call put off until later; its owner runs it (DeferredCallRunnable).
 */
public class PendingTask {
    public final Owner owner;

    public PendingTask(Owner owner) {
        this.owner = owner;
    }

    public interface Owner {
        void execute();
    }
}
