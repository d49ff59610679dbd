/*
 * Rebuilds MarkerOptions from a Parcel laid out by ParcelWriter2. It validates the object header
 * to find the end offset, then reads tagged fields until the data position reaches that end. Each
 * field is kept in a local with a default, so fields that are absent fall back to it. Once the
 * loop ends it checks the end offset and passes all fourteen values to the MarkerOptions
 * constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptionsCreator implements Parcelable.Creator<MarkerOptions> {
    @Override
    public final MarkerOptions createFromParcel(Parcel parcel) {
        // Returns the absolute parcel offset where this object's fields end; the loop below stops
        // there.
        int end = ParcelWriter2.validateObjectHeader(parcel);
        LatLng latLng = null;
        String title = null;
        String snippet = null;
        IBinder iconBinder = null;
        float anchorU = 0.0f;
        float anchorV = 0.0f;
        boolean draggable = false;
        boolean visible = false;
        boolean flat = false;
        float rotation = 0.0f;
        // Defaults used when the parcel omits a field: the info-window anchor starts at 0.5
        // horizontally, alpha at fully opaque 1.0, and the rest at zero or false.
        float infoWindowAnchorU = 0.5f;
        float infoWindowAnchorV = 0.0f;
        float alpha = 1.0f;
        float zIndex = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id; for example, a header whose low
            // half is 3 is read as the title, and the header is passed on so the reader can find
            // the field's size.
            switch (65535 & header) {
                case 2:
                    latLng = ParcelWriter2.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    title = ParcelWriter2.createString(parcel, header);
                    break;
                case 4:
                    snippet = ParcelWriter2.createString(parcel, header);
                    break;
                case 5:
                    iconBinder = ParcelWriter2.readIBinder(parcel, header);
                    break;
                case 6:
                    anchorU = ParcelWriter2.readFloat(parcel, header);
                    break;
                case 7:
                    anchorV = ParcelWriter2.readFloat(parcel, header);
                    break;
                case 8:
                    draggable = ParcelWriter2.readBoolean(parcel, header);
                    break;
                case 9:
                    visible = ParcelWriter2.readBoolean(parcel, header);
                    break;
                case 10:
                    flat = ParcelWriter2.readBoolean(parcel, header);
                    break;
                case 11:
                    rotation = ParcelWriter2.readFloat(parcel, header);
                    break;
                case 12:
                    infoWindowAnchorU = ParcelWriter2.readFloat(parcel, header);
                    break;
                case 13:
                    infoWindowAnchorV = ParcelWriter2.readFloat(parcel, header);
                    break;
                case 14:
                    alpha = ParcelWriter2.readFloat(parcel, header);
                    break;
                case 15:
                    zIndex = ParcelWriter2.readFloat(parcel, header);
                    break;
                default:
                    // Ids with no case here, including 1, are skipped using the header, so later
                    // fields are still read in place.
                    ParcelWriter2.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading ended exactly at the end offset from the header.
        ParcelWriter2.ensureAtEnd(parcel, end);
        return new MarkerOptions(latLng, title, snippet, iconBinder, anchorU, anchorV, draggable, visible, flat, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha, zIndex);
    }

    @Override
    public final MarkerOptions[] newArray(int i) {
        // Required by Parcelable.Creator; the array's slots are all null.
        return new MarkerOptions[i];
    }
}
