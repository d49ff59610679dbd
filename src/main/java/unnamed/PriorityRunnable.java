/*
 * Sets the running thread's priority before delegating to the task; the priority stays on that
 * thread afterwards.
 */
package unnamed;

public final class PriorityRunnable implements Runnable {
    public final int priority;
    public final Runnable task;

    public PriorityRunnable(Runnable task, int priority) {
        this.task = task;
        this.priority = priority;
    }

    @Override public final void run() {
        android.os.Process.setThreadPriority(priority);
        task.run();
    }
}
