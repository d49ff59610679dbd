/*
 * Adds a property send that logs a RemoteException instead of throwing, and two completion steps
 * that each count as one finished service call.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Sends properties and resets to the measurement service (ResetDataTask, ConditionalPropertySender).
 */
public class MeasurementManager extends MeasurementServiceClient {
    public int pendingResets;

    public void sendConditionalProperty(MeasurementService service, ConditionalUserProperty property, RequestOptions options) {
        try {
            service.setConditionalUserProperty(property, options);
        } catch (RemoteException e) {
            getLogger().errorLog.logWithArg("Failed to send conditional user property to the service", e);
        }
    }

    public void flushQueue() {
        onServiceCallDone();
    }

    public void finishReset() {
        // The pending reset count is cleared before the call is counted; flushQueue counts without
        // touching it.
        pendingResets = 0;
        onServiceCallDone();
    }
}
