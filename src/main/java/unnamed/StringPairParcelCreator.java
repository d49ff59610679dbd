/*
 * Rebuilds a StringPair from a parcel by reading tagged fields until the end position from the
 * object header, keeping two strings by field id; newArray supplies typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String second = null;
        int end = ParcelWriter2.validateObjectHeader(parcel);
        String first = null;
        // field 2 is the first string, field 3 the second; anything else is skipped
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header int give the field id; a repeated id overwrites the
            // earlier string, and an absent id leaves null.
            int i = 65535 & readInt;
            if (i == 2) {
                first = ParcelWriter2.createString(parcel, readInt);
            } else if (i != 3) {
                ParcelWriter2.skipUnknownField(parcel, readInt);
            } else {
                second = ParcelWriter2.createString(parcel, readInt);
            }
        }
        ParcelWriter2.ensureAtEnd(parcel, end);
        return new StringPair(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringPair[i];
    }
}
