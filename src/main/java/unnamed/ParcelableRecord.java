/*
 * Parcelable holder of a name, details and legacy info, written as numbered fields between a
 * header begin and finish call; CREATOR rebuilds instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator();
    public String name;
    public RecordDetails details;
    @Deprecated
    public LegacyRecordInfo legacyInfo;

    public ParcelableRecord(String str, RecordDetails details, LegacyRecordInfo legacyInfo) {
        this.name = str;
        this.details = details;
        this.legacyInfo = legacyInfo;
    }

    public ParcelableRecord() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to finishObjectHeader after the last field, so
        // every field write belongs between the two calls. The ids 2, 3 and 5 identify each field
        // in the parcel.
        int a = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeString(parcel, 2, this.name, false);
        ParcelWriter2.writeParcelable(parcel, 3, this.details, i, false);
        ParcelWriter2.writeParcelable(parcel, 5, this.legacyInfo, i, false);
        ParcelWriter2.finishObjectHeader(parcel, a);
    }
}
