/*
 * An immutable pair whose writeToParcel frames both strings inside one object header, so a reader
 * can find where the object ends.
 */
package unnamed;

import android.os.Parcel;

/**
 * Two strings in the safe-parcel format (fields 2 and 3), read by StringPairParcelCreator.
 */
public final class StringPair extends AbstractParcelable {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must be passed back to finishObjectHeader to close the
        // object. Field numbers must match what the reader expects.
        int start = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeString(parcel, 2, first, false);
        ParcelWriter2.writeString(parcel, 3, second, false);
        ParcelWriter2.finishObjectHeader(parcel, start);
    }
}
