/*
 * Adapts a PendingTask to Runnable: running it calls execute on the task's owner, while the
 * boolean passed in is kept as a public field.
 */
package unnamed;

public final class DeferredCallRunnable implements Runnable {

        public final PendingTask task;
        public final boolean allowInactive;

        public DeferredCallRunnable(PendingTask task, boolean allowInactive) {
            this.task = task;
            this.allowInactive = allowInactive;
        }

        @Override
        public final void run() {
            task.owner.execute();
        }
}
