/*
 * Opens a one-count latch when a task finishes in any way, whether success, failure or cancel. A
 * thread waiting on the latch therefore wakes on any outcome.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import com.google.android.gms.tasks.Task;

public final class CompletionLatchListener implements TaskListener {
    /**
     * Starts at one, so the first callback opens the latch and later countDown calls have no
     * effect.
     */
    public final CountDownLatch latch;

    public CompletionLatchListener(Task task) {
        this.latch = new CountDownLatch(1);
    }

    @Override
    public final void onSuccess(Object obj) {
        latch.countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        latch.countDown();
    }

    @Override
    public final void onCanceled() {
        latch.countDown();
    }
}
