/*
 * Runs the tracker's purge with the stored delay on whatever thread executes this task.
 */
package unnamed;

public final class DeferredVisibilityTask implements Runnable {
    public final AdTracker presenter;
    public final long delay;

    public DeferredVisibilityTask(AdTracker presenter, long delay) {
        this.presenter = presenter;
        this.delay = delay;
    }

    @Override
    public final void run() {
        presenter.purge(this.delay);
    }
}
