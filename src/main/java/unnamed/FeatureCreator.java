/*
 * Rebuilds a Feature from a SafeParcel: the header gives the end offset, then each field header is
 * read and dispatched by its id until that end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a Feature back as Feature.writeToParcel writes it: name (id 1), legacy version (id 2),
 * version (id 3).
 */
public final class FeatureCreator implements Parcelable.Creator<Feature> {
    @Override
    public final Feature createFromParcel(Parcel parcel) {
        // The returned value is the data position where this object ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields that are absent keep these defaults: null name, legacy version 0, version -1. A
        // parcel holding only id 1 yields Feature(name, 0, -1).
        String name = null;
        int legacyVersion = 0;
        long version = -1;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    legacyVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    version = SafeParcelReader.readLong(parcel, header);
                    break;
                // Unknown ids are skipped, so a parcel written with extra fields still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when reading ran past the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Feature(name, legacyVersion, version);
    }

    @Override
    public final Feature[] newArray(int size) {
        return new Feature[size];
    }
}
