/*
 * Rebuilds a StringListParcel from a SafeParcelable parcel. validateObjectHeader returns the
 * position where the object ends, and fields are read up to that point. Field 1, whose id is the
 * header's low 16 bits, becomes the string list, and every other id is skipped. If field 1 is
 * absent, items stays null; if it repeats, the last one wins.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ItemListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerStart = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> items = null;
        while (parcel.dataPosition() < headerStart) {
            int header = parcel.readInt();
            int fieldId = header & '\uffff';
            if (fieldId != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                items = SafeParcelReader.createStringList(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, headerStart);
        return new StringListParcel(items);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringListParcel[i];
    }
}
