/*
 * Owns one MeasurementLogger, created with the manager and returned by every getLogger call.
 */
package unnamed;

/**
 * Runs queued tasks and logs about them (LongQueuedTaskWarning).
 */
public class TaskManager {
    public final MeasurementLogger logger = new MeasurementLogger();

    public MeasurementLogger getLogger() {
        return logger;
    }
}
