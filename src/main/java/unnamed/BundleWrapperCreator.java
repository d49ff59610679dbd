/*
 * Reads a BundleWrapper from a parcel object framed by a header. The object header gives the end
 * position, each field starts with an int header, and only field 2 is kept.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a BundleWrapper (field 2: the bundle).
 */
public final class BundleWrapperCreator implements Parcelable.Creator<BundleWrapper> {
    @Override
    public BundleWrapper createFromParcel(Parcel parcel) {
        int end = ParcelWriter2.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a field header are its field number: for example 0x00080002 &
            // 0xFFFF = 2. Other numbers are skipped. If field 2 appears twice, the last one wins;
            // if it is missing, the wrapper gets a null bundle.
            if ((header & 0xFFFF) == 2) {
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else {
                ParcelWriter2.skipUnknownField(parcel, header);
            }
        }
        // Called once the loop has reached end, with the same end the object header gave.
        ParcelWriter2.ensureAtEnd(parcel, end);
        return new BundleWrapper(bundle);
    }

    @Override
    public BundleWrapper[] newArray(int size) {
        return new BundleWrapper[size];
    }
}
