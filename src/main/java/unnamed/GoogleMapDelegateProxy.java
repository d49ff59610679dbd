/*
 * Wraps a map delegate binder by handing RemoteInterfaceBase the binder and the IGoogleMapDelegate
 * interface descriptor.
 */
package unnamed;

import android.os.IBinder;

/**
 * Client side of a remote GoogleMapDelegate.
 */
public final class GoogleMapDelegateProxy extends RemoteInterfaceBase implements GoogleMapDelegate {
    public GoogleMapDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }
}
