/*
 * Rebuilds a UserAttribute from a safe-parcel stream, reading tagged fields in any order until the
 * object's end, then passing them all to the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a UserAttribute (fields 1 version, 2 name, 3 time, 4 long, 5 float, 6 string, 7 tag, 8 double).
 */
public final class AttributeCreator implements Parcelable.Creator<UserAttribute> {
    @Override
    public UserAttribute createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String name = null;
        long time = 0L;
        Long longValue = null;
        Float floatValue = null;
        String stringValue = null;
        String tag = null;
        Double doubleValue = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header carry the field id; the whole header is passed on so
            // each reader knows the field's size.
            switch (header & 0xFFFF) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    time = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    longValue = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 5:
                    floatValue = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                case 6:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    doubleValue = SafeParcelReader.readDoubleObject(parcel, header);
                    break;
                // Unknown ids are skipped by their size, so parcels with extra fields still parse.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Missing fields stay at zero or null; for example a parcel with only fields 2 and 4 gives
        // a null float, string, tag and double.
        return new UserAttribute(version, name, time, longValue, floatValue, stringValue, tag, doubleValue);
    }

    @Override
    public UserAttribute[] newArray(int size) {
        return new UserAttribute[size];
    }
}
