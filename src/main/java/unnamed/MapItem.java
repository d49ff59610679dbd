package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a MapPlaceData. It carries a single string value (field 1) in the safe-parcel format.
 */
public class MapItem extends AbstractParcelable {
    public static final Parcelable.Creator<MapItem> CREATOR = new Parcelable.Creator<MapItem>() {
        @Override
        public MapItem createFromParcel(Parcel parcel) {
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
            return new MapItem(value);
        }

        @Override
        public MapItem[] newArray(int size) {
            return new MapItem[size];
        }
    };

    public final String value;

    public MapItem() {
        this(null);
    }

    public MapItem(String value) {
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
        return other instanceof MapItem && ParcelWriter2.equal(value, ((MapItem) other).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
