/*
 * Rebuilds a MapPlaceData from a safe-parcel. It reads fields by id until the end given by the
 * header, skips unknown ones, and then checks that reading stopped exactly there.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.List;

/**
 * Reads a MapPlaceData (fields 1 location, 2 items, 3 title).
 */
public final class MapPlaceDataCreator implements Parcelable.Creator<MapPlaceData> {
    @Override
    public MapPlaceData createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel keeps MapPlaceData's default, so the location and the
        // items list are never left unset by this loop; only title can stay null.
        MapLocation location = MapPlaceData.DEFAULT_LOCATION;
        List<MapItem> items = MapPlaceData.EMPTY_ITEMS;
        String title = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 0xFFFF) {
                case 1:
                    // Nested values are read with their own CREATORs: MapLocation's here and
                    // MapItem's for the list.
                    location = SafeParcelReader.createParcelable(parcel, header, MapLocation.CREATOR);
                    break;
                case 2:
                    items = SafeParcelReader.createTypedList(parcel, header, MapItem.CREATOR);
                    break;
                case 3:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the position isn't exactly at end, so a malformed parcel fails instead of
        // giving partial data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MapPlaceData(location, items, title);
    }

    @Override
    public MapPlaceData[] newArray(int size) {
        return new MapPlaceData[size];
    }
}
