/*
 * Wraps a remote binder together with its descriptor. obtainAndWriteInterfaceToken only delegates
 * to the base class's obtainRequest and returns the parcel that call gives back.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Client side of a binder interface: a RemoteInterfaceBase that also writes the interface token
 * under this name (GoogleCertificatesApiProxy).
 */
public class BaseBinderProxy extends RemoteInterfaceBase {
    public BaseBinderProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public final Parcel obtainAndWriteInterfaceToken() {
        return obtainRequest();
    }
}
