/*
 * Offers static helpers for hand-written binder parcel code. The writer and reader of each value
 * must be paired in the same order, because a parcel carries no field names.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads the arguments of binder calls: booleans as an int 1 or 0, parcelables behind
 * an int presence flag, interfaces as their binders.
 */
public final class ParcelHelper {
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        // The 0 or 1 flag lets readParcelable return null without calling the creator. Without the
        // flag, the reader would take the value's first field as the flag.
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A null interface is written as a null binder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Any nonzero flag counts as present, which covers the 1 that writeParcelable writes.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
