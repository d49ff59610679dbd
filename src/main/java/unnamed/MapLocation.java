/*
 * A parcelable holding one string; SingleStringParcelable does the reading and writing, and this
 * class adds the CREATOR and the constructors.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The location of a MapPlaceData. It carries a single string value (field 1) in the safe-parcel format.
 */
public class MapLocation extends SingleStringParcelable {
    public static final Parcelable.Creator<MapLocation> CREATOR = new Parcelable.Creator<MapLocation>() {
        @Override
        public MapLocation createFromParcel(Parcel parcel) {
            return new MapLocation(readValue(parcel));
        }

        @Override
        public MapLocation[] newArray(int size) {
            return new MapLocation[size];
        }
    };

    /**
     * The no-argument form leaves the value null; the creator's readValue gives the value for a
     * parcel.
     */
    public MapLocation() {
        this(null);
    }

    public MapLocation(String value) {
        super(value);
    }
}
