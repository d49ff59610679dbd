/*
 * Defers EventDispatcher.dispatch with a fixed CacheStore and EventBuffer, so that pairing can run
 * later on any executor or thread.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final CacheStore task;
    public final EventBuffer callback;

    public DispatchRunnable(CacheStore task, EventBuffer callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        EventDispatcher.dispatch(task, callback);
    }
}
