/*
 * Wraps a binder as a DeviceOrientationListener and hands the Google Play services interface
 * descriptor to the shared remote base.
 */
package unnamed;

import android.os.IBinder;

public final class DeviceOrientationListenerProxy extends RemoteInterfaceBase implements DeviceOrientationListener {
    public DeviceOrientationListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
