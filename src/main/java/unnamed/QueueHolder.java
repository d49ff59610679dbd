package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public class QueueHolder {
    public final TaskCompletionSource queue = new TaskCompletionSource();

    public void release() {
        // Completes the task with null; a repeated call finds it completed and does nothing.
        queue.trySetResult(null);
    }
}
