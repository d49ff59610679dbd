/*
 * Rebuilds a ListResult from a parcel written as a run of tagged fields, reading until the end
 * position given by the header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // This value is the position where the fields end. The loop stops there, and it is then
        // passed to finishHeader.
        int startPos = ParcelWriter2.readHeader(parcel);
        ArrayList<Integer> supressWarning = null;
        // Defaults used when a field is absent: no list, flag 2 true, flag 3 false and an int of
        // 0.
        boolean endPos = true;
        boolean isError = false;
        int errorMessage = 0;
        while (parcel.dataPosition() < startPos) {
            int readField = parcel.readInt();
            // The low 16 bits of each field header choose the field, so 0x00040003 selects field
            // 3. Unknown ids are skipped, so extra fields do not stop parsing.
            switch (65535 & readField) {
                case 1:
                    supressWarning = ParcelWriter2.readIntegerList(parcel, readField);
                    break;
                case 2:
                    endPos = ParcelWriter2.readBooleanField(parcel, readField);
                    break;
                case 3:
                    isError = ParcelWriter2.readBooleanField(parcel, readField);
                    break;
                case 4:
                    errorMessage = ParcelWriter2.readIntField(parcel, readField);
                    break;
                default:
                    ParcelWriter2.skipUnknownField(parcel, readField);
                    break;
            }
        }
        ParcelWriter2.finishHeader(parcel, startPos);
        return new ListResult(supressWarning, endPos, isError, errorMessage);
    }

    @Override
    public final Object[] newArray(int size) {
        return (Object[]) (new ListResult[size]);
    }
}
