/*
 * Scope coroutine whose completion is routed through afterResume, where the _decision flag decides
 * whether the result is dispatched to the wrapped continuation uCont or only recorded.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletedExceptionallyKt;
import kotlinx.coroutines.DispatchedContinuationKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ContinuationResumer<T> extends ScopeCoroutine<T> {
    public static final AtomicIntegerFieldUpdater decisionUpdater;
    // Accessed by name through decisionUpdater.
    public volatile int _decision = 0;

    static {
        AtomicIntegerFieldUpdater newUpdater = AtomicIntegerFieldUpdater.newUpdater(ContinuationResumer.class, "_decision");
        decisionUpdater = newUpdater;
    }

    public ContinuationResumer(CoroutineContext coroutineContext, Continuation<? super T> continuation) {
        super(coroutineContext, continuation);
    }

    @Override
    public void afterResume(Object obj) {
        boolean z;
        // Decision values: 0 is moved to 2 by compare-and-set and the result is not dispatched,
        // and 1 leaves z false so the result is resumed on uCont. Any other value, such as 2,
        // means a result already came through, so a second one throws.
        while (true) {
            int i = this._decision;
            z = false;
            if (i == 0) {
                if (decisionUpdater.compareAndSet(this, 0, 2)) {
                    z = true;
                    break;
                }
            } else if (i != 1) {
                throw new IllegalStateException("Already resumed".toString());
            } else {
                break;
            }
        }
        if (!z) {
            // recoverResult turns the completion state back into a result for uCont, and
            // resumeCancellableWith dispatches it through uCont's interceptor instead of calling
            // it inline.
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(this.uCont), CompletedExceptionallyKt.recoverResult(obj, this.uCont));
        }
    }

    @Override
    public void afterCompletion(Object obj) {
        // Completion takes the same path as a resume, so the decision flag is honored either way.
        afterResume(obj);
    }
}
