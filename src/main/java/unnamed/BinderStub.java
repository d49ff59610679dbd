/*
 * Binder that serves as its own IInterface: the constructor registers it under a descriptor, and
 * onTransact routes calls to dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface
{
    public BinderStub(String className)
    {
        attachInterface(this, className);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean superResult = false;

        // Codes up to LAST_CALL_TRANSACTION (16777215) must carry this descriptor, or
        // enforceInterface throws SecurityException; higher codes reach dispatch only when
        // Binder.onTransact returns false.
        if (code <= 16777215)
        {
            data.enforceInterface(getInterfaceDescriptor());
        }
        else
        {
            superResult = super.onTransact(code, data, reply, flags);
        }

        if (superResult)
        {
            return true;
        }
        else
        {
            return dispatchTransaction(code, data, reply, flags);
        }
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
    {
        throw null;
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }
}
