/*
 * Forwards a task's cancellation to a CancelListener on a given executor; completed or failed
 * tasks are ignored. onComplete checks under the lock that a listener is set, then the
 * CancelNotifier runs on the executor and checks again under the same lock before calling
 * onCanceled. A listener cleared between the two checks is therefore not called.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;
import com.google.android.gms.tasks.Task;

public final class OnCompleteDispatcher<TResult> implements CompletionListener<TResult> {
    public final Object lock = new Object();
    public final Executor executor;
    @GuardedBy("mLock")
    public CancelListener listener;

    public OnCompleteDispatcher(Executor executor, CancelListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isCanceled()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new CancelNotifier(this));
        }
    }

    /**
     * Tells the dispatcher's cancel listener, if it still has one, that the task was canceled.
     */
    public static final class CancelNotifier implements Runnable {
        public final OnCompleteDispatcher<?> dispatcher;

        public CancelNotifier(OnCompleteDispatcher<?> dispatcher) {
            this.dispatcher = dispatcher;
        }

        @Override
        public void run() {
            synchronized (dispatcher.lock) {
                if (dispatcher.listener != null) {
                    dispatcher.listener.onCanceled();
                }
            }
        }
    }
}
