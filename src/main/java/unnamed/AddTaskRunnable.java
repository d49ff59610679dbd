/*
 * Adds a task to its owning PendingTaskQueue and then has that queue process what is pending. The
 * pending list is created on first use, so null means nothing has been queued yet.
 */
package unnamed;

import java.util.ArrayList;

public final class AddTaskRunnable implements Runnable {
    public final PendingTaskQueue owner;
    public final Runnable task;

    public AddTaskRunnable(PendingTaskQueue pendingTaskQueue, Runnable runnable) {
        this.owner = pendingTaskQueue;
        this.task = runnable;
    }

    @Override
    public final void run() {
        // beginUpdate is called before the list is touched and processPendingTasks only after the
        // add, so processing sees the new task.
        this.owner.beginUpdate();
        PendingTaskQueue queue = this.owner;
        Runnable runnable = this.task;
        queue.verifyThread();
        if (queue.pendingTasks == null) {
            queue.pendingTasks = new ArrayList<>();
        }
        queue.pendingTasks.add(runnable);
        this.owner.processPendingTasks();
    }
}
