/*
 * Holds one immutable string and moves it through a parcel. readValue walks one object's fields
 * and keeps field 1, and writeToParcel writes that same field inside an object header. Equality
 * and hash depend only on the runtime class and the string.
 */
package unnamed;

import android.os.Parcel;

/**
 * A safe-parcel object that carries a single string value (field 1): the shared body of
 * LegacyRecordInfo, MapItem, MapLocation and RecordDetails, which differ only in their type.
 */
public abstract class SingleStringParcelable extends AbstractParcelable {
    public final String value;

    protected SingleStringParcelable(String value) {
        this.value = value;
    }

    /** Reads field 1 of the object at the parcel's position; unknown fields are skipped. */
    static String readValue(Parcel parcel) {
        int end = ParcelWriter2.validateObjectHeader(parcel);
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // A missing field 1 yields null, and if field 1 appears twice the last one wins.
            if ((header & 0xFFFF) == 1) {
                value = ParcelWriter2.createString(parcel, header);
            } else {
                ParcelWriter2.skipUnknownField(parcel, header);
            }
        }
        ParcelWriter2.ensureAtEnd(parcel, end);
        return value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeString(parcel, 1, value, false);
        ParcelWriter2.finishObjectHeader(parcel, start);
    }

    @Override
    public boolean equals(Object other) {
        // Comparing getClass() keeps two subclasses that carry the same text unequal, so each type
        // works as a distinct key.
        return other != null && other.getClass() == getClass() && ParcelWriter2.equal(value, ((SingleStringParcelable) other).value);
    }

    @Override
    public int hashCode() {
        // Equal strings give equal hashes, as equals requires, and null hashes to 0.
        return value == null ? 0 : value.hashCode();
    }
}
