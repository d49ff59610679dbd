package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The details of a ParcelableRecord. It carries a single string value (field 1) in the safe-parcel format.
 */
public class RecordDetails extends AbstractParcelable {
    public static final Parcelable.Creator<RecordDetails> CREATOR = new Parcelable.Creator<RecordDetails>() {
        @Override
        public RecordDetails createFromParcel(Parcel parcel) {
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
            return new RecordDetails(value);
        }

        @Override
        public RecordDetails[] newArray(int size) {
            return new RecordDetails[size];
        }
    };

    public final String value;

    public RecordDetails() {
        this(null);
    }

    public RecordDetails(String value) {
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
        return other instanceof RecordDetails && ParcelWriter2.equal(value, ((RecordDetails) other).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
