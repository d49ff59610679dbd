/*
 * Client-side Binder proxy for the loader interface named in the constructor. Each method packs
 * its arguments into a request parcel, sends it with a fixed transaction code and unpacks the
 * reply. obtainRequest writes the interface token first. transactAndReadException recycles the
 * request and rethrows any exception the reply carries. Each method reads its single result and
 * then recycles the reply it was handed.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends RemoteInterfaceBase implements IDynamiteLoader {

    public DynamiteLoaderProxy(IBinder iBinder) {
        // The descriptor becomes the interface token of every request, so it must match the one
        // the remote side checks.
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    @Override
    public final int getModuleVersionWithUpdate(IObjectWrapper iObjectWrapper, String str, boolean z) throws RemoteException {
        // Arguments are written in the order wrapper, name, flag, and the remote side must read
        // them in that order. The boolean travels as int 1 or 0. getModuleVersion sends the same
        // layout under code 5, and only the code tells the two calls apart.
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeStrongInterface(obtainRequest, iObjectWrapper);
        obtainRequest.writeString(str);
        obtainRequest.writeInt(z ? 1 : 0);
        Parcel transactForResult = transactAndReadException(3, obtainRequest);
        int readInt = transactForResult.readInt();
        transactForResult.recycle();
        return readInt;
    }

    @Override
    public final int getLoadedVersion() throws RemoteException {
        // Sends nothing beyond the interface token, under code 6.
        Parcel transactForResult = transactAndReadException(6, obtainRequest());
        int readInt = transactForResult.readInt();
        transactForResult.recycle();
        return readInt;
    }

    @Override
    public final IObjectWrapper loadModuleLocal(IObjectWrapper iObjectWrapper, String str, int i) throws RemoteException {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeStrongInterface(obtainRequest, iObjectWrapper);
        obtainRequest.writeString(str);
        obtainRequest.writeInt(i);
        Parcel transactForResult = transactAndReadException(4, obtainRequest);
        // The reply holds a strong binder, which is turned back into an IObjectWrapper. It must be
        // read before the reply is recycled and returned to the pool.
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final int getModuleVersion(IObjectWrapper iObjectWrapper, String str, boolean z) throws RemoteException {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeStrongInterface(obtainRequest, iObjectWrapper);
        obtainRequest.writeString(str);
        obtainRequest.writeInt(z ? 1 : 0);
        // Same argument layout as getModuleVersionWithUpdate; only the transaction code differs.
        Parcel transactForResult = transactAndReadException(5, obtainRequest);
        int readInt = transactForResult.readInt();
        transactForResult.recycle();
        return readInt;
    }

    @Override
    public final IObjectWrapper loadModule(IObjectWrapper iObjectWrapper, String str, int i) throws RemoteException {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeStrongInterface(obtainRequest, iObjectWrapper);
        obtainRequest.writeString(str);
        obtainRequest.writeInt(i);
        // Same argument layout as loadModuleLocal but under code 2, so the remote side runs a
        // different operation for identical data.
        Parcel transactForResult = transactAndReadException(2, obtainRequest);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

}
