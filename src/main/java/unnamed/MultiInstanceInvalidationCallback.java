/*
 * Binder interface with one one-way call, onInvalidated, that carries a String array between
 * processes. Stub is the receiving side: onTransact turns code 1 into onInvalidated and answers
 * descriptor queries. asInterface returns the local Stub when the binder lives in this process and
 * otherwise wraps the binder in Proxy, which parcels the array and sends it.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    void onInvalidated(String[] names) throws RemoteException;

    public static abstract class Stub extends Binder implements MultiInstanceInvalidationCallback {
        public Stub() {
            // Registers this object under the descriptor, which lets asInterface find it through
            // queryLocalInterface in the same process.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        public static MultiInstanceInvalidationCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            // A binder from another process, or one whose local object has a different type, gets
            // a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof MultiInstanceInvalidationCallback)) {
                return new Proxy(iBinder);
            }
            return (MultiInstanceInvalidationCallback) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // 1598968902 asks for the interface descriptor
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
                return true;
            }
            // Throws SecurityException unless the parcel starts with the token Proxy writes;
            // nothing is written to reply because the call is one-way.
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
            onInvalidated(data.createStringArray());
            return true;
        }

        public static class Proxy implements MultiInstanceInvalidationCallback {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onInvalidated(String[] names) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    obtain.writeStringArray(names);
                    // Flag 1 is FLAG_ONEWAY and the reply is null, so transact returns without
                    // waiting; the parcel is recycled in finally even if transact throws.
                    this.mRemote.transact(1, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }
        }
    }
}
