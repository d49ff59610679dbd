/*
 * Acknowledges an incoming message: call posts a task to TaskRunner that, while the shared flag is
 * still false, sets it, logs at FINE, copies the call arguments into a JSON array and sends a type
 * 3 packet carrying the stored id through AnalyticsTracker.send.
 */
package unnamed;

import java.util.logging.Level;

import org.json.JSONArray;

// Sends the ack packet for the given id, at most once.
public class AckListener implements Ack {
    /**
     * One-element array shared by reference, so every listener given the same array sends at most
     * one ack between them.
     */
    public final boolean[] sent;
    public final int id;
    public final AnalyticsTracker tracker;
    public AckListener(AnalyticsTracker tracker, boolean[] sent, int id, AnalyticsTracker tracker2) {
        this.sent = sent;
        this.id = id;
        this.tracker = tracker2;
    }

    @Override
    public void call(Object... args) {
        final Object[] ackArgs = args;
        final boolean[] sentFlag = this.sent;
        final int ackId = this.id;
        final AnalyticsTracker owner = this.tracker;
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (!sentFlag[0]) {
                    sentFlag[0] = true;
                    if (AnalyticsTracker.logger.isLoggable(Level.FINE)) {
                        // Logs null when there are no arguments, otherwise the argument array.
                        AnalyticsTracker.logger.fine(String.format("sending ack %s", ackArgs.length == 0 ? null : ackArgs));
                    }
                    JSONArray array = new JSONArray();
                    for (Object arg : ackArgs) {
                        array.put(arg);
                    }
                    Packet packet = new Packet(3, array);
                    packet.id = ackId;
                    AnalyticsTracker.send(owner, packet);
                }
            }
        });
    }
}
