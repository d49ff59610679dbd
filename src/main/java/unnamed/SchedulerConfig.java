/*
 * Immutable pairing of a clock with per-priority scheduler values; it is compared, hashed and
 * printed by both fields.
 */
package unnamed;

import java.util.Map;

public final class SchedulerConfig extends SchedulerConfigBase {
    public final Clock clock;
    public final Map<EventPriority, SchedulerConfigBase.Value> values;

    /**
     * Both arguments are required. The clock is checked first, so if both are null the message is
     * Null clock.
     */
    public SchedulerConfig(Clock clock, Map<EventPriority, SchedulerConfigBase.Value> values) {
        if (clock != null) {
            this.clock = clock;
            if (values != null) {
                this.values = values;
                return;
            }
            throw new NullPointerException("Null values");
        }
        throw new NullPointerException("Null clock");
    }

    public boolean equals(Object o) {
        boolean me = true;
        if (o == this) {
            return me;
        }
        if (o instanceof SchedulerConfigBase) {
            SchedulerConfigBase config = (SchedulerConfigBase) o;
            if (!this.clock.equals(((SchedulerConfig) config).clock) || !this.values.equals(((SchedulerConfig) config).values)) {
                me = false;
            }
            return me;
        }
        return false;
    }

    public int hashCode() {
        // Operator precedence makes this ((clock ^ 1000003) * 1000003) ^ values in int arithmetic.
        // With both hashes 0 the result is 1000003 * 1000003, which wraps to -721379959.
        return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
    }

    public String toString() {
        // Renders as SchedulerConfig{clock=..., values=...}.
        return StringBuilders.createStringBuilder("SchedulerConfig{clock=").append(this.clock).append(", values=").append(this.values).append("}").toString();
    }
}
