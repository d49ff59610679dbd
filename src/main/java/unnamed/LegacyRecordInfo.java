/*
 * A parcelable holding one string; SingleStringParcelable does the reading and writing. This class
 * adds only the CREATOR and the constructors, so Android can rebuild it by type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The old-format info of a ParcelableRecord. It carries a single string value (field 1) in the safe-parcel format.
 */
public class LegacyRecordInfo extends SingleStringParcelable {
    /**
     * Android finds this static CREATOR by reflection when it unparcels the class; the string is
     * read by the base class's readValue.
     */
    public static final Parcelable.Creator<LegacyRecordInfo> CREATOR = new Parcelable.Creator<LegacyRecordInfo>() {
        @Override
        public LegacyRecordInfo createFromParcel(Parcel parcel) {
            return new LegacyRecordInfo(readValue(parcel));
        }

        @Override
        public LegacyRecordInfo[] newArray(int size) {
            return new LegacyRecordInfo[size];
        }
    };

    /**
     * The no-argument form leaves the value null.
     */
    public LegacyRecordInfo() {
        this(null);
    }

    public LegacyRecordInfo(String value) {
        super(value);
    }
}
