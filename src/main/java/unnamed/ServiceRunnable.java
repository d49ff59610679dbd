/*
 * Runnable that checks it is on the client's worker thread and that the client is initialized,
 * then fetches the AppInfo with false and queues a CallbackTask carrying that info and the
 * callback through runOnService.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceRunnable implements Runnable {
  public final AppMeasurementDynamiteService service;
  public final ResultCallback callback;

  public ServiceRunnable(AppMeasurementDynamiteService service, ResultCallback callback) {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void run() {
    MeasurementServiceClient client = this.service.a.getServiceClient();
    ResultCallback callback = this.callback;
    client.checkOnWorkerThread();
    client.checkInitialized();
    AppInfo appInfo = client.getAppInfo(false);
    client.runOnService(new CallbackTask(client, appInfo, callback));
  }
}
