/*
 * Runnable that passes one Intent to a receiver and then completes a task with a null result.
 */
package unnamed;

import android.content.Intent;

public final class IntentRunnable implements Runnable {
    public final IntentReceiver receiver;
    public final Intent intent;
    public final CompletionSource completionSource;

    @Override
    public final void run() {
        IntentReceiver receiver = this.receiver;
        Intent intent = this.intent;
        CompletionSource completionSource = this.completionSource;

        // The finally block completes the task even when handleIntent throws, so waiters are
        // released. The exception still propagates out of run.
        try {
            receiver.handleIntent(intent);
        } finally {
            completionSource.task.setResult(null);
        }

    }

    public IntentRunnable(IntentReceiver receiver, Intent intent, CompletionSource completionSource) {
        this.receiver = receiver;
        this.intent = intent;
        this.completionSource = completionSource;
    }
}
