/*
 * Runnable that acts only when messaging.b.h.a() returns true. It then asks the messaging
 * instance's SyncScheduler for an immediate sync if an operation is pending and no sync is already
 * scheduled or running.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenRefreshTask implements Runnable {
    public final FirebaseMessaging messaging;

    public TokenRefreshTask(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public final void run() {
        FirebaseMessaging messaging = this.messaging;
        if (messaging.b.h.a()) {
            SyncScheduler scheduler = messaging.c;
            // The outer lock spans both the pending check and the scheduling, so two runs cannot
            // both schedule; the inner blocks take the same monitor again, which Java allows.
            synchronized (scheduler) {
                boolean hasPending;
                synchronized (scheduler) {
                    hasPending = scheduler.getPendingOperation() != null;
                }
                // Start a sync right away when an operation waits and none is scheduled.
                if (hasPending) {
                    synchronized (scheduler) {
                        if (!scheduler.syncScheduledOrRunning) {
                            scheduler.scheduleSync(0L);
                        }
                    }
                }
            }
        }
    }
}
