/*
 * Parcelable holding one string. CREATOR rebuilds it from a parcel with the inherited readValue,
 * and the no-argument constructor gives a null value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The details of a ParcelableRecord. It carries a single string value (field 1) in the safe-parcel format.
 */
public class RecordDetails extends SingleStringParcelable {
    /**
     * Parcel looks this static field up by name to recreate instances.
     */
    public static final Parcelable.Creator<RecordDetails> CREATOR = new Parcelable.Creator<RecordDetails>() {
        @Override
        public RecordDetails createFromParcel(Parcel parcel) {
            return new RecordDetails(readValue(parcel));
        }

        @Override
        public RecordDetails[] newArray(int size) {
            return new RecordDetails[size];
        }
    };

    public RecordDetails() {
        this(null);
    }

    public RecordDetails(String value) {
        super(value);
    }
}
