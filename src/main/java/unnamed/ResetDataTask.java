/*
 * Runnable that asks the owner's MeasurementService to reset data with the stored request. A null
 * service is logged and ends the run early, so finishReset is skipped. A RemoteException is logged
 * and finishReset still runs.
 */
package unnamed;

import android.os.RemoteException;

public final class ResetDataTask implements Runnable {
    public ResetDataTask(MeasurementManager measurementManager, ResetDataRequest resetDataParams) {
        this.owner = measurementManager;
        this.request = resetDataParams;
    }

    @Override
    public final void run() {
        // The service is read once into a local, so the null check and the call see the same
        // reference.
        MeasurementService measurementService = owner.service;
        if (measurementService == null) {
            owner.getLogger().error.log("Failed to reset data on the service; null service");
            return;
        }
        try {
            measurementService.resetData(request);
        } catch (RemoteException e) {
            RemoteException exception = e;
            owner.getLogger().error.log("Failed to reset data on the service", exception);
        }
        owner.finishReset();
    }

    public final MeasurementManager owner;
    public final ResetDataRequest request;
}
