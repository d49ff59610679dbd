package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ContinuationResumer<T> extends CoroutineScopeBase<T> {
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
    public void completeResume(Object obj) {
        boolean z;
        // Loops because another thread can change _decision between the read and compareAndSet.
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
            // Resumes the intercepted delegate with the result after recovery.
            Dispatching.resumeCancellable(CommonUtils.intercepted(this.delegate), CommonUtils.recoverResult(obj, this.delegate));
        }
    }

    @Override
    public void resume(Object obj) {
        completeResume(obj);
    }
}
