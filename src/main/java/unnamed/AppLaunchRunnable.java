/*
 * Delivers one launch record through the session's service client: it sends the record, flushes
 * the policy when asked, sends a batch for the same record and then marks the launch finished.
 */
package unnamed;

import android.os.RemoteException;

public final class AppLaunchRunnable implements Runnable {
    public final SessionManager session;
    public final LaunchRecord record;
    public final boolean shouldFlush;

    public AppLaunchRunnable(SessionManager session, LaunchRecord record, boolean flush) {
        this.session = session;
        this.record = record;
        this.shouldFlush = flush;
    }

    @Override
    public final void run() {
        SessionManager session = this.session;
        ServiceClient client = session.client;
        // Without a client nothing is sent and the record is dropped after logging.
        if (client == null) {
            session.getLogger().errors.log("Discarding data. Failed to send app launch");
            return;
        }
        try {
            client.sendLaunch(this.record);
            if (shouldFlush) {
                this.session.getPolicy().flush();
            }
            this.session.sendBatch(client, null, this.record);
            this.session.finishLaunch();
        } catch (RemoteException e) {
            this.session.getLogger().errors.logWithException("Failed to send app launch to the service", e);
        }
    }
}
