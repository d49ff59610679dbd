/*
 * Acts as a binder client proxy for IGetInstallReferrerService. getInstallReferrer writes the
 * request Bundle into a request parcel and sends it as transaction code 1 through
 * transactAndReadException. It then reads a Bundle from the reply parcel and recycles that parcel
 * before returning.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public final class InstallReferrerServiceProxy extends RemoteInterfaceBase implements IGetInstallReferrerService {

    public InstallReferrerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeParcelable(parcel, bundle);
        Parcel reply = transactAndReadException(1, parcel);
        Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        // The reply parcel is recycled only after the Bundle has been read from it, because
        // reading from it after recycle would be invalid.
        reply.recycle();
        return bundle2;
    }

}
