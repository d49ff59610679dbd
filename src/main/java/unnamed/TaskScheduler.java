/*
 * Wraps one ScheduledExecutorService fixed at construction; everything scheduled through this
 * class uses that same executor.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs tasks on its executor; NetworkRetryReceiver schedules a task on it again once the network is
 * back.
 */
public final class TaskScheduler {
    public final ScheduledExecutorService executor;

    public TaskScheduler(ScheduledExecutorService executor) {
        this.executor = executor;
    }
}
