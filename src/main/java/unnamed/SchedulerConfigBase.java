/*
 * Only a holder type: Value pairs a priority's delta with the longest delay allowed, in units this
 * code does not fix.
 */
package unnamed;

/**
 * Upload scheduling per event priority (SchedulerConfig).
 */
public abstract class SchedulerConfigBase {
    /** The delays of one priority. */
    public static class Value {
        public final long delta;
        public final long maxAllowedDelay;

        public Value(long delta, long maxAllowedDelay) {
            this.delta = delta;
            this.maxAllowedDelay = maxAllowedDelay;
        }
    }
}
