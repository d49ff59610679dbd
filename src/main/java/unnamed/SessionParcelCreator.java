/*
 * Rebuilds a SessionParcel from a parcel written as a tagged object. After the object header, each
 * field starts with an int whose low 16 bits are its id. Ids 1 to 5 fill locals that start at
 * their defaults, and unknown ids are skipped. A parcel lacking a field therefore still yields a
 * value, with 0, null or false in that slot. The loop stops at the end position taken from the
 * header, and that end is then handed to ensureAtEnd.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.ConnectionResult;

/**
 * Reads a SessionParcel (fields 1 version, 2 binder, 3 connection result, 4 saved, 5 shared).
 */
public final class SessionParcelCreator implements Parcelable.Creator<SessionParcel> {
    @Override
    public SessionParcel createFromParcel(Parcel parcel) {
        // The returned end position bounds the field loop below; reading past it would consume
        // data belonging to whatever follows in the parcel.
        int end = ParcelWriter2.validateObjectHeader(parcel);
        int version = 0;
        IBinder binder = null;
        ConnectionResult result = null;
        boolean saved = false;
        boolean shared = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits choose the field; a header of 0x00040002 selects field 2. The
            // full header goes on to the reader.
            switch (header & 0xFFFF) {
                case 1:
                    version = ParcelWriter2.readInt(parcel, header);
                    break;
                case 2:
                    binder = ParcelWriter2.readIBinder(parcel, header);
                    break;
                case 3:
                    result = ParcelWriter2.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 4:
                    saved = ParcelWriter2.readBoolean(parcel, header);
                    break;
                case 5:
                    shared = ParcelWriter2.readBoolean(parcel, header);
                    break;
                default:
                    // Skipping by header lets a parcel that carries extra fields still be read
                    // field by field.
                    ParcelWriter2.skipUnknownField(parcel, header);
            }
        }
        ParcelWriter2.ensureAtEnd(parcel, end);
        // A field that appears twice keeps the last value read, since each case overwrites its
        // local.
        return new SessionParcel(version, binder, result, saved, shared);
    }

    @Override
    public SessionParcel[] newArray(int size) {
        return new SessionParcel[size];
    }
}
