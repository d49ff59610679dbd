/*
 * Two public mutable fields, a lifecycle stage number and a saved Bundle, that callers read and
 * write directly.
 */
package unnamed;

import android.os.Bundle;

/**
 * The state a lifecycle fragment records for its callbacks (how far its lifecycle has gone, and the
 * saved state), which LifecycleStateRunnable replays.
 */
public class LifecycleFragment {
    public int state;
    public Bundle savedInstanceState;
}
