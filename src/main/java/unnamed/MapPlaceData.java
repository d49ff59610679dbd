/*
 * Parcelable value holding a location, a list of items and a title. writeToParcel emits them
 * through ParcelWriter2 as fields numbered 1, 2 and 3 wrapped in a header, and MapPlaceDataCreator
 * is exposed as CREATOR for reading them back. Equality compares all three fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public final class MapPlaceData extends AbstractParcelable {
    public static final List<MapItem> EMPTY_ITEMS = Collections.emptyList();
    public static final MapLocation DEFAULT_LOCATION = new MapLocation();
    public static final Parcelable.Creator<MapPlaceData> CREATOR = new MapPlaceDataCreator();
    public List<MapItem> items;
    public MapLocation location;
    public String title;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned here is handed to finishHeader after the last field, so every
        // field write must sit between the two calls.
        int beginHeader = ParcelWriter2.beginHeader(out);
        ParcelWriter2.writeParcelable(out, 1, this.location, flags, false);
        ParcelWriter2.writeTypedList(out, 2, this.items, false);
        ParcelWriter2.writeString(out, 3, this.title, false);
        ParcelWriter2.finishHeader(out, beginHeader);
    }

    public MapPlaceData(MapLocation location, List<MapItem> items, String title) {
        this.location = location;
        this.items = items;
        this.title = title;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof MapPlaceData)) {
            return false;
        }
        MapPlaceData mapPlaceData = (MapPlaceData) other;
        return ParcelWriter2.equal(this.location, mapPlaceData.location) && ParcelWriter2.equal(this.items, mapPlaceData.items) && ParcelWriter2.equal(this.title, mapPlaceData.title);
    }

    /**
     * Only location feeds the hash, and a null location makes this throw NullPointerException.
     */
    public final int hashCode() {
        return this.location.hashCode();
    }
}
