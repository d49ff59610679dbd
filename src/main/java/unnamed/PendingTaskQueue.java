/*
 * Batches work across nested beginUpdate and processPendingTasks pairs through a depth counter,
 * and only the outermost pair runs the queued tasks.
 */
package unnamed;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Tasks queued on the main thread and run together (AddTaskRunnable).
 */
public class PendingTaskQueue {
    public List<Runnable> pendingTasks;
    public int updateDepth;

    public void beginUpdate() {
        updateDepth++;
    }

    public void verifyThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    public void processPendingTasks() {
        // After two beginUpdate calls the depth is 2: the first process call leaves 1 and returns,
        // and the second reaches 0 and runs the list.
        if (--updateDepth > 0 || pendingTasks == null) {
            return;
        }
        List<Runnable> tasks = pendingTasks;
        // The field is cleared before running, so a task that reaches this method again cannot
        // rerun the same list. Iterating a copy keeps changes to the list from breaking the loop.
        pendingTasks = null;
        for (Runnable task : new ArrayList<>(tasks)) {
            task.run();
        }
    }
}
