/*
 * Runnable that delivers one conditional user property to the owner's measurement service and then
 * flushes the owner's queue. The flags and the request decide which service call carries the
 * property.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

public final class ConditionalPropertySender implements Runnable {
    public final MeasurementManager owner;
    public final boolean sendOnlyIfNeeded;
    public final boolean flag;
    public final ConditionalUserProperty property;
    public final RequestOptions parameters;
    public final ConditionalUserProperty request;

    public ConditionalPropertySender(MeasurementManager owner, boolean sendOnlyIfNeeded, boolean flag, ConditionalUserProperty property, RequestOptions parameters, ConditionalUserProperty request) {
        this.owner = owner;
        this.sendOnlyIfNeeded = sendOnlyIfNeeded;
        this.flag = flag;
        this.property = property;
        this.parameters = parameters;
        this.request = request;
    }

    public final void run() {
        MeasurementManager owner = this.owner;
        MeasurementService appMeasurementBatchingJobService = owner.service;
        // With no service the data is dropped and logged, and the method returns before the queue
        // is flushed.
        if (appMeasurementBatchingJobService == null) {
            owner.getLogger().errorLog.log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        if (this.sendOnlyIfNeeded) {
            // When flag is set, null is sent in place of the property.
            owner.sendConditionalProperty(appMeasurementBatchingJobService, this.flag ? null : this.property, this.parameters);
        } else {
            try {
                // An empty or null package name on request selects the call that also takes the
                // parameters; otherwise only property is passed.
                if (TextUtils.isEmpty(this.request.packageName)) {
                    appMeasurementBatchingJobService.setConditionalUserProperty(this.property, this.parameters);
                } else {
                    appMeasurementBatchingJobService.sendConditionalUserProperty(this.property);
                }
            } catch (RemoteException e) {
                // A failed remote call is logged and not rethrown, so the queue is still flushed
                // afterwards.
                this.owner.getLogger().errorLog.logWithArg("Failed to send conditional user property to the service", e);
            }
        }
        this.owner.flushQueue();
    }
}
