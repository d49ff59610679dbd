/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by invoking it with each changed
 * value.
 */
package unnamed;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeListenerWrapper implements Observer {
    public final Function1 function;

    public ChangeListenerWrapper(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void onChanged(Object t) {
        // The function's return value is checked, so a null return throws instead of being
        // ignored.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
}
