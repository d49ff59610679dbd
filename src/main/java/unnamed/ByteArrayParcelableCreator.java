/*
 * Reads a ByteArrayParcelable by walking the fields of a parcel object framed by a header, up to
 * its end position. Field 2 is kept and every other field is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a ByteArrayParcelable (field 2: the bytes).
 */
public final class ByteArrayParcelableCreator implements Parcelable.Creator<ByteArrayParcelable> {
    @Override
    public ByteArrayParcelable createFromParcel(Parcel parcel) {
        int end = ParcelWriter2.validateObjectHeader(parcel);
        byte[] data = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits decide the match, so the upper half of the header never changes
            // which field is read.
            if ((header & 0xFFFF) == 2) {
                data = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createByteArray(parcel, header);
            } else {
                ParcelWriter2.skipUnknownField(parcel, header);
            }
        }
        ParcelWriter2.ensureAtEnd(parcel, end);
        // When field 2 is missing, the no-argument constructor is used instead of passing null.
        return data == null ? new ByteArrayParcelable() : new ByteArrayParcelable(data);
    }

    @Override
    public ByteArrayParcelable[] newArray(int size) {
        return new ByteArrayParcelable[size];
    }
}
