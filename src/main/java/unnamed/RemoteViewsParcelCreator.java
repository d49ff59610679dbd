/*
 * Rebuilds a RemoteViewsParcel from safe-parcel data by reading fields until the object's end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a RemoteViewsParcel (fields 1 strings, 2 ids, 3 remote views, 4 data).
 */
public final class RemoteViewsParcelCreator implements Parcelable.Creator<RemoteViewsParcel> {
    @Override
    public RemoteViewsParcel createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String[] strings = null;
        int[] ids = null;
        RemoteViews remoteViews = null;
        byte[] data = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id; the reader methods take the whole
            // header to find the field's length.
            switch (header & 0xFFFF) {
                case 1:
                    strings = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 2:
                    ids = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 3:
                    remoteViews = SafeParcelReader.createParcelable(parcel, header, RemoteViews.CREATOR);
                    break;
                case 4:
                    data = SafeParcelReader.createByteArray(parcel, header);
                    break;
                // Unknown ids are skipped, so data with extra fields still reads, and fields that
                // never appear stay null.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RemoteViewsParcel(strings, ids, remoteViews, data);
    }

    @Override
    public RemoteViewsParcel[] newArray(int size) {
        return new RemoteViewsParcel[size];
    }
}
