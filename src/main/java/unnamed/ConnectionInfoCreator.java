/*
 * Rebuilds a ConnectionInfo from a Parcel by reading tagged fields until the object's end offset.
 * Field 1 becomes the int version and fields 2 and 3 become the two strings, in that order. Absent
 * fields stay 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelWriter2.validateObjectHeader(parcel);
        int version = 0;
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            int fieldId = 0xffff & header;
            if (fieldId == 1) {
                version = ParcelWriter2.readInt(parcel, header);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    // Unknown field ids are skipped rather than rejected, so a parcel carrying
                    // extra fields still parses.
                    ParcelWriter2.skipUnknownField(parcel, header);
                } else {
                    str2 = ParcelWriter2.createString(parcel, header);
                }
            } else {
                str = ParcelWriter2.createString(parcel, header);
            }
        }
        ParcelWriter2.ensureAtEnd(parcel, end);
        return new ConnectionInfo(version, str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionInfo[i];
    }
}
