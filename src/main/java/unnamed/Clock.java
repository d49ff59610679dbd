/*
 * A single method that returns the current time as a long; the unit is left to the implementation.
 */
package unnamed;

/**
 * A source of the current time (SchedulerConfig).
 */
public interface Clock {
    long getTime();
}
