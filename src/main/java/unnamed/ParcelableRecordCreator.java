/*
 * Rebuilds a ParcelableRecord field by field from the safe-parcel format. It reads fields up to
 * the end position given by the object header, dispatches on each field id, and passes the
 * collected values to the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ParcelableRecord (fields 2 name, 3 details, 5 legacy info).
 */
public final class ParcelableRecordCreator implements Parcelable.Creator<ParcelableRecord> {
    @Override
    public ParcelableRecord createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        RecordDetails details = null;
        LegacyRecordInfo legacyInfo = null;
        // Fields may come in any order; a missing one stays null and a repeated one keeps its last
        // value.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id; ids other than 2, 3 and 5 are
            // skipped by their size.
            switch (header & 0xFFFF) {
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    details = SafeParcelReader.createParcelable(parcel, header, RecordDetails.CREATOR);
                    break;
                case 5:
                    legacyInfo = SafeParcelReader.createParcelable(parcel, header, LegacyRecordInfo.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails when reading stopped anywhere other than the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableRecord(name, details, legacyInfo);
    }

    @Override
    public ParcelableRecord[] newArray(int size) {
        return new ParcelableRecord[size];
    }
}
