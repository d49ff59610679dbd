/*
 * Runnable that asks the l21 held in service.d for user properties and converts the reply into a
 * Bundle with i81.y. It hands a Bundle to the callback through service.k().I in a finally block.
 * If the remote is missing or a RemoteException is thrown, it logs through service.b().f.c, and
 * the callback gets the empty Bundle made first.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Fetches user properties from the remote service and passes the resulting bundle to the callback.
 */
public final class UserPropertiesFetcher implements Runnable {

    public UserPropertiesFetcher(
            i61 service, String packageName, String name, boolean includeInternal, n81 requestInfo, ct0 callback) {
        this.service = service;
        this.packageName = packageName;
        this.name = name;
        this.includeInternal = includeInternal;
        this.requestInfo = requestInfo;
        this.callback = callback;
    }

    public final i61 service;
    public final String packageName;
    public final String name;
    public final boolean includeInternal;
    public final n81 requestInfo;
    public final ct0 callback;

    @Override
    public final void run() {
        // Starting with an empty Bundle means both failure paths still deliver a non-null bundle.
        Bundle bundle = new Bundle();
        try {
            l21 remoteService = service.d;
            if (remoteService == null) {
                // The early return still passes through finally, so the callback gets the empty
                // bundle.
                service.b().f.c("Failed to get user properties", packageName, name);
                return;
            }
            bundle = i81.y(remoteService.B0(packageName, name, includeInternal, requestInfo));
            // service.H() runs only after the remote call and conversion succeed.
            service.H();
        } catch (RemoteException remoteException) {
            // Only RemoteException is caught; here the bundle stays empty.
            service.b().f.c("Failed to get user properties", packageName, remoteException);
        } finally {
            // Delivery comes last and runs on success, early return and caught failure alike.
            service.k().I(callback, bundle);
        }
    }
}
