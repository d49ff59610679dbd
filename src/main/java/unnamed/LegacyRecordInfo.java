package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The old-format info of a ParcelableRecord. It carries a single string value (field 1) in the safe-parcel format.
 */
public class LegacyRecordInfo extends AbstractParcelable {
    public static final Parcelable.Creator<LegacyRecordInfo> CREATOR = new Parcelable.Creator<LegacyRecordInfo>() {
        @Override
        public LegacyRecordInfo createFromParcel(Parcel parcel) {
            int end = ParcelWriter2.validateObjectHeader(parcel);
            String value = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((header & 0xFFFF) == 1) {
                    value = ParcelWriter2.createString(parcel, header);
                } else {
                    ParcelWriter2.skipUnknownField(parcel, header);
                }
            }
            ParcelWriter2.ensureAtEnd(parcel, end);
            return new LegacyRecordInfo(value);
        }

        @Override
        public LegacyRecordInfo[] newArray(int size) {
            return new LegacyRecordInfo[size];
        }
    };

    public final String value;

    public LegacyRecordInfo() {
        this(null);
    }

    public LegacyRecordInfo(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeString(parcel, 1, value, false);
        ParcelWriter2.finishObjectHeader(parcel, start);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LegacyRecordInfo && ParcelWriter2.equal(value, ((LegacyRecordInfo) other).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
