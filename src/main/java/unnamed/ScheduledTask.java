/*
 * Base of deferred work: subclasses keep their host and implement execute().
 */
package unnamed;

/**
 * A task that its TaskHost runs later.
 */
public abstract class ScheduledTask {
    public final TaskHost host;

    public ScheduledTask(TaskHost host) {
        this.host = host;
    }

    public abstract void execute();
}
