/*
 * Rebuilds a CredentialsParcel from a header-then-fields parcel. validateObjectHeader gives the
 * end position, and the low 16 bits of each field header pick the field. ensureAtEnd checks that
 * reading stopped exactly at the end position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a CredentialsParcel (fields 2 name, 3 value).
 */
public final class CredentialsParcelCreator implements Parcelable.Creator<CredentialsParcel> {
    @Override
    public CredentialsParcel createFromParcel(Parcel parcel) {
        int end = ParcelWriter2.validateObjectHeader(parcel);
        // A field missing from the parcel leaves its value null.
        String name = null;
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits are the field number: a header of 0x00080002 selects field 2.
            switch (header & 0xFFFF) {
                case 2:
                    name = ParcelWriter2.createString(parcel, header);
                    break;
                case 3:
                    value = ParcelWriter2.createString(parcel, header);
                    break;
                default:
                    // Unknown fields are skipped, so extra fields don't stop the read.
                    ParcelWriter2.skipUnknownField(parcel, header);
            }
        }
        ParcelWriter2.ensureAtEnd(parcel, end);
        return new CredentialsParcel(name, value);
    }

    @Override
    public CredentialsParcel[] newArray(int size) {
        return new CredentialsParcel[size];
    }
}
