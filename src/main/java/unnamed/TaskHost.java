package unnamed;

/**
 * Runs ScheduledTasks.
 */
public interface TaskHost {
}
