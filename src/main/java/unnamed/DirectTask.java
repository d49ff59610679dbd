/*
 * Base for a task run on an executor. The AtomicReference it extends holds the Future of its run,
 * alongside the Runnable and the thread running it.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A task run directly on a scheduler's executor: the runnable, the thread running it and the
 * marker set once it has finished (RxJava keeps its own such base package-private).
 */
public abstract class DirectTask extends AtomicReference<Future<?>> {
    /**
     * One shared no-op FutureTask with a null result, created once for all tasks.
     */
    public static final FutureTask<Void> FINISHED = new FutureTask<Void>(() -> { }, null);

    public final Runnable runnable;
    public Thread runner;

    public DirectTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
