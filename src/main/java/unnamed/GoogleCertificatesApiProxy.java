/*
 * Client-side binder proxy for the certificates API interface named in its constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class GoogleCertificatesApiProxy extends BaseBinderProxy implements GoogleCertificatesApi {
    public GoogleCertificatesApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean verifyCertificate(CertificatesQuery query, ObjectWrapper wrapper) throws RemoteException {
        // Writes the interface token, then the query and the wrapper as a strong binder, sends
        // transaction code 5, and reads a nonzero int as true. The reply parcel is recycled before
        // returning.
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(data, query);
        ParcelHelper.writeStrongInterface(data, wrapper);
        Parcel reply = transactAndReadException(5, data);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
