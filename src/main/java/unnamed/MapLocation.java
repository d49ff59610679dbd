package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The location of a MapPlaceData. It carries a single string value (field 1) in the safe-parcel format.
 */
public class MapLocation extends AbstractParcelable {
    public static final Parcelable.Creator<MapLocation> CREATOR = new Parcelable.Creator<MapLocation>() {
        @Override
        public MapLocation createFromParcel(Parcel parcel) {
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
            return new MapLocation(value);
        }

        @Override
        public MapLocation[] newArray(int size) {
            return new MapLocation[size];
        }
    };

    public final String value;

    public MapLocation() {
        this(null);
    }

    public MapLocation(String value) {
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
        return other instanceof MapLocation && ParcelWriter2.equal(value, ((MapLocation) other).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
