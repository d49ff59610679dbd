/*
 * Holds request-policy values: an interval in milliseconds, a priority and a scale, defaulting to
 * 2500 ms, 1 and 1.0. The interval and retry count stay mutable.
 */
package unnamed;

public class PollingConfig implements RequestPolicy {
    public final int priority;
    public final float scale;
    public int intervalMs;
    public int retryCount;

    public PollingConfig() {
        this.intervalMs = 2500;
        this.priority = 1;
        this.scale = 1.0f;
    }

    public PollingConfig(int intervalMs, int priority, float scale) {
        this.intervalMs = intervalMs;
        this.priority = priority;
        this.scale = scale;
    }
}
