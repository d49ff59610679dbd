/*
 * Parcelable record of a version, a binder, a ConnectionResult and two flags, written in the
 * safe-parcel format. Equality looks only at the connection result and the interface wrapped from
 * the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class SessionParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionParcel> CREATOR = new SessionParcelCreator();
    public IBinder binder;
    public final int version;
    public ConnectionResult connectionResult;
    public boolean saved;
    public boolean shared;

    public SessionParcel(int version, IBinder iBinder, ConnectionResult connectionResult, boolean z, boolean z2) {
        this.version = version;
        this.binder = iBinder;
        this.connectionResult = connectionResult;
        this.saved = z;
        this.shared = z2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields are written under ids 1 to 5 between beginHeader and finishHeader. Readers of
        // this format match fields by id, so changing an id changes which field a value fills.
        int header = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.version);
        ParcelWriter2.writeBinder(parcel, 2, this.binder, false);
        ParcelWriter2.writeParcelable(parcel, 3, this.connectionResult, flags, false);
        ParcelWriter2.writeBoolean(parcel, 4, this.saved);
        ParcelWriter2.writeBoolean(parcel, 5, this.shared);
        ParcelWriter2.finishHeader(parcel, header);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionParcel)) {
            return false;
        }
        SessionParcel sessionParcel = (SessionParcel) obj;
        // version, saved and shared are not compared, so two parcels that differ only in those
        // fields are equal.
        return this.connectionResult.equals(sessionParcel.connectionResult) && getToken().equals(sessionParcel.getToken());
    }

    public AccountInfo getToken() {
        // Wraps the stored binder as an AccountInfo through Stub.asInterface on every call.
        return AccountInfo.Stub.asInterface(this.binder);
    }
}
