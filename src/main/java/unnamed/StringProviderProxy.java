/*
 * Wraps an IBinder as an IStringProvider, handing the base class the binder and its interface
 * descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class StringProviderProxy extends RemoteInterfaceBase implements IStringProvider {
    public StringProviderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
