/*
 * Runnable that queues a user-property query for one property name and origin. It first checks
 * that it is on the client's worker thread and that the client is initialized, then fetches the
 * AppInfo with false. Finally it passes a UserPropertiesFetcher, carrying the name, origin,
 * includeInternal, that info and the callback, to runOnService.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ConditionalPropertyFetcher implements Runnable {
  public final AppMeasurementDynamiteService service;
  public final ResultCallback callback;
  public final String name;
  public final String origin;
  public final boolean includeInternal;

  public ConditionalPropertyFetcher(AppMeasurementDynamiteService service, ResultCallback callback, String name, String origin, boolean includeInternal) {
    this.service = service;
    this.callback = callback;
    this.name = name;
    this.origin = origin;
    this.includeInternal = includeInternal;
  }

  @Override
  public final void run() {
    MeasurementServiceClient client = service.a.getServiceClient();
    ResultCallback cb = this.callback;
    String name = this.name;
    String origin = this.origin;
    boolean includeInternal = this.includeInternal;
    client.checkOnWorkerThread();
    client.checkInitialized();
    AppInfo info = client.getAppInfo(false);
    UserPropertiesFetcher runnable = new UserPropertiesFetcher(client, name, origin, includeInternal, info, cb);
    client.runOnService(runnable);
  }
}
