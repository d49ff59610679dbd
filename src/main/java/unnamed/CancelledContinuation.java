/*
 * Exceptional completion value for a cancelled continuation: it stores the supplied cause, or a
 * CancellationException naming the continuation when none is given.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;

public final class CancelledContinuation extends CompletedExceptionally {
    public static final AtomicIntegerFieldUpdater resumedUpdater;
    // Accessed by name through resumedUpdater.
    public volatile int _resumed = 0;

    static {
        // newUpdater finds the field by name during class initialization and needs it to be a
        // volatile int, so renaming _resumed or dropping volatile makes the class fail to load.
        AtomicIntegerFieldUpdater newUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed");
        resumedUpdater = newUpdater;
    }

    /**
     * z goes to the superclass unchanged, and a null throwable yields the message "Continuation
     * <continuation> was cancelled normally".
     */
    public CancelledContinuation(Continuation<?> continuation, Throwable throwable, boolean z) {
        super(throwable != null ? throwable
                : new CancellationException("Continuation " + continuation + " was cancelled normally"), z);
    }
}
