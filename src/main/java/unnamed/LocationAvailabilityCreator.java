/*
 * Rebuilds a LocationAvailability from a parcel laid out as header-tagged fields. Each header's id
 * picks which local to fill for ids 1 to 5, any other id is handed to skipUnknownField, and the
 * collected values go to the constructor once the loop reaches the end position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long time = 0;
        // These starting values are what the constructor receives for any field id the parcel does
        // not contain.
        int status = 1000;
        int firstStatus = 1;
        int secondStatus = 1;
        AvailabilityEntry[] entries = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & header) {
                case 1:
                    firstStatus = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondStatus = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    time = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    status = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    entries = SafeParcelReader.createTypedArray(parcel, header, AvailabilityEntry.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field ids do not follow argument order: id 4 supplies the first argument, and ids 1, 2
        // and 3 follow it.
        return new LocationAvailability(status, firstStatus, secondStatus, time, entries);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationAvailability[i];
    }
}
