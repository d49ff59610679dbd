/*
 * Turns each accepted analytics event into a Bundle of name, timestamp and params, and passes it
 * with code 3 to the a field of the measurement object.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsEventListener implements b51 {
    public final zg1 measurement;

    public AnalyticsEventListener(zg1 measurement) {
        this.measurement = measurement;
    }

    @Override
    public final void a(String origin, String name, Bundle params, long timestampInMillis) {
        // Events with a null origin, the "crash" origin, or a name listed in yg1.a are dropped.
        if (origin != null && !origin.equals("crash") && !yg1.a.contains(name)) {
            Bundle event = new Bundle();
            event.putString("name", name);
            event.putLong("timestampInMillis", timestampInMillis);
            event.putBundle("params", params);
            ((ai1) this.measurement.a).a(3, event);
        }
    }
}
