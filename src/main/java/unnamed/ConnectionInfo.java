/*
 * Parcels a version and two strings as fields 1 to 3 through ParcelWriter2, and CREATOR reads them
 * back.
 */
package unnamed;

import android.os.Parcel;

/**
 * A version and two names (ConnectionInfoCreator reads fields 1, 2 and 3).
 */
public final class ConnectionInfo extends AbstractParcelable {
    public static final ConnectionInfoCreator CREATOR = new ConnectionInfoCreator();
    public final int version;
    public final String name;
    public final String value;

    public ConnectionInfo(int version, String name, String value) {
        this.version = version;
        this.name = name;
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Every field is written between beginObjectHeader and finishObjectHeader, which takes
        // back the position returned at the start; field ids must stay as ConnectionInfoCreator
        // reads them.
        int start = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, version);
        ParcelWriter2.writeString(parcel, 2, name, false);
        ParcelWriter2.writeString(parcel, 3, value, false);
        ParcelWriter2.finishObjectHeader(parcel, start);
    }
}
