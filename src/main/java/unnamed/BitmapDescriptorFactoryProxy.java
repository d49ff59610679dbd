/*
 * Client-side Binder proxy for the bitmap descriptor factory interface named in the constructor:
 * fromBitmap writes the bitmap into a request parcel, sends it as transaction code 6, reads back a
 * binder as an IObjectWrapper, then recycles the reply.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

public final class BitmapDescriptorFactoryProxy extends RemoteInterfaceBase implements IBitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final IObjectWrapper fromBitmap(Bitmap bitmap) {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeParcelable(parcel, bitmap);
        Parcel reply = transactAndReadException(6, parcel);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
