/*
 * Static wrappers over the library's safe-parcel writer and reader, plus two hand-written header
 * routines and a few argument checks. Writing an object brackets its fields between
 * beginObjectHeader and finishObjectHeader, with the returned start passed back. A field of
 * unknown length is bracketed the same way by beginVariableData and finishVariableData. Reading
 * starts with readHeader or validateObjectHeader, whose result is the end position that
 * ensureAtEnd later checks. Several methods are second names for the same call and behave
 * identically.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The safe-parcel format as the parcelables here write and read it (the calls go to the library's
 * SafeParcelWriter and SafeParcelReader), and the few checks their callers make under this name.
 */
public final class ParcelWriter2 {
    /**
     * Returns the position that finishObjectHeader must receive; beginHeader below makes the same
     * call.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static int beginHeader(Parcel parcel) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    /**
     * Pairs with beginObjectHeader or beginHeader; finishHeader below is identical, so the two
     * names can be mixed.
     */
    public static void finishObjectHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void finishHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /** Writes the header of field id with a size to be filled in by finishVariableData. */
    public static int beginVariableData(Parcel parcel, int id) {
        // Setting the high 16 bits to all ones marks a header whose size follows in the next int,
        // so id must fit in the low 16 bits or it would spill into the marker.
        parcel.writeInt(0xFFFF0000 | id);
        // Placeholder for the size, which finishVariableData overwrites once the payload is
        // written.
        parcel.writeInt(0);
        // The returned position is just past the placeholder, where the payload begins.
        return parcel.dataPosition();
    }

    public static void finishVariableData(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start minus 4 is the placeholder int; for example with start 108 and 12 bytes written,
        // end is 120 and 12 is stored at 104.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Restoring the position lets the caller keep writing after the field.
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        SafeParcelWriter.writeIBinder(parcel, id, value, writeNull);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        SafeParcelWriter.writeLong(parcel, id, value);
    }

    public static void writeFloat(Parcel parcel, int id, Float value, boolean writeNull) {
        SafeParcelWriter.writeFloatObject(parcel, id, value, writeNull);
    }

    /** Writes the header of field id with its size; the caller writes the value next. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        // A size of 0xFFFF or more cannot be packed, since 0xFFFF in the high half already means
        // that the size follows in its own int.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            // Packed form: size in the high 16 bits, id in the low 16; id 3 with size 8 gives
            // 0x00080003.
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Throws IllegalArgumentException when the text is null or empty. */
    public static String checkNotEmpty(String text) {
        // Null and empty fail the same way, with the same message that validateAdId uses.
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        SafeParcelWriter.writeBoolean(parcel, id, value);
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        SafeParcelWriter.writeFloat(parcel, id, value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] value, boolean writeNull) {
        SafeParcelWriter.writeStringArray(parcel, id, value, writeNull);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
        SafeParcelWriter.writeByteArray(parcel, id, value, writeNull);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        SafeParcelWriter.writeBundle(parcel, id, value, writeNull);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> value, boolean writeNull) {
        SafeParcelWriter.writeTypedList(parcel, id, value, writeNull);
    }

    /**
     * Returns the end position of the object's fields; readHeader makes the same call.
     */
    public static int validateObjectHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int readHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /**
     * Every read takes the header int just read for this field, since the library gets the field's
     * size from it; readIntField, readBoolean and readBooleanField pair up the same way.
     */
    public static int readInt(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static int readIntField(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static boolean readBooleanField(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static float readFloat(Parcel parcel, int header) {
        return SafeParcelReader.readFloat(parcel, header);
    }

    public static String createString(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return SafeParcelReader.readIBinder(parcel, header);
    }

    public static ArrayList<Integer> readIntegerList(Parcel parcel, int header) {
        return SafeParcelReader.createIntegerList(parcel, header);
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    /** Throws IllegalArgumentException when the ad id is null or empty. */
    public static String validateAdId(String adId) {
        // Same rule and message as checkNotEmpty, so a caller cannot tell the two apart.
        if (adId == null || adId.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return adId;
    }

    /** A wearable without a store, where the store's intents do not work. */
    public static boolean isRestrictedDevice(android.content.Context context) {
        return com.google.android.gms.common.util.DeviceProperties.isWearableWithoutPlayStore(context);
    }

    public static boolean equal(Object a, Object b) {
        // The identity test makes two nulls equal; a null a with a non-null b gives false without
        // calling equals, and otherwise a's equals decides.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Returns value unchanged, so the check can wrap an expression; a null throws
     * NullPointerException.
     */
    public static <T> T requireNonNull(T value) {
        return com.google.android.gms.common.internal.Preconditions.checkNotNull(value);
    }
}
