/*
 * Rebuilds a LegacyItem from a safe-parcel. It reads the object header to learn where the object
 * ends, then reads fields one by one until that position, choosing each by its id and skipping
 * unknown ones. Finally it checks that reading stopped exactly at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a LegacyItem (fields 2 title, 3 subtitle, 4 rating, 5 count).
 */
public final class LegacyItemCreator implements Parcelable.Creator<LegacyItem> {
    @Override
    public LegacyItem createFromParcel(Parcel parcel) {
        // The returned value is the absolute parcel position where this object's fields end.
        int end = ParcelWriter2.validateObjectHeader(parcel);
        String title = null;
        String subtitle = null;
        // A field missing from the parcel keeps its default here: null for the strings, zero for
        // the numbers.
        int rating = 0;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a field header hold the field id; the readers use the rest to
            // find the field's size.
            switch (header & 0xFFFF) {
                case 2:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    subtitle = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    rating = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Skipping by the size in the header lets a parcel with extra fields still be
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the position isn't exactly at end, so a malformed parcel fails instead of
        // giving a partial item.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LegacyItem(title, subtitle, rating, count);
    }

    @Override
    public LegacyItem[] newArray(int size) {
        return new LegacyItem[size];
    }
}
