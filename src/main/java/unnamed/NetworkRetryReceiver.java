/*
 * Reschedules a pending Task when a broadcast arrives. On receipt it checks that a task is still
 * held and that its owner is not stopped. It then hands the task to its scheduler's executor with
 * zero delay, unregisters itself and drops the task.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class NetworkRetryReceiver extends BroadcastReceiver {

    public final Task owner;
    public Task task;

    public NetworkRetryReceiver(Task owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        if (this.task == null) {
            return;
        } else if (this.owner.isStopped()) {
            return;
        } else {
            if (!Log.isLoggable("FirebaseMessaging", 3) && Build.VERSION.SDK_INT == 23) {
                Log.isLoggable("FirebaseMessaging", 3);
            }

            TaskScheduler scheduler = this.task.scheduler;
            Task pending = this.task;
            synchronized (scheduler) {
                scheduler.executor.schedule(pending, 0L, TimeUnit.SECONDS);
            }
            context.unregisterReceiver(this);
            // Clearing task makes any later onReceive return at the first check, so one receiver
            // schedules its task at most once.
            this.task = null;
        }
    }
}
