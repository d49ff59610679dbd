/*
 * A parcelable holding one string; SingleStringParcelable does the reading and writing, and this
 * class adds the CREATOR and the constructors.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a MapPlaceData. It carries a single string value (field 1) in the safe-parcel format.
 */
public class MapItem extends SingleStringParcelable {
    /**
     * Android finds this static CREATOR when unparceling a MapItem, including inside a typed list.
     */
    public static final Parcelable.Creator<MapItem> CREATOR = new Parcelable.Creator<MapItem>() {
        @Override
        public MapItem createFromParcel(Parcel parcel) {
            return new MapItem(readValue(parcel));
        }

        @Override
        public MapItem[] newArray(int size) {
            return new MapItem[size];
        }
    };

    public MapItem() {
        this(null);
    }

    public MapItem(String value) {
        super(value);
    }
}
