/*
 * Deserialises PolylineOptions from a Parcel in the safe-parcel format. An object header gives the
 * end position, and then each field carries its own id and size until that end is reached.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

/**
 * Reads a PolylineOptions back as its writeToParcel writes it (field ids 2 to 12); a field that is
 * missing is read as zero, false or null.
 */
public final class PolylineCreator implements Parcelable.Creator<PolylineOptions> {
    @Override
    public final PolylineOptions createFromParcel(Parcel parcel) {
        // Reads and checks the object header and returns the position where this object's data
        // ends; a malformed header throws instead of returning.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        List<LatLng> points = null;
        float width = 0.0F;
        int color = 0;
        float zIndex = 0.0F;
        boolean visible = false;
        boolean geodesic = false;
        boolean clickable = false;
        Cap startCap = null;
        Cap endCap = null;
        int jointType = 0;
        List<PatternItem> pattern = null;
        // Fields may arrive in any order. A repeated id overwrites the earlier value, since each
        // case only assigns.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    points = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    width = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    color = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    zIndex = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 6:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    geodesic = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    clickable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    startCap = SafeParcelReader.createParcelable(parcel, header, Cap.CREATOR);
                    break;
                case 10:
                    endCap = SafeParcelReader.createParcelable(parcel, header, Cap.CREATOR);
                    break;
                case 11:
                    jointType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    pattern = SafeParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
                    break;
                default:
                    // An unknown id is skipped by the size in its header, so the fields after it
                    // are still read from the right position.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the last field read past the end position the object header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PolylineOptions(points, width, color, zIndex, visible, geodesic, clickable, startCap, endCap, jointType, pattern);
    }

    @Override
    public final PolylineOptions[] newArray(int size) {
        // Required by Parcelable.Creator; every element of the new array is null.
        return new PolylineOptions[size];
    }
}
