/*
 * Holds one coroutine Incomplete state; a null argument makes the constructor throw through
 * checkNotNullParameter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Incomplete;

public final class StateHolder {

    public final Incomplete state;

    public StateHolder(Incomplete state) {
        if (state == null) {
            Intrinsics.checkNotNullParameter(state, "state");
            throw null;
        }
        this.state = state;
    }
}
