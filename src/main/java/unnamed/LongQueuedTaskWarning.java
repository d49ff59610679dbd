/*
 * Scheduled task whose execute does nothing but log a warning, through the manager's logger, that
 * tasks have been queued for a long time.
 */
package unnamed;

public final class LongQueuedTaskWarning extends ScheduledTask {

    public final TaskManager manager;

    public LongQueuedTaskWarning(TaskManager manager, TaskHost task) {
        super(task);
        this.manager = manager;
    }

    @Override
    public final void execute() {
        this.manager.getLogger().warning.log("Tasks have been queued for a long time");
    }
}
