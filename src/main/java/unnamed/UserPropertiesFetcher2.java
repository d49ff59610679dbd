/*
 * Runnable that fetches user properties from the bound measurement service and hands them to a
 * waiting thread through a shared AtomicReference. It holds the reference's monitor the whole
 * time, stores either the service's list or an empty list, and calls notify in finally so the
 * waiter wakes on every path.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetcher2 implements Runnable {
  public final MeasurementServiceClient measurement;
  public final AtomicReference resultHolder;
  public final String appId;
  public final String origin;
  public final String propertyName;
  public final boolean includeInternal;
  public final AppInfo appInfo;

  public UserPropertiesFetcher2(MeasurementServiceClient measurement, AtomicReference atomicReference, String appId, String origin, String propertyName, boolean includeInternal, AppInfo appInfo) {
    this.measurement = measurement;
    this.resultHolder = atomicReference;
    this.appId = appId;
    this.origin = origin;
    this.propertyName = propertyName;
    this.includeInternal = includeInternal;
    this.appInfo = appInfo;
  }

  @Override
  public final void run() {
    // The waiting caller is woken in every case once a result (or an empty list) is stored.
    synchronized(resultHolder) {
      MeasurementService service;
      try {
        service = measurement.service;
        // With no bound service it logs, stores an empty list and returns; the finally block still
        // notifies.
        if (service == null) {
          measurement.getLogger().error.log("Failed to get user properties", MeasurementLog.safeAppId(appId), origin, propertyName);
          this.resultHolder.set(Collections.emptyList());
          return;
        }
        String appId = this.appId;
        // An empty or null appId queries with the stored AppInfo, while a non-empty one uses the
        // per-app call without it.
        if (TextUtils.isEmpty(appId)) {
          this.resultHolder.set(service.getUserProperties(origin, propertyName, includeInternal, appInfo));
        }
        else {
          this.resultHolder.set(service.getUserPropertiesForApp(appId, origin, propertyName, includeInternal));
        }
        // Reached only after a successful call, not on the no-service or RemoteException paths.
        this.measurement.onServiceCallDone();
      }
      catch (RemoteException e) {
        this.measurement.getLogger().error.log("Failed to get user properties", MeasurementLog.safeAppId(appId), origin, e);
        this.resultHolder.set(Collections.emptyList());
      }
      finally {
        this.resultHolder.notify();
      }
    }
  }
}
