/*
 * Shared plumbing for Binder proxies: it keeps the remote binder and the interface descriptor and
 * builds request parcels that start with the descriptor's token. transactForResult waits for a
 * reply only to surface a remote exception. transactAndReadException returns the reply to the
 * caller. transactOneWay sends without a reply. Every send recycles the request, and throwables,
 * checked or not, leave through sneakyThrow.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class RemoteInterfaceBase implements IInterface {
    public final IBinder remote;
    public final String interfaceDescriptor;

    public RemoteInterfaceBase(final IBinder remote, final String interfaceDescriptor) {
        this.remote = remote;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainRequest() {
        final Parcel obtain = Parcel.obtain();
        // The token is written first so the remote side can check it against its descriptor before
        // reading any arguments.
        obtain.writeInterfaceToken(this.interfaceDescriptor);
        return obtain;
    }

    public final void transactForResult(final int code, final Parcel request) {
        try {
            final Parcel obtain = Parcel.obtain();
            try {
                this.remote.transact(code, request, obtain, 0);
                // Rethrows an exception the remote side wrote into the reply. Both parcels are
                // recycled whether or not it throws.
                obtain.readException();
            }
            finally {
                request.recycle();
                obtain.recycle();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Like transactForResult, but hands the reply back to the caller, who reads and recycles it.
     * The request is recycled here.
     */
    public final Parcel transactAndReadException(final int code, final Parcel request) {
        try {
            final Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, request, reply, 0);
                reply.readException();
                return reply;
            }
            catch (RuntimeException e) {
                // The caller never receives the reply in this case, so it is recycled here.
                reply.recycle();
                throw e;
            }
            finally {
                request.recycle();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void transactOneWay(final int code, final Parcel data) {
        try {
            try {
                // Flag 1 is the one-way flag: no reply parcel is passed, and the call does not
                // wait for the remote side.
                this.remote.transact(code, data, null, 1);
            }
            finally {
                data.recycle();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }
}
