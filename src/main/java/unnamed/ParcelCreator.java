/*
 * Builds a ParcelableTag from a parcel written as a header-delimited block of tagged fields.
 * readHeader gives the block's end position, and the loop reads one field header at a time. Field
 * 2 supplies the int and field 3 the string, while other ids are skipped, so unknown fields do not
 * stop parsing. A missing field leaves 0 or null in place, and ensureAtEnd checks that reading
 * stopped at the block end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int intValue = 0;
        String stringValue = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            int fieldId = 0xffff & header;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
                stringValue = ParcelReader.readString(parcel, header);
                continue;
            }
            intValue = ParcelReader.readInt(parcel, header);
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableTag(intValue, stringValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableTag[i];
    }
}
